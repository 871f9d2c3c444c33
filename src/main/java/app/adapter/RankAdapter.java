/*
 * Renders a ranking list in which each row shows the rank number, the player's name, score and
 * avatar, a level badge, a like count and a playing tag. The viewType given to the constructor
 * picks the mode: 1 also shows a reward amount, and any other value hides that column. Each bind
 * computes the rank badge style into the drawable and textColor fields and reads it straight back.
 * setRankList replaces the whole list, updateRank replaces and redraws a single row, and taps on
 * the like view or the row go to the listener set through setClickListener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.RankBean;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;
import app.util.Logger;
import app.util.StringUtils;
import app.util.UserSession;
import app.util.VipLevelBackgrounds;

public final class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {
    public List<RankBean> rankList;
    public Context context;
    /**
     * Fixed for the life of the adapter; onBindViewHolder reads this field, not the viewType
     * argument passed to onCreateViewHolder.
     */
    public final int viewType;

    public RankAdapter(int viewType) {
        this.rankList = new ArrayList<>();
        this.viewType = viewType;
    }

    public OnItemClickListener clickListener;
    public String userId;

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context and the current user id are refreshed every time a holder is created.
        context = parent.getContext();
        userId = UserSession.getUserId(context);
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_rank_activity_item, parent, false);
        return new RankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder,final int position) {
        RankBean rankBean = rankList.get(position);
        if (viewType == 1){
          // In mode 1 a positive reward shows its amount, while zero or less makes the view
          // INVISIBLE so it keeps its layout space. Other modes use GONE, which removes that
          // space.
          if (rankBean.getRewardCoins() > 0){
              holder.getRewardView().setVisibility(View.VISIBLE);
              holder.getRewardView().setText(String.valueOf(rankBean.getRewardCoins()));
          }else{
              holder.getRewardView().setVisibility(View.INVISIBLE);
          }
          holder.getScoreView().setText(String.valueOf(rankBean.getBillNum()));
        }else{
            holder.getRewardView().setVisibility(View.GONE);
            holder.getScoreView().setText(String.valueOf(rankBean.getBillNum()));
        }
        // These are the defaults for rank 4 and below: a transparent badge image and the regular
        // text color.
        setDrawable(ContextCompat.getDrawable(context, R.mipmap.rank_transparent_bg)) ;
        textColor = ContextCompat.getColor(context, R.color.text_color3) ;
        // Each of the first three positions gets its own medal background, and its number color is
        // made transparent so only the image shows; e.g. position 1 gets the second-place image.
        if (position >= 0 && position < 3) {
            switch (position) {
                case 0:
                    setDrawable(ContextCompat.getDrawable(context, R.mipmap.rank_first_bg));
                    break;
                case 1:
                    setDrawable(ContextCompat.getDrawable(context, R.mipmap.rank_second_bg));
                    break;
                case 2:
                    setDrawable(ContextCompat.getDrawable(context, R.mipmap.rank_third_bg));
                    break;
                default:
                    break;
            }
            textColor = ContextCompat.getColor(context, R.color.transparent);
        }
        // Ranks are shown one-based, so position 0 displays "1".
        holder.getRankNumText().setText(String.valueOf(position + 1));
        holder.getRankNumText().setTextColor(textColor);
        holder.getRankNumText().setBackground(getDrawable());
        // The low bit of position picks the row shading: odd positions get white and even
        // positions light grey. The log labels name the branch taken.
        if ((position & 1) ==1) {
            Logger.log("奇数");
            holder.getItemLayout().setBackground(ContextCompat.getDrawable(context, R.color.white));
        }else {
            Logger.log("偶数");
            holder.getItemLayout().setBackground(ContextCompat.getDrawable(context, R.color.grey_f9));
        }
        // The name is shortened by StringUtils.truncate with a limit of 10.
        holder.getNameView().setText(StringUtils.truncate(rankBean.getName(), 10));
        // The VIP background lookup turns the level number into an image, which is loaded into the
        // view returned by getRankNumView, i.e. levelView.
        Glide.with(context).load(VipLevelBackgrounds.INSTANCE.getVipLevelBg(rankBean.getLevelNum())).into(holder.getRankNumView());
        ((RequestBuilder<Drawable>) Glide.with(context).load(rankBean.getUserImg()).error(R.mipmap.user_default)).into(holder.getAvatarView());
        // Like counts above 99 are capped in the display: 150 shows "99+" and 99 shows "99".
        holder.getLevelView().setText(rankBean.getLikeNum() > 99 ? "99+" : String.valueOf(rankBean.getLikeNum()));
        // An isLike of 1 puts rank_none_like_bg above the count; any other value puts
        // rank_like_bg.
        if (rankBean.getIsLike() == 1) {
            holder.getLevelView().setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.rank_none_like_bg, 0, 0);
        } else {
            holder.getLevelView().setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.rank_like_bg, 0, 0);
        }
        // The playing tag shows only when the entry has a non-empty machine id, so a null or "" id
        // hides it.
        if (TextUtils.isEmpty(rankBean.getMachineId())) {
            holder.getPlayingView().setVisibility(View.GONE);
        } else {
            holder.getPlayingView().setVisibility(View.VISIBLE);
        }
        // The like view and the whole row both report the bound position. When no listener is set,
        // this bind attaches no click handlers.
        if (clickListener!=null) {
            holder.getLevelView().setOnClickListener(v -> clickListener.onItemClick(v,position));
        holder.getRowLayout().setOnClickListener(v -> clickListener.onItemClick(v, position));
      }
    }
    @Override
    public int getItemCount() {
        return rankList.size();
    }
    public void setClickListener(@NonNull OnItemClickListener recyclerViewClickListener) {
        this.clickListener = recyclerViewClickListener;
    }
    public void setRankList(@NonNull List<RankBean> rankBeans) {
        this.rankList = rankBeans;
        notifyDataSetChanged();
    }
    /**
     * Replaces one entry in place in the list given to setRankList and rebinds only that row, so
     * position has to lie within the list.
     */
    public void updateRank(int position,@NonNull RankBean rankBean) {
        rankList.set(position, rankBean);
        notifyItemChanged(position);
    }
