/*
 * Shows a non-looping banner of event entries with a close button. initView finds the banner and
 * sets its indicator and paging options. initData then installs the page-click handling, attaches
 * the adapter and creates the pages from the list passed to the constructor. Tapping a page whose
 * event has an id opens that event's detail screen and dismisses the dialog.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.adapter.EventBannerAdapter;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.EventDetail;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import app.util.Navigator;
import app.util.ThrottleState;

public final class EventDialog extends Dialog implements View.OnClickListener {
    private BannerViewPager<EventDetail> banner;
    private AppCompatImageView iv_close;


    private List<EventDetail> mEventDetails = new ArrayList<>();

    public EventDialog(Context context, List<EventDetail> bannerList) {
        super(context, R.style.dialog_default_style);
        // Replaces the default empty list; page positions index into this list.
        this.mEventDetails = bannerList;
    }

    private void initData() {
        banner.setOnPageClickListener((view, position) -> {
            EventDetail homePageEvent = mEventDetails.get(position);
            // Entries without an id are shown but cannot be opened.
            if (TextUtils.isEmpty(homePageEvent.getId())) {
                return;
            }
            // Rapid repeated taps are dropped, so the detail screen is not started twice.
            if (ThrottleState.Companion.isFastClick()) {
                return;
            }
            Navigator.Launcher launcher = Navigator.launcher;
            Context context = getContext();
            launcher.startEventDetail(context, homePageEvent.getId());
            dismiss();
        });

        // The adapter must be set before create(), which builds the pages from mEventDetails.
        EventBannerAdapter eventBannerAdapter = new EventBannerAdapter(banner.getContext());
        banner.setAdapter(eventBannerAdapter);
        banner.create(mEventDetails);
    }

    private void initView() {
        banner = findViewById(R.id.banner_view);
        iv_close = findViewById(R.id.iv_close);

        banner.setIndicatorVisibility(0)
                .setIndicatorSlideMode(2)
                .setIndicatorSliderColor(getContext().getResources().getColor(R.color.white30),
                        getContext().getResources().getColor(R.color.white))
                .setOnPageClickListener((view, position) -> {
                    pageClick(position);
                })
                .setCanLoop(false);

        iv_close.setOnClickListener(this);
    }

    private void pageClick(int i) {
        // Only scrolls when the tapped position differs from the current page.
        if (i != banner.getCurrentItem()) {
            banner.setCurrentItem(i, true);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_event);

        // initView must run first, because initData uses the banner it finds.
        initView();
        initData();
    }
}
