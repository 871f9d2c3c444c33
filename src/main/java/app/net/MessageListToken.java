/*
 * Subclasses Gson's TypeToken so getType() yields List<MessageInfo>, and keeps the ApiClient2
 * passed in.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.MessageInfo;

import java.util.List;

public class MessageListToken extends TypeToken<List<MessageInfo>> {
    final public ApiClient2 client;
    public MessageListToken(ApiClient2 m){super(); client=m;}
}
