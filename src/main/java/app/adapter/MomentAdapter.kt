/*
 * Binds community feed posts ("moments") into list rows and reports taps on a row's controls to
 * one shared listener. setMoments supplies the list, and onCreateViewHolder captures the context
 * and Glide options that binding needs. Each bind fills the author block, follow button, like and
 * reply counts, topic label, noble badges, picture grid and one preview comment. toggleLike and
 * updateMoment change single entries in place and redraw them. setClickListener must be called
 * before any tap, because every handler goes through clickListener.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.data.bean.Moment
import com.melvilia.kangarooplanet.ui.view.MultiplePictureLayout
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import com.melvilia.kangarooplanet.ui.view.VipFontTextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.model.GameType
import app.listener.OnItemClickListener
import app.util.Navigator
import app.util.StringUtils
import app.util.UserSession
import app.util.ViewBinder
import androidx.core.content.ContextCompat

/**
 * 社区Adapter
 */
class MomentAdapter : RecyclerView.Adapter<MomentAdapter.MomentViewHolder>() {
    /**
     * Holds the caller's own list object, so toggleLike and updateMoment change the same Moment
     * objects the caller holds.
     */
    private var moments: MutableList<Moment> = ArrayList()

    private lateinit var mContext: Context

    /**
     * Stays null until the first onCreateViewHolder; binding skips the Glide load while it is
     * null.
     */
    private var options: RequestOptions? = null

    /**
     * Must be set through setClickListener before any row is tapped, or the lateinit access
     * throws.
     */
    private lateinit var clickListener: OnItemClickListener

    class MomentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val follow: AppCompatTextView = itemView.findViewById(R.id.tv_follow)
        val content: AppCompatTextView = itemView.findViewById(R.id.tv_content)
        val userName: AppCompatTextView = itemView.findViewById(R.id.tv_user_name)
        val commentLabel: AppCompatTextView = itemView.findViewById(R.id.tv_comment_lable)
        val like: AppCompatTextView = itemView.findViewById(R.id.tv_like)
        val time: AppCompatTextView = itemView.findViewById(R.id.tv_time)
        val more: AppCompatTextView = itemView.findViewById(R.id.tv_more)
        val reply: AppCompatTextView = itemView.findViewById(R.id.tv_reply)
        val labelImage: AppCompatImageView = itemView.findViewById(R.id.iv_lable_img)
        val userIconLayout: RelativeLayout = itemView.findViewById(R.id.rl_user_icon)
        val allLayout: LinearLayoutCompat = itemView.findViewById(R.id.ll_all)
        val pictureLayout: MultiplePictureLayout = itemView.findViewById(R.id.postContentLayout)
        val singleCommentLayout: LinearLayoutCompat = itemView.findViewById(R.id.ll_single)
        val singleCommentName: AppCompatTextView = itemView.findViewById(R.id.tv_single_comment_name)
        val singleCommentContent: AppCompatTextView =
            itemView.findViewById(R.id.tv_single_comment_content)
        val userIcon: AppCompatImageView = itemView.findViewById(R.id.iv_user_icon)
        val nobleCrown: AppCompatImageView = itemView.findViewById(R.id.tv_noble_crown)
        val nobleCorner: AppCompatImageView = itemView.findViewById(R.id.tv_noble_corner)
        val levelText: VipFontTextView = itemView.findViewById(R.id.tv_level)
        val nobleThumb: AppCompatTextView = itemView.findViewById(R.id.tv_noble_thumb)
        val nobleComment: AppCompatTextView = itemView.findViewById(R.id.tv_noble_comment)


        val pictureLayoutParams = pictureLayout.layoutParams as LinearLayoutCompat.LayoutParams

        /**
         * Both heart icons are loaded once per holder, so each bind can swap them without another
         * resource lookup.
         */
        val likedIcon: Drawable = ContextCompat.getDrawable(itemView.context, R.mipmap.comment_heart_red)!!
        val unlikedIcon: Drawable = ContextCompat.getDrawable(itemView.context, R.mipmap.comment_heart)!!

