/*
 * Subclasses Gson's TypeToken so getType() yields List<GroupTogetherRule>, and stores the
 * ApiClient2 passed to its constructor.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.GroupTogetherRule;

import java.util.List;

public class GroupTogetherRuleListToken extends TypeToken<List<GroupTogetherRule>> {
    final public ApiClient2 client;
    public GroupTogetherRuleListToken(ApiClient2 m){super(); client=m;}
}
