/*
 * Describes the main tabs: each carries a code, a label, selected and unselected icon ids and a
 * color id, and codeForLabel turns a tab label back into its code.
 */
package app.model;

import com.melvilia.kangarooplanet.R;

public enum MainTab {
    /**
     * Codes are 1, 3, 4, 5 with 2 unused, so codes do not match ordinal().
     */
    Home(1, "首页", R.mipmap.home_page_home, R.color.purple_964, R.mipmap.home_page_home_unselect),
    Recharge(3, "充值", R.mipmap.home_page_community, R.color.purple_964, R.mipmap.home_page_community_unselect),
    Rank(4, "排行榜", R.mipmap.home_page_ranking, R.color.purple_964, R.mipmap.home_page_ranking_unselect),
    Mine(5, "我的", R.mipmap.home_page_mine, R.color.purple_964, R.mipmap.home_page_mine_unselect);

    public int code;
    public String label;
    public int iconRes;
    public int colorRes;
    public int unselectedIconRes;

    MainTab(int code, String label, int iconRes, int colorRes, int unselectedIconRes) {
        this.code = code;
        this.label = label;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.unselectedIconRes = unselectedIconRes;
    }

    public static MainTab[] all() {
        return new MainTab[] { Home, Recharge, Rank, Mine};
    }

    /**
     * Compares each tab's label with equals; a null or unmatched label matches nothing and falls
     * back to Home's code 1.
     */
    public static int codeForLabel(String label) {
        for (MainTab tab : MainTab.values()) {
            if (tab.getLabel().equals(label)) {
                return tab.code;
            }
        }
        return Home.code;
    }

    public int getCode() {
        return code;
    }

    public int getUnselectedIconRes() {
        return unselectedIconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public String getLabel() {
        return label;
    }
}
