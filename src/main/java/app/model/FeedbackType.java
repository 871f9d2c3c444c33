/*
 * Enumerates feedback categories, each with a code, a display label and a background image
 * resource id; labelForCode maps a stored code back to its label.
 */
package app.model;

import com.melvilia.kangarooplanet.R;

public enum FeedbackType {
    RECHARGE(0, "充值问题", R.mipmap.feedback_recharge_bg),
    MACHINE(1, "机器问题", R.mipmap.feedback_machine_bg),
    ACTIVITY(2, "活动奖励", R.mipmap.feedback_activity_bg),
    SETTLEMENT(3, "结算问题", R.mipmap.feedback_settlement_bg),
    NEWS(4, "新品需求", R.mipmap.feedback_news_bg),
    OTHER(5, "其他", R.mipmap.feedback_other_bg);

    public int code;
    public String label;
    public int iconRes;

    FeedbackType(int code, String label, int iconRes) {
        this.code = code;
        this.label = label;
        this.iconRes = iconRes;
    }

    public int getCode() {
        return code;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getLabel() {
        return label;
    }

    public static FeedbackType[] all() {
        return new FeedbackType[] { RECHARGE, MACHINE, ACTIVITY, SETTLEMENT, NEWS, OTHER};
    }

    /**
     * Linear scan over values(); any code outside 0 to 5 falls back to OTHER's label, so code 9
     * yields the same text as code 5.
     */
    public static String labelForCode(int code) {
        for (FeedbackType type : FeedbackType.values()) {
            if (code == type.getCode()) {
                return type.label;
            }
        }
        return  OTHER.getLabel();
    }
}
