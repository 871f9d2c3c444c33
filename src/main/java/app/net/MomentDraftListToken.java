/*
 * Gson TypeToken subclass whose getType() gives List<Moment>; it also keeps the ApiClient2 passed
 * in.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.Moment;

import java.util.List;

public class MomentDraftListToken extends TypeToken<List<Moment>> {
    final public ApiClient2 client;
    public MomentDraftListToken(ApiClient2 m){super(); client=m;}
}
