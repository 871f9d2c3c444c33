/*
 * Item-click listener whose onItemClick has an empty body, so any click routed to it is ignored.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.view.View;

import app.listener.OnItemClickListener;

public final class EmptyThumbClickListener implements OnItemClickListener {
    @Override
    public void onItemClick(View v, int position) {
    }
}