/**
 * Scratch values written and read within a single onBindViewHolder call for the current row's
 * number badge.
 */
public Drawable drawable;
    public Integer textColor;

    public final Drawable getDrawable() {
        return this.drawable;
    }
    public final void setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
    }
    /**
     * Looks up all row views once per inflated row.
     */
    public static final class RankViewHolder extends RecyclerView.ViewHolder {
        public TextView rankNumView;
        public AppCompatTextView nameView;
        public AppCompatTextView scoreView;
        public CircleImageView avatarView;
        public AppCompatImageView levelView;
        public AppCompatTextView thumbView;
        public AppCompatTextView rewardView;
        public AppCompatTextView playingView;
        public RelativeLayout itemLayout;
        public RelativeLayout rowLayout;

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.tv_rank_num);
            rankNumView = (TextView) view;
            view = itemView.findViewById(R.id.rl_item);
            itemLayout = (RelativeLayout) view;
            view = itemView.findViewById(R.id.tv_player_name);
            nameView = (AppCompatTextView) view;
            view = itemView.findViewById(R.id.tv_num);
            scoreView = (AppCompatTextView) view;
            view = itemView.findViewById(R.id.iv_user_icon);
            avatarView = (CircleImageView) view;
            view = itemView.findViewById(R.id.iv_level);
            levelView = (AppCompatImageView) view;
            view =itemView.findViewById(R.id.tv_playing);
            playingView = (AppCompatTextView) view;
            view = itemView.findViewById(R.id.tv_thumb);
            thumbView = (AppCompatTextView) view;
            view = itemView.findViewById(R.id.tv_reward);
            rewardView = (AppCompatTextView) view;
            view = itemView.findViewById(R.id.rl);
            rowLayout = (RelativeLayout) view;
            // Gives the playing tag a gradient background between two yellows.
            playingView.setBackground(ShapeDrawables.gradient(new int[]{ContextCompat.getColor(playingView.getContext(), R.color.yellow_f4),
                    ContextCompat.getColor(playingView.getContext(),R.color.yellow_ff7)},100.0f));
        }

        public final TextView getRankNumText() {
            return this.rankNumView;
        }
        public final AppCompatTextView getNameView() {
            return this.nameView;
        }
        public final AppCompatTextView getScoreView() {
            return this.scoreView;
        }
        public final CircleImageView getAvatarView() {
            return this.avatarView;
        }
        /**
         * Returns levelView, the image that shows the level badge.
         */
        public final AppCompatImageView getRankNumView() {
            return this.levelView;
        }
        /**
         * Returns thumbView, the text view that shows the like count and its icon.
         */
        public final AppCompatTextView getLevelView() {
            return this.thumbView;
        }
        public final AppCompatTextView getRewardView(){
            return this.rewardView;
        }
        public final AppCompatTextView getPlayingView(){
            return this.playingView;
        }
        public final RelativeLayout getItemLayout() {
            return itemLayout;
        }
        public final RelativeLayout getRowLayout() {
            return rowLayout;
        }
    }
}
