/*
 * Gson TypeToken subclass whose getType() gives List<LockCardInfo>; it also keeps the ApiClient2
 * passed in.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.LockCardInfo;

import java.util.List;

public class LockCardListToken extends TypeToken<List<LockCardInfo>> {
    final public ApiClient2 client;
    public LockCardListToken(ApiClient2 m){super(); client=m;}
}
