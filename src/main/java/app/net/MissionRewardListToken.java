/*
 * Gson TypeToken subclass whose getType() gives List<MissionRewardBean>; it also stores the
 * ApiClient2 passed in.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.MissionRewardBean;

import java.util.List;

public class MissionRewardListToken extends TypeToken<List<MissionRewardBean>> {
    final public ApiClient2 client;
    public MissionRewardListToken(ApiClient2 m){super(); client=m;}
}
