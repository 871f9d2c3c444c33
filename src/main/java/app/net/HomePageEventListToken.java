package app.net;

import com.melvilia.kangarooplanet.data.bean.HomePageEvent;

import java.util.List;

/**
 * Subclassing fixes List<HomePageEvent> as a superclass type argument readable at runtime.
 */
public class HomePageEventListToken extends j4.a_2<List<HomePageEvent>> {
    final public ApiClient2 client;
    public HomePageEventListToken(ApiClient2 m){super(); client=m;}
}
