/*
 * Supplies the pages of a banner view built on BaseBannerAdapter, one page per EventDetail. Each
 * page inflates the event layout and loads the event's image URL into its banner image with Glide.
 * One RequestOptions, built in the constructor, rounds the corners with an 18-pixel radius and
 * raises load priority, and it is reused for every load through the Context passed to the
 * constructor.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.EventDetail;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class EventBannerAdapter extends BaseBannerAdapter<EventDetail> {
    public Context context;
    public final RequestOptions requestOptions;

    public EventBannerAdapter(@NonNull Context context) {
        this.context = context;
        requestOptions = new RequestOptions().transform(new RoundedCorners(18))
                .priority(Priority.HIGH);
    }

    @Override
    public void bindData(BaseViewHolder<EventDetail> holder, EventDetail data, int position, int pageSize) {
        RequestManager requestManager = Glide.with(context);
        // The image view is looked up by id on each bind rather than cached in the holder.
        requestManager.load(data.getImageUrl()).apply(requestOptions)
                .into((ImageView) holder.itemView.findViewById(R.id.banner_image));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.home_page_event_adapter;
    }
}
