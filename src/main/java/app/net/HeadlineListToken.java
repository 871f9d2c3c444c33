package app.net;

import com.melvilia.kangarooplanet.data.bean.HeadlineBean;

import java.util.List;

/**
 * Subclassing fixes List<HeadlineBean> as a superclass type argument readable at runtime.
 */
public class HeadlineListToken extends j4.a_2<List<HeadlineBean>> {
    final public ApiClient2 client;
    public HeadlineListToken(ApiClient2 m){super(); client=m;}
}
