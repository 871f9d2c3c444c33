/*
 * Gson TypeToken subclass whose getType() gives List<NobleRechargeInfo>; it also stores the
 * ApiClient2 passed in.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.NobleRechargeInfo;

import java.util.List;

public class NobleRechargeListToken extends TypeToken<List<NobleRechargeInfo>> {
    final public ApiClient2 client;
    public NobleRechargeListToken(ApiClient2 m){super(); client=m;}
}
