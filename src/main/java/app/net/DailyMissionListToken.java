/*
 * Subclasses Gson's TypeToken so getType() yields List<DailyMission>, and keeps the ApiClient2
 * passed in.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.DailyMission;

import java.util.List;

public class DailyMissionListToken extends TypeToken<List<DailyMission>> {
    final public ApiClient2 client;
    public DailyMissionListToken(ApiClient2 m){super(); client=m;}
}
