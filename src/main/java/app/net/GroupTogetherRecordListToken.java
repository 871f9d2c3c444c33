/*
 * Gson TypeToken subclass that resolves to List<GroupTogetherRecord> via getType(), also holding
 * the ApiClient2 given to it.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.GroupTogetherRecord;

import java.util.List;

public class GroupTogetherRecordListToken extends TypeToken<List<GroupTogetherRecord>> {
    final public ApiClient2 client;
    public GroupTogetherRecordListToken(ApiClient2 m){super(); client=m;}
}
