package app.net;

import com.melvilia.kangarooplanet.data.bean.CouponInfo;

import java.util.List;

/**
 * Subclassing fixes List<CouponInfo> as a superclass type argument readable at runtime.
 */
public class CouponListToken extends j4.a_2<List<CouponInfo>> {
    final public ApiClient2 client;
    public CouponListToken(ApiClient2 m){super(); client=m;}
}