        init {
            commentLabel.background = ShapeDrawables.solid(
                ContextCompat.getColor(
                    follow.context,
                    R.color.grey_f5
                ), 100f
            )
            val param = pictureLayout.layoutParams as LinearLayoutCompat.LayoutParams

            // Height is 60% of the layout's width once it has been laid out, truncated: a 500px
            // width gives 300px. Without pictures it stays 0.
            pictureLayout.addOnLayoutChangeListener { v, left, _, right, _, _, _, _, _ ->
                val height = if (pictureLayout.childCount == 0) 0 else ((right - left) * 0.6).toInt()
                // Only a changed height updates the params. Otherwise the layout it triggers would
                // fire this listener again and loop.
                if (param.height != height) {
                    param.height = height
                    // Posted so the new params apply after the current layout pass, not while the
                    // view is still being laid out.
                    v.post {
                        v.layoutParams = param
                        v.requestLayout()
                    }
                }
            }

            nobleThumb.background = ShapeDrawables.solid(
                ContextCompat.getColor(
                    this.nobleThumb.context,
                    R.color.yellow_ff7
                ), 100f
            )
            nobleComment.background =
                ShapeDrawables.solid(
                    ContextCompat.getColor(
                        nobleComment.context,
                        R.color.yellow_ff7
                    ), 100f
                )
        }
    }

    

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MomentViewHolder, position: Int) {
        val moment = moments[position]
        val momentPics = moment.momentPicList
        holder.userName.text = StringUtils.truncate(moment.name, 14);
        holder.time.text = moment.formattedCreateTime
        holder.content.text = moment.momentContent



        ViewBinder.INSTANCE.bindUserIcon(
            moment.whetherNoblePlayer.toString(),
            moment.userImg, holder.userIcon,
            holder.nobleCorner, holder.nobleCrown
        )

        ViewBinder.INSTANCE.bindVipText(moment.levelId.toString(), holder.levelText)
        ViewBinder.INSTANCE.bindLabelImage(
            moment.whetherNoblePlayer.toString(),
            moment.signDynamicImg, holder.labelImage
        )

        // Authors whose noble value prints as empty or "0" get the normal name colour; any other
        // value gets the noble yellow.
        if (TextUtils.isEmpty(moment.whetherNoblePlayer.toString()) || moment.whetherNoblePlayer.toString() == "0") {
            holder.userName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color3))
        } else {
            holder.userName.setTextColor(ContextCompat.getColor(mContext, R.color.yellow_ff7))
        }

        val momentUserId = moment.userId
        val currentUserId = UserSession.getInstance(mContext).userInfo.userId
        // The follow button is hidden on the signed-in user's own posts.
        if (TextUtils.equals(momentUserId, currentUserId)) {
            holder.follow.visibility = View.GONE
        } else {
            holder.follow.visibility = View.VISIBLE
        }
        // isFollowed == 1 shows a white outlined button with the unfollow label; any other value
        // shows the gradient follow button.
        if (1 == moment.isFollowed) {
            holder.follow.background = ShapeDrawables.createStrokeDrawable(
                Color.WHITE, 100F,
                2,
                ContextCompat.getColor(mContext, R.color.text_colora)
            )
            holder.follow.text = "取消关注"
            holder.follow.setTextColor(
                ContextCompat.getColor(
                    mContext, R.color.text_colora

                )
            )
        } else {
            holder.follow.background = ShapeDrawables.gradient(
                intArrayOf(
                    ContextCompat.getColor(mContext, R.color.yellow_ff9),
                    ContextCompat.getColor(mContext, R.color.yellow_ff8)
                ),
                100F
            )
            holder.follow.text = "关注"
            holder.follow.setTextColor(
                Color.WHITE
            )
        }

        holder.like.text = moment.thumbsNum.toString()
        holder.reply.text = moment.commentNum.toString()

        // Only isThumbed == 0 shows the empty heart; any non-zero value counts as liked.
        if (0 == moment.isThumbed) {
            holder.like.setCompoundDrawablesWithIntrinsicBounds(
                holder.unlikedIcon, null, null, null
            )
        } else {
            holder.like.setCompoundDrawablesWithIntrinsicBounds(
                holder.likedIcon, null, null, null
            )
        }

        // The label is hidden when the code is 0 or GameType has no text for it. Otherwise it
        // shows with a leading "#".
        if (moment.momentLable == 0 || TextUtils.isEmpty(
                GameType.labelForCode(moment.momentLable)
            )
        ) {
            holder.commentLabel.visibility = View.GONE
        } else {
            holder.commentLabel.text =
                "#" + GameType.labelForCode(moment.momentLable)
            holder.commentLabel.visibility = View.VISIBLE
        }

        if (1 == moment.isContentNoble) {
            holder.nobleComment.visibility = View.VISIBLE
        } else {
            holder.nobleComment.visibility = View.GONE
        }

        if (1 == moment.isLikeNoble) {
            holder.nobleThumb.visibility = View.VISIBLE
        } else {
            holder.nobleThumb.visibility = View.GONE
        }

      
        // Recycled holders still carry the previous post's images, so the grid is always cleared
        // before refilling or leaving it empty.
        holder.pictureLayout.removeAllViews()
        if (momentPics != null && momentPics.isNotEmpty()) {
            val list: MutableList<AppCompatImageView> = ArrayList()
            for (i in 0 until momentPics.size) {
                val imgDynamic = AppCompatImageView(mContext)
                imgDynamic.scaleType = ImageView.ScaleType.CENTER_CROP
                // The image is created and scaled to fill its cell before loading. Loads happen
                // only once options exist.
                if (null != options) {
                    Glide.with(mContext)
                        .load(momentPics[i])
                        .apply(options!!)
                        .into(imgDynamic)
                }
                imgDynamic.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.test))

                list.add(imgDynamic)

            }
            for (imageView in list) {
                holder.pictureLayout.addView(imageView)
            }
            // The grid reports the index of the tapped image, which is passed along with this
            // post's picture list.
            holder.pictureLayout.setListener {
                onImageClick(momentPics, it)
            }
        }
        val singleComment  = moment.singleComment
        // The preview comment shows only when both the commenter name and the text are non-empty;
        // otherwise the whole row is hidden.
        if (singleComment != null && !TextUtils.isEmpty(singleComment.name) && !TextUtils.isEmpty(
                singleComment.commentContent
            )) {
            holder.singleCommentLayout.visibility = View.VISIBLE
            holder.singleCommentContent.text = "："+singleComment.commentContent
            holder.singleCommentName.text = singleComment.name
        } else {
            holder.singleCommentLayout.visibility = View.GONE
        }

        // Every control sends its own view and the bound position to the same listener, which
        // tells the actions apart by view.
        holder.follow.setOnClickListener {
            onFollowClick(position, it)
        }

        holder.more.setOnClickListener {
            onMoreClick(position,it)
        }

        holder.like.setOnClickListener {
            onLikeClick(position, it)
        }

        holder.reply.setOnClickListener {
            onReplyClick(position,it)
        }
        holder.userIconLayout.setOnClickListener {
            onUserIconClick(position,it)
        }
        holder.allLayout.setOnClickListener {
            onItemClick(position, it)
        }
    }


    /**
     * Opens the photo viewer on the tapped picture. The cast needs the post's picture list to
     * actually be an ArrayList.
     */
    private fun onImageClick(list: MutableList<String>, position: Int) {
       Navigator.launcher.startPhotoView(mContext, list as ArrayList<String>, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.adapter_square_comment, parent, false)
        // 12px rounded corners and high priority for post pictures. Replaced on each holder
        // creation.
        options = RequestOptions()
            .transform(RoundedCorners(12))
            .priority(Priority.HIGH)
        return MomentViewHolder(view)
    }

    override fun getItemCount(): Int {
        return moments.size
    }


    /**
     * Follow, more, like, reply, avatar and whole-row taps all reach clickListener.onItemClick the
     * same way.
     */
    private fun onFollowClick(position: Int, view: View) {
        clickListener.onItemClick(view, position)
    }

    private fun onMoreClick(position: Int, view: View) {
        clickListener.onItemClick(view, position)
    }

    private fun onLikeClick(position: Int, view: View) {
        clickListener.onItemClick(view, position)
    }
    private fun onReplyClick(position: Int, view: View) {
        clickListener.onItemClick(view, position)
    }
    private fun onUserIconClick(position: Int, view: View) {
        clickListener.onItemClick(view, position)
    }

    private fun onItemClick(position: Int, view: View) {
        clickListener.onItemClick(view, position)
    }



    /**
     * Only stores the listener; nothing is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setClickListener(clickListener: OnItemClickListener) {
        this.clickListener = clickListener
    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateMoment(position: Int, moment: Moment) {
        // Replaces the entry at position. It throws if position is outside the list.
        moments[position] = moment
        notifyDataSetChanged()
        notifyItemChanged(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setMoments(moments: MutableList<Moment>) {
        // The list is kept by reference, not copied, and all rows are redrawn.
        this.moments = moments
        notifyDataSetChanged()
    }

    /**
     * Sets the liked flag and moves the count by one. A post with 5 likes becomes 6 when thumbed
     * is non-zero and 4 when it is 0; only that row is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun toggleLike(position: Int, thumbed: Int) {
        moments[position].isThumbed=thumbed
        if (thumbed == 0) {
            moments[position].thumbsNum = moments[position].thumbsNum - 1
        } else {
            moments[position].thumbsNum = moments[position].thumbsNum + 1
        }
        notifyItemChanged(position)
    }
}
