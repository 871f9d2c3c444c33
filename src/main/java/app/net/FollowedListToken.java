/*
 * Subclasses Gson's TypeToken so getType() yields List<FollowedInfo>, and keeps the ApiClient2
 * passed in.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.FollowedInfo;

import java.util.List;

public class FollowedListToken extends TypeToken<List<FollowedInfo>> {
    final public ApiClient2 client;
    public FollowedListToken(ApiClient2 m){super(); client=m;}
}
