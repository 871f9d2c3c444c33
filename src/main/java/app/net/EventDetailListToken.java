/*
 * Gson TypeToken subclass whose getType() gives List<EventDetail>; it also keeps the ApiClient2
 * passed in.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.EventDetail;

import java.util.List;

public class EventDetailListToken extends TypeToken<List<EventDetail>> {
    final public ApiClient2 client;
    public EventDetailListToken(ApiClient2 m){super(); client=m;}
}
