/*
 * Subclasses Gson's TypeToken so getType() yields List<UserLableInfo>, and keeps the ApiClient2
 * passed in.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.UserLableInfo;

import java.util.List;

public class UserLabelListToken extends TypeToken<List<UserLableInfo>> {
    final public ApiClient2 client;
    public UserLabelListToken(ApiClient2 m){super(); client=m;}
}
