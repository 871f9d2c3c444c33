/*
 * Working replacement for BannerViewPager of the zhpan BannerViewPager library (not served here): a
 * ViewPager2 showing the pages of a BaseBannerAdapter, with the current item, page clicks, looping,
 * the page margin, reveal width and overlap style, and a dot indicator. It does not play by itself.
 * Only the members the app calls are here.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {
    /** The page style whose side pages show smaller behind the current one. */
    public static final int PAGE_STYLE_MULTI_PAGE_OVERLAP = 4;

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private IndicatorView indicatorView;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener onPageClickListener;
    private boolean canLoop = true;
    private int pageMargin;
    private int pageStyle;
    private int indicatorSlideMode;
    private Lifecycle lifecycle;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorView = new IndicatorView(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        addView(indicatorView, params);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (adapter != null) {
                    indicatorView.setCurrentPosition(adapter.getRealPosition(position));
                }
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.pageClickListener = onPageClickListener;
        }
        return this;
    }

    /** Shows the given pages, starting on the first. */
    public void create(List<T> data) {
        adapter.canLoop = canLoop;
        adapter.pageClickListener = onPageClickListener;
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        indicatorView.setPageSize(adapter.mList.size());
        int start = adapter.isLooping() ? adapter.mList.size() * (BaseBannerAdapter.LOOP_ROUNDS / 2) : 0;
        viewPager.setCurrentItem(start, false);
        indicatorView.setCurrentPosition(0);
    }

    /** The position of the current page in the list given to create. */
    public int getCurrentItem() {
        return adapter == null ? 0 : adapter.getRealPosition(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        int target = item;
        if (adapter != null && adapter.isLooping()) {
            int current = viewPager.getCurrentItem();
            target = current - adapter.getRealPosition(current) + item;
        }
        viewPager.setCurrentItem(target, smoothScroll);
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
        if (adapter != null) {
            adapter.pageClickListener = onPageClickListener;
        }
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorView.setVisibility(visibility);
        return this;
    }

    /** Kept only: every slide mode draws the same dots here. */
    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        this.indicatorSlideMode = slideMode;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicatorView.setSliderColor(normalColor, checkedColor);
        return this;
    }

    /** Uses an indicator from the layout instead of the banner's own. */
    public BannerViewPager<T> setIndicatorView(IndicatorView indicator) {
        indicator.setSliderColor(indicatorView.getNormalColor(), indicatorView.getCheckedColor());
        removeView(indicatorView);
        indicatorView = indicator;
        return this;
    }

    /** Shows this much of the neighbouring pages at either side. */
    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.setPadding(revealWidth, 0, revealWidth, 0);
        recyclerView.setClipToPadding(false);
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        applyPageTransformer();
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        applyPageTransformer();
        return this;
    }

    /** Kept only: the banner does not play by itself, so there is nothing to pause. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        return this;
    }

    private void applyPageTransformer() {
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(pageMargin));
        if (pageStyle == PAGE_STYLE_MULTI_PAGE_OVERLAP) {
            transformer.addTransformer((page, position) -> {
                float scale = 0.85f + 0.15f * (1 - Math.min(1f, Math.abs(position)));
                page.setScaleY(scale);
            });
        }
        viewPager.setPageTransformer(transformer);
    }
}
