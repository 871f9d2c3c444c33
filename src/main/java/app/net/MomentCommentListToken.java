/*
 * Subclasses Gson's TypeToken so getType() yields List<MomentComment>, and stores the ApiClient2
 * passed in.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.MomentComment;

import java.util.List;

public class MomentCommentListToken extends TypeToken<List<MomentComment>> {
    final public ApiClient2 client;
    public MomentCommentListToken(ApiClient2 m){super(); client=m;}
}
