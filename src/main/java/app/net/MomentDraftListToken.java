package app.net;

import com.melvilia.kangarooplanet.data.bean.Moment;

import java.util.List;

/**
 * Same element type as MomentListToken, but a separate class.
 */
public class MomentDraftListToken extends j4.a_2<List<Moment>> {
    final public ApiClient2 client;
    public MomentDraftListToken(ApiClient2 m){super(); client=m;}
}
