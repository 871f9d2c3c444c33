/*
 * Gson TypeToken subclass that resolves to List<CharterCardInfo> via getType(), also holding the
 * ApiClient2 given to it.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.CharterCardInfo;

import java.util.List;

public class CharterCardAvailableListToken extends TypeToken<List<CharterCardInfo>> {
    final public ApiClient2 client;
    public CharterCardAvailableListToken(ApiClient2 m){super(); client=m;}
}
