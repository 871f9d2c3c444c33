/*
 * Message kinds with codes 0 and 1, each with a display title and an icon resource id. findTitle
 * maps an int type to the matching title.
 */
package app.model;

import com.melvilia.kangarooplanet.R;

public enum MessageType {

    SYSTEM(0, "系统消息", R.mipmap.message_sys_msg_bg),

    ACTIVITY(1, "活动消息", R.mipmap.message_sys_activity_bg),
    ;

    public static MessageType[] getAll() {
        return new MessageType[]{
                SYSTEM,
                ACTIVITY,
        };
    }

    /**
     * Unmatched types get the same fallback label that CurrencyType.Other uses, never null. For
     * example, findTitle(1) gives ACTIVITY's title, while findTitle(7) gives the fallback.
     */
    public static String findTitle(int type) {
        MessageType[] all = values();
        for (MessageType item : all) {
            if (item.getCode() == type) {
                return item.title;
            }
        }
        return "其他";
    }

    MessageType(int code, String title, int iconResId) {
        this.code = code;
        this.title = title;
        this.iconResId = iconResId;
    }

    public int getCode() {
        return code;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public int code;
    public int iconResId;
    public String title;
}
