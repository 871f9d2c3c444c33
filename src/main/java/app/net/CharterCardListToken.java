/*
 * Subclasses Gson's TypeToken so getType() yields List<CharterCardInfo>, and keeps the ApiClient2
 * passed in.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.CharterCardInfo;

import java.util.List;

public class CharterCardListToken extends TypeToken<List<CharterCardInfo>> {
    final public ApiClient2 client;
    public CharterCardListToken(ApiClient2 m){super(); client=m;}
}
