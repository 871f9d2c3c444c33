package app.net;

import com.melvilia.kangarooplanet.data.bean.NobleRechargeInfo;

import java.util.List;

/**
 * Subclassing fixes List<NobleRechargeInfo> as a superclass type argument readable at runtime.
 */
public class NobleRechargeListToken extends j4.a_2<List<NobleRechargeInfo>> {
    final public ApiClient2 client;
    public NobleRechargeListToken(ApiClient2 m){super(); client=m;}
}
