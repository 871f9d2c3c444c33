package app.net;

import com.melvilia.kangarooplanet.data.bean.LockCardInfo;

import java.util.List;

/**
 * Subclassing fixes List<LockCardInfo> as a superclass type argument readable at runtime.
 */
public class LockCardListToken extends j4.a_2<List<LockCardInfo>> {
    final public ApiClient2 client;
    public LockCardListToken(ApiClient2 m){super(); client=m;}
}
