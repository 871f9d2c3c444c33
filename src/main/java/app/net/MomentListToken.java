/*
 * Subclasses Gson's TypeToken so getType() yields List<Moment>, and keeps the ApiClient2 passed
 * in.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.Moment;

import java.util.List;

public class MomentListToken extends TypeToken<List<Moment>> {
    final public ApiClient2 client;
    public MomentListToken(ApiClient2 m){super(); client=m;}
}
