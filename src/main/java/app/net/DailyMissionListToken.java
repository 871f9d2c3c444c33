package app.net;

import com.melvilia.kangarooplanet.data.bean.DailyMission;

import java.util.List;

/**
 * Subclassing fixes List<DailyMission> as a superclass type argument readable at runtime.
 */
public class DailyMissionListToken extends j4.a_2<List<DailyMission>> {
    final public ApiClient2 client;
    public DailyMissionListToken(ApiClient2 m){super(); client=m;}
}
