/*
 * Supplies the banner's pages for the noble recharge tiers and forwards the banner's page changes
 * to a listener. bindData fills each page from a NobleRechargeInfo and picks the medal background
 * by rechargeMode. Once attached to a RecyclerView whose parent is a ViewPager2, the adapter
 * registers pageChangeCallback on that pager. It keeps the pager so that
 * onDetachedFromRecyclerView can unregister the same callback. The listener can be set or replaced
 * at any time, because the callback reads the field at each page change.
 */
package adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.NobleRechargeInfo;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * The noble tiers as banner pages: the tier's medal, label and price. The page the banner settles
 * on is reported to the OnItemSelectedListener.
 */
public final class NobleBannerAdapter extends BaseBannerAdapter<NobleRechargeInfo> {
    private final Context context;
    private OnItemSelectedListener itemSelectedListener;
    /**
     * The pager the callback is registered on, and null while detached, so detach knows whether
     * there is anything to unregister.
     */
    private ViewPager2 pager;

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Kept in a final field so the very instance registered on attach can be unregistered on
     * detach.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // With no listener set, page changes are dropped.
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(position);
            }
        }
    };

    public NobleBannerAdapter(@NonNull Context context) {
        this.context = context;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    @Override
    protected void bindData(BaseViewHolder<NobleRechargeInfo> holder, NobleRechargeInfo data, int position, int pageSize) {
        View page = holder.itemView;
        ((AppCompatTextView) page.findViewById(R.id.tv_name)).setText(data.getNobleRechargeLabel());
        ((AppCompatTextView) page.findViewById(R.id.tv_money)).setText("¥" + data.getConsumeMoney());
        AppCompatImageView medal = page.findViewById(R.id.iv_noble_medal);
        // rechargeMode 0, 1 and 2 are the weekly, monthly and season tiers.
        switch (data.getRechargeMode()) {
            case 0:
                medal.setBackground(ContextCompat.getDrawable(context, R.mipmap.noble_weekly_logo_bg));
                break;
            case 1:
                medal.setBackground(ContextCompat.getDrawable(context, R.mipmap.noble_monthly_logo_bg));
                break;
            case 2:
                medal.setBackground(ContextCompat.getDrawable(context, R.mipmap.noble_season_logo_bg));
                break;
            default:
                // Clearing the background for an unknown mode stops a recycled page from showing
                // the medal of the tier it held before.
                medal.setBackground(null);
                break;
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_noble_banner;
    }

    /**
     * The banner's pages live in a ViewPager2; its page changes are the tier selections.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Any parent other than a ViewPager2 leaves pager null, so no callback is registered and
        // selections are never reported.
        if (recyclerView.getParent() instanceof ViewPager2) {
            pager = (ViewPager2) recyclerView.getParent();
            pager.registerOnPageChangeCallback(pageChangeCallback);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (pager != null) {
            pager.unregisterOnPageChangeCallback(pageChangeCallback);
            // Clearing pager stops a second detach from unregistering again and drops the
            // reference to the pager.
            pager = null;
        }
    }
}
