/*
 * Enumerates activity kinds, each pairing a numeric code with a display label; codes run 0 to 9 in
 * declaration order.
 */
package app.model;

public enum ActivityType {
    Nothing(0, "无效果"),
    CustomDetail(1, "自定义详情"),
    CustomLink(2, "自定义链接"),
    AssociatedEvent(3, "关联活动"),
    Attend(4, "每日签到"),
    Noble(5, "贵族中心"),
    GroupTogether(6, "拼团"),
    PersonalGrowth(7, "个人成长"),
    LotteryCompete(8, "爆币大比拼"),
    RechargeFragment(9, "爆币大比拼");

    public int code;
    public String label;

    ActivityType(int code, String label) {
        this.code = code;
        this.label = label;
    }


    /**
     * Builds a new array on each call, so a caller may reorder or overwrite it without affecting
     * other callers.
     */
    public static ActivityType[] all() {
        return new ActivityType[] { Nothing, CustomDetail, CustomLink, AssociatedEvent, Attend, Noble,
        GroupTogether,PersonalGrowth, LotteryCompete, RechargeFragment};
    }
}
