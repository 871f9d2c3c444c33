/*
 * Gson TypeToken subclass whose getType() gives List<CouponInfo>; it also keeps the ApiClient2
 * passed in.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.CouponInfo;

import java.util.List;

public class CouponListToken extends TypeToken<List<CouponInfo>> {
    final public ApiClient2 client;
    public CouponListToken(ApiClient2 m){super(); client=m;}
}
