/*
 * Subclasses Gson's TypeToken so getType() yields List<OrderDetail>, and keeps the ApiClient2
 * passed in.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.OrderDetail;

import java.util.List;

public class OrderListToken extends TypeToken<List<OrderDetail>> {
    final public ApiClient2 client;
    public OrderListToken(ApiClient2 m){super(); client=m;}
}
