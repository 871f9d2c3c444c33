/*
 * Gson TypeToken subclass whose getType() gives List<SharingInfo>; it also keeps the ApiClient2
 * passed in.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.SharingInfo;

import java.util.List;

public class SharingListToken extends TypeToken<List<SharingInfo>> {
    final public ApiClient2 client;
    public SharingListToken(ApiClient2 m){super(); client=m;}
}
