/*
 * Gson TypeToken subclass whose getType() gives List<HeadlineBean>; it also keeps the ApiClient2
 * passed in.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.HeadlineBean;

import java.util.List;

public class HeadlineListToken extends TypeToken<List<HeadlineBean>> {
    final public ApiClient2 client;
    public HeadlineListToken(ApiClient2 m){super(); client=m;}
}
