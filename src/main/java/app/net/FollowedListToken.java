package app.net;

import com.melvilia.kangarooplanet.data.bean.FollowedInfo;

import java.util.List;

/**
 * Subclassing fixes List<FollowedInfo> as a superclass type argument readable at runtime.
 */
public class FollowedListToken extends j4.a_2<List<FollowedInfo>> {
    final public ApiClient2 client;
    public FollowedListToken(ApiClient2 m){super(); client=m;}
}
