/*
 * Supplies the pages of a banner view built on BaseBannerAdapter, one page per HomePageEvent. Each
 * page inflates banner_item and loads the event's image URL into its banner image with Glide,
 * using the Context given to the constructor.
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
import com.melvilia.kangarooplanet.data.bean.HomePageEvent;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class HomeBannerAdapter extends BaseBannerAdapter<HomePageEvent> {
    public Context context;
    public final RequestOptions requestOptions;

    public HomeBannerAdapter(@NonNull Context context) {
        this.context = context;
        // Options for an 18-pixel corner radius at high priority.
        requestOptions = new RequestOptions().transform(new RoundedCorners(18))
                .priority(Priority.HIGH);
    }

    @Override
    public void bindData(BaseViewHolder<HomePageEvent> holder, HomePageEvent data, int position, int pageSize) {
        RequestManager requestManager = Glide.with(context);
        // The image view is looked up by id on each bind.
        requestManager.load(data.getImageUrl())
                .into((ImageView) holder.itemView.findViewById(R.id.banner_image));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.banner_item;
    }
}
