/*
 * Working replacement for BaseViewHolder of the zhpan BannerViewPager library (not served here): the
 * holder of one banner page. Only the members the app calls are here.
 */
package com.zhpan.bannerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
