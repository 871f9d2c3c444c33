/*
 * Gson TypeToken subclass whose getType() gives List<AddressDetail>; it also keeps the ApiClient2
 * passed in.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.AddressDetail;

import java.util.List;

public class AddressListToken extends TypeToken<List<AddressDetail>> {
    final public ApiClient2 client;
    public AddressListToken(ApiClient2 m){super(); client=m;}
}
