package com.melvilia.kangarooplanet.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.melvilia.kangarooplanet.R;

/**
 * Switches the text style of a tab's custom title view between selected and unselected.
 * Tabs get their custom view lazily on their first select or unselect. A tab never touched keeps
 * the default look.
 */
public final class TabStyleListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null)
            tab.setCustomView(R.layout.activity_machine_classification_tab_text);

        View view = tab.getCustomView();

        // The tab layout must contain a TextView with android.R.id.text1.
        TextView tv = (TextView) view.findViewById(android.R.id.text1);
        // The style is applied to the text1 view in the inflated tab layout.
        tv.setTextAppearance(tv.getContext(), R.style.TabLayoutTextSelected);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null)
            tab.setCustomView(R.layout.activity_machine_classification_tab_text);

        View view = tab.getCustomView();

        TextView tv = (TextView) view.findViewById(android.R.id.text1);
        tv.setTextAppearance(tv.getContext(), R.style.TabLayoutTextUnSelected);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
