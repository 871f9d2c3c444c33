package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.MessageThumbAndCommentData;

import java.util.List;

/**
 * Subclassing fixes List<MessageThumbAndCommentData> as a superclass type argument readable at runtime.
 */
public class MessageThumbListToken extends TypeToken<List<MessageThumbAndCommentData>> {
    final public ApiClient2 client;
    public MessageThumbListToken(ApiClient2 m){super(); client=m;}
}
