package app.net;

import com.melvilia.kangarooplanet.data.bean.AddressDetail;

import java.util.List;

/**
 * Subclassing fixes List<AddressDetail> as a superclass type argument readable at runtime.
 */
public class AddressListToken extends j4.a_2<List<AddressDetail>> {
    final public ApiClient2 client;
    public AddressListToken(ApiClient2 m){super(); client=m;}
}
