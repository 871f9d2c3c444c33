package com.melvilia.kangarooplanet.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.melvilia.kangarooplanet.R;

// Switches the text style of a tab's custom title view between selected and unselected
public final class TabStyleListener implements TabLayout.OnTabSelectedListener {
    
    /**
     * Applies the selected style to the tab's title.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The custom view is inflated on first use, so either callback works on a tab that has
        // none yet.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.activity_machine_classification_tab_text);
        }
        
        View customView = tab.getCustomView();
        // The tab layout must contain a TextView with android.R.id.text1.
        TextView itemTitle = (TextView) customView.findViewById(android.R.id.text1);
        itemTitle.setTextAppearance(itemTitle.getContext(), R.style.TabLayoutTextSelected);
    }
    
    /**
     * Applies the unselected style to the tab's title.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.activity_machine_classification_tab_text);
        }
        
        View customView = tab.getCustomView();
        TextView itemTitle = (TextView) customView.findViewById(android.R.id.text1);
        itemTitle.setTextAppearance(itemTitle.getContext(), R.style.TabLayoutTextUnSelected);
    }
    
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
