/*
 * Subclasses Gson's TypeToken so getType() yields List<HomePageEvent>, and keeps the ApiClient2 it
 * is given.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.HomePageEvent;

import java.util.List;

public class HomePageEventListToken extends TypeToken<List<HomePageEvent>> {
    final public ApiClient2 client;
    public HomePageEventListToken(ApiClient2 m){super(); client=m;}
}
