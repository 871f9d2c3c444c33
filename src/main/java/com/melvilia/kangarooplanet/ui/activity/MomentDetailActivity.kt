/*
 * Shows one moment (a post) by the id passed in the "momentId" extra, and lets the user like it,
 * follow its author, comment on it or reply to its comments. onCreate binds the views and requests
 * the detail. When the detail arrives, bindMoment fills the header and then loadComments fetches
 * the comment list, which feeds the adapter and the total count. Tapping a comment or a reply sets
 * commentMode and its target, which sendComment reads later. A successful post or reply resets the
 * input to mode 1. Successful likes, follows, comments and replies set momentChanged, so leaving
 * by the back button or back key hands the updated Moment back to the caller.
 */
package com.melvilia.kangarooplanet.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ActionCallback
import app.listener.OnItemClickListener
import app.callback.CommentListCallback
import app.callback.MomentCallback
import app.callback.UniversalCallback
import app.model.GameType
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.util.Navigator
import app.util.ToastUtils
import app.util.UserSession
import app.util.ViewBinder
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.melvilia.kangarooplanet.R
import com.melvilia.kangarooplanet.base.MyApplication2
import com.melvilia.kangarooplanet.data.bean.DefaultConfigData
import com.melvilia.kangarooplanet.data.bean.Moment
import com.melvilia.kangarooplanet.data.bean.MomentComment
import com.melvilia.kangarooplanet.data.bean.ReplyInfo
import com.melvilia.kangarooplanet.data.bean.UniversalBean
import com.melvilia.kangarooplanet.ui.adapter.MomentCommentAdapter
import com.melvilia.kangarooplanet.ui.dialog.PlayerInfoDialog
import com.melvilia.kangarooplanet.ui.view.MultiplePictureLayout
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables
import com.melvilia.kangarooplanet.ui.view.ShapeTextView
import com.melvilia.kangarooplanet.ui.view.TextEditTextView
import com.melvilia.kangarooplanet.ui.view.VipFontTextView

/**
 * The activity is its own click listener: initViews registers it on the action views, and onClick
 * dispatches on the view id.
 */
class MomentDetailActivity : BaseActivity() {
    lateinit var tvCommentCount: AppCompatTextView
    lateinit var ivLableImg: AppCompatImageView
    lateinit var llUser: LinearLayoutCompat
    lateinit var ivNobleCorner: AppCompatImageView
    lateinit var ivNobleCrown: AppCompatImageView
    lateinit var tvNobleThumb: AppCompatTextView
    lateinit var tvNobleComment: AppCompatTextView
    lateinit var ivUserIcon: AppCompatImageView
    lateinit var tvTime: AppCompatTextView
    lateinit var tvUserName: AppCompatTextView
    lateinit var tvFollow: ShapeTextView
    lateinit var tvContent: AppCompatTextView
    lateinit var tvComment: AppCompatTextView
    lateinit var tvLike: AppCompatTextView
    lateinit var tvMore: ShapeTextView
    lateinit var etChat: TextEditTextView
    lateinit var tvChatSend: ShapeTextView
    lateinit var multiplePictureLayout: MultiplePictureLayout
    lateinit var tvMomentLable: AppCompatTextView
    lateinit var tvUserLevel: VipFontTextView
    lateinit var recyclerviewComment: RecyclerView
    
    // 图片加载相关
    private lateinit var options: RequestOptions

    // 数据相关
    private lateinit var mMoment: Moment
    /**
     * Assigned only in the comment-list success callback, and updateTotalCommentCount is only
     * called right after that assignment, so it is never read before it is set.
     */
    private lateinit var mMomentComments: List<MomentComment> // 保存评论数据，用于统计评论数
    /**
     * Only these three values are handled by sendComment; any other value would make a send do
     * nothing.
     */
    private var commentMode = 1 // 1: 评论主帖 2: 回复评论 3: 回复回复
    /**
     * Read only by finishWithResult to decide whether to return the updated Moment.
     */
    private var momentChanged = false // 标记动态数据是否改变（点赞、关注等操作）
    private lateinit var momentId: String

    // 回复/评论的目标数据
    private lateinit var mReplyInfo: ReplyInfo
    /**
     * mReplyInfo and mMomentComment are set only by the adapter callbacks, in the same step that
     * switches to mode 3 or 2. So whenever sendComment reaches a build*Params call, the matching
     * target is initialized.
     */
    private lateinit var mMomentComment: MomentComment
    /**
     * Loaded at the end of onCreate and read only when the send button checks the minimum comment
     * level.
     */
    private lateinit var mDefaultConfigData: DefaultConfigData

    private lateinit var mMomentCommentAdapter: MomentCommentAdapter

    private lateinit var mContext: Context // 将context作为成员变量

    /**
     * 更新评论总数显示
     */
    private fun updateTotalCommentCount() {
        // Counts top-level comments plus every nested reply. For example, 3 comments holding 2, 0
        // and null replies give 3 + 2 = 5; a null or empty replyInfos adds nothing.
        var totalCommentcount = mMomentComments.size
        for (i in mMomentComments.indices) {
            val replyInfos = mMomentComments[i].replyInfos
            if (replyInfos != null && replyInfos.isNotEmpty()) {
                totalCommentcount += replyInfos.size
            }
        }

        tvCommentCount.text = "所有评论($totalCommentcount)"
    }

    /**
     * 发送评论/回复
     */
    private fun sendComment() {
        when (commentMode) {
            1 -> { // 评论主帖
                // The success path bumps commentNum locally instead of refetching the moment, so
                // the header count and the reloaded list stay in step without another detail
                // request.
                getApiService().postDiscuss(
                    UserSession.getUserId(mContext),
                    mMoment.id,
                    etChat.text.toString(),
                    object : UniversalCallback {
                        override fun onSuccess(universalBean: UniversalBean?) {
                            ToastUtils.show(mContext, universalBean!!.info)
                            resetInput()
                            mMoment.commentNum = mMoment.commentNum + 1
                            bindCommentNum()
                            loadComments()
                        }

                        override fun onFailure(code: Int) {
                            ToastUtils.show(mContext, "评论失败请重试。")
                        }

                        override fun onError(code: Int, message: String?) {
                            ToastUtils.show(mContext, message.toString())
                        }
                    }
                )
            }
            2 -> { // 回复评论
                // Replies go through postDiscussReply with replyType "1" for a comment and "2" for
                // a reply. Neither path touches mMoment.commentNum; only the reloaded list's total
                // changes.
                val params = buildCommentReplyParams()
                sendReply(params)
            }
            3 -> { // 回复回复
                val params = buildReplyParams()
                sendReply(params)
            }
        }
    }

    /**
     * 构建回复参数（回复某条评论）
     */
    private fun buildCommentReplyParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["userId"] = UserSession.getUserId(mContext)
        params["momentId"] = mMoment.id
        // mMomentComment is the comment tapped in onCommentClick.
        params["commentId"] = mMomentComment.commentId
        params["replyContent"] = etChat.text.toString()
        params["replyType"] = "1"
        return params
    }

    /**
     * 构建回复参数（回复某条回复）
     */
    private fun buildReplyParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["userId"] = UserSession.getUserId(mContext)
        params["replyContent"] = etChat.text.toString()
        params["momentId"] = mMoment.id
        // The parent comment id is taken from the tapped reply itself. toReplyId and toReplyUserId
        // then point the new reply at that specific reply and its author.
        params["commentId"] = mReplyInfo.commentId
        params["toReplyId"] = mReplyInfo.id
        params["toReplyUserId"] = mReplyInfo.userId
        params["replyType"] = "2"
        return params
    }

    /**
     * 发送回复请求
     */
    private fun sendReply(params: HashMap<String, String>) {
        // On success the input returns to mode 1 and the whole list is refetched, and the refetch
        // recomputes the total shown in tvCommentCount.
        getApiService().postDiscussReply(params, object : UniversalCallback {
            override fun onSuccess(universalBean: UniversalBean?) {
                resetInput()
                loadComments()
            }

            override fun onFailure(code: Int) {
                ToastUtils.show(mContext, "回复失败，请重试")
            }

            override fun onError(code: Int, message: String?) {
                ToastUtils.show(mContext, message.toString())
            }
        })
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard(context: Activity) {
        // Uses the decor view's window token, so the keyboard hides regardless of which view has
        // focus.
        val imm: InputMethodManager = context.getSystemService(InputMethodManager::class.java)
        imm.hideSoftInputFromWindow(context.window.decorView.windowToken, 0)
    }

    /**
     * 绑定动态数据
     */
    private fun bindMoment() {
        // These options must exist before bindPictures runs, because each picture request applies
        // them; bindMoment builds them first and calls bindPictures later. Glide's RoundedCorners
        // takes a radius in pixels.
        options = RequestOptions()
            .transform(RoundedCorners(12))
            .priority(Priority.HIGH)

        // 绑定用户图标
        ViewBinder.INSTANCE.bindUserIcon(
            mMoment.whetherNoblePlayer.toString(),
            mMoment.userImg,
            ivUserIcon,
            ivNobleCorner,
            ivNobleCrown
        )

        // 绑定等级
        ViewBinder.INSTANCE.bindVipText(mMoment.levelId.toString(), tvUserLevel)

        // 设置用户名颜色
        if (TextUtils.isEmpty(mMoment.whetherNoblePlayer.toString()) || 
            mMoment.whetherNoblePlayer.toString() == "0") {
            // The noble flag is compared as text: an empty string or "0" gives the normal colour,
            // and any other value gives the yellow noble colour.
            tvUserName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color3))
        } else {
            tvUserName.setTextColor(ContextCompat.getColor(mContext, R.color.yellow_ff7))
        }

        // 绑定标签
        ViewBinder.INSTANCE.bindLabelImage(mMoment.whetherNoblePlayer.toString(), mMoment.signDynamicImg, ivLableImg)
        
        // 绑定话题标签
        if (mMoment.momentLable != 0) {
            // A label code of 0 means no topic, and the chip is hidden. Any other code is shown as
            // "#" plus the name GameType gives for it.
            tvMomentLable.text = "#" + GameType.labelForCode(mMoment.momentLable)
            tvMomentLable.visibility = View.VISIBLE
        } else {
            tvMomentLable.visibility = View.GONE
        }

        // 绑定贵族标识
        if (1 == mMoment.isContentNoble) {
            // The comment and thumb badges each show only when their flag is exactly 1.
            tvNobleComment.visibility = View.VISIBLE
        } else {
            tvNobleComment.visibility = View.GONE
        }
        if (1 == mMoment.isLikeNoble) {
            tvNobleThumb.visibility = View.VISIBLE
        } else {
            tvNobleThumb.visibility = View.GONE
        }

        // 绑定基本信息
        tvTime.text = mMoment.formattedCreateTime
        tvContent.text = mMoment.momentContent
        tvUserName.text = mMoment.name

        // 绑定计数
        bindCommentNum()
        updateLikeState()
        refreshMomentState()
        bindPictures()

        // 加载评论
        loadComments()
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        // canScrollVertically returns false, so the comment RecyclerView never scrolls on its own.
        recyclerviewComment.layoutManager = object : LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = false
        }

        mMomentCommentAdapter = MomentCommentAdapter()
        recyclerviewComment.adapter = mMomentCommentAdapter

        // 设置评论监听器
        mMomentCommentAdapter.setMomentCommentListener(object : OnItemClickListener.CommentItemListener, OnItemClickListener {
            // Tapping a reply switches to mode 3 and stores it as the target; the hint names the
            // user being answered.
            override fun onReplyClick(replyInfo: ReplyInfo) {
                commentMode = 3
                etChat.hint = "回复给：${replyInfo.userName}"
                mReplyInfo = replyInfo
            }

            // Tapping a comment switches to mode 2 with that comment as the target. The mode stays
            // until a successful send or a tap on tv_comment resets it to 1.
            override fun onCommentClick(momentComment: MomentComment) {
                commentMode = 2
                etChat.hint = "回复给：${momentComment.name}"
                mMomentComment = momentComment
            }

            override fun onItemClick(v: View, position: Int) {
            }
        })
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        // The lookups need the layout that onCreate sets with setContentLayout before calling
        // initViews.
        tvUserName = findViewById(R.id.tv_user_name)
        tvContent = findViewById(R.id.tv_content)
        tvUserLevel = findViewById(R.id.tv_level)
        tvTime = findViewById(R.id.tv_time)
        tvFollow = findViewById(R.id.tv_follow)
        tvChatSend = findViewById(R.id.tv_chat_send)
        etChat = findViewById(R.id.et_chat)
        tvComment = findViewById(R.id.tv_comment)
        tvLike = findViewById(R.id.tv_like)
        tvMore = findViewById(R.id.tv_more)
        tvCommentCount = findViewById(R.id.tv_comment_count)
        ivLableImg = findViewById(R.id.iv_lable_img)
        llUser = findViewById(R.id.ll_user)
        ivNobleCorner = findViewById(R.id.iv_noble_corner)
        ivNobleCrown = findViewById(R.id.iv_noble_crown)
        tvNobleThumb = findViewById(R.id.tv_noble_thumb)
        tvNobleComment = findViewById(R.id.tv_noble_comment)
        ivUserIcon = findViewById(R.id.iv_user_icon)
        tvMomentLable = findViewById(R.id.tv_moment_lable)
        recyclerviewComment = findViewById(R.id.recyclerView_comment)
        multiplePictureLayout = findViewById(R.id.postContentLayout)

        // 设置背景
        tvNobleThumb.background = ShapeDrawables.solid(
            ContextCompat.getColor(tvNobleThumb.context, R.color.yellow_ff7),
            100f
        )
        tvNobleComment.background = ShapeDrawables.solid(
            ContextCompat.getColor(tvNobleComment.context, R.color.yellow_ff7),
            100f
        )
        etChat.background = ShapeDrawables.solid(
            ContextCompat.getColor(mContext, R.color.grey_f9),
            100f
        )
        // Both gradient stops use the same colour, so the send button looks solid purple.
        val color = intArrayOf(
            ContextCompat.getColor(mContext, R.color.main_purple),
            ContextCompat.getColor(mContext, R.color.main_purple)
        )
        tvChatSend.background = ShapeDrawables.gradient(color, 100f)
        tvFollow.background = ShapeDrawables.solid(
            ContextCompat.getColor(tvFollow.context, R.color.grey_f5),
            100f
        )
        tvMomentLable.background = ShapeDrawables.solid(
            ContextCompat.getColor(tvFollow.context, R.color.grey_f5),
            100f
        )

        // 设置点击监听
        val viewsToClick = arrayOf<View>(
            tvChatSend, tvLike, tvComment, tvFollow, tvMore, llUser
        )
        // onClick dispatches these six views by id; llUser opens the author's profile dialog.
        for (view in viewsToClick) {
            view.setOnClickListener(this)
        }
    }

    /**
     * 加载评论列表
     */
    private fun loadComments() {
        // 每次重新获取列表
        getApiService().fetchDiscussList(
            UserSession.getUserId(mContext),
            mMoment.id,
            object : CommentListCallback {
                // Each successful fetch replaces the stored list and the adapter's data, then
                // recounts, so repeated loads never append duplicates.
                override fun onSuccess(momentComments: List<MomentComment>?) {
                    mMomentComments = momentComments!!
                    mMomentCommentAdapter.setComments(momentComments)
                    updateTotalCommentCount()
                }

                override fun onFailure(code: Int) {
                    ToastUtils.show(mContext, "获取评论数据失败，请重试 -${code}")
                }
            }
        )
    }

    /**
     * 加载动态详情
     */
    private fun loadMomentDetail() {
        // A null moment is ignored silently. Nothing is bound, comments are never loaded, and
        // mMoment stays uninitialized.
        getApiService().getMomentInfo(
            UserSession.getUserId(mContext),
            momentId,
            object : MomentCallback {
                override fun onSuccess(data: Moment?) {
                    if (data == null) {
                        return
                    }

                    mMoment = data
                    bindMoment()
                }

                override fun onFailure(code: Int) {
                    ToastUtils.show(mContext, "获取动态详情失败，请重试 -${code}")
                }
            }
        )
    }

    /**
     * 重置输入状态
     */
    private fun resetInput() {
        // Sending counts as a change for the caller. The input then returns to commenting on the
        // moment itself, with the default hint, empty text and the keyboard closed.
        momentChanged = true
        commentMode = 1 // 重置为评论主帖模式
        etChat.hint = "评论一下再走吧~"
        etChat.setText("")
        hideKeyboard(this@MomentDetailActivity)
    }

    /**
     * 完成Activity并返回结果
     */
    private fun finishWithResult() {
        // The Moment is returned with result code 1 under the "momentInfo" extra only when
        // something changed. Otherwise setResult is not called here and the caller sees the
        // activity's default result.
        if (momentChanged) {
            val intent = Intent()
            intent.putExtra("momentInfo", mMoment)
            setResult(1, intent)
        }
        finish()
    }

    /**
     * 绑定评论数量显示
     */
    private fun bindCommentNum() {
        // Shows the moment's own commentNum, which only grows when a top-level comment succeeds.
        tvComment.text = mMoment.commentNum.toString()
    }

    /**
     * 刷新关注状态（目前不更新界面）
     */
    private fun refreshMomentState() {
        if (mMoment.isFollowed == 0) {
        } else {
        }
    }

    /**
     * 更新点赞状态
     */
    private fun updateLikeState() {
        tvLike.text = mMoment.thumbsNum.toString()
        // isThumbed 0 shows the plain heart; any other value shows the red one.
        val cmtHeartRed: Drawable? = if (mMoment.isThumbed == 0) {
            ContextCompat.getDrawable(mContext, R.mipmap.comment_heart)
        } else {
            ContextCompat.getDrawable(mContext, R.mipmap.comment_heart_red)
        }
        // The heart is drawn to the left of the like count, at its intrinsic size.
        tvLike.setCompoundDrawablesWithIntrinsicBounds(cmtHeartRed, null, null, null)
    }

    /**
     * 绑定图片显示
     */
    private fun bindPictures() {
        val imgUrls = mMoment.momentPicList
        // Clearing first keeps a second bind from stacking duplicate images.
        multiplePictureLayout.removeAllViews()

        if (imgUrls != null && imgUrls.isNotEmpty()) {
            val picViews = ArrayList<View>()
            for (i in imgUrls.indices) {
                val iv = AppCompatImageView(mContext)
                iv.scaleType = ImageView.ScaleType.CENTER_CROP
                val drawableRequestBuilder: RequestBuilder<Drawable> =
                    Glide.with(mContext).load(imgUrls[i])
                // Glide loads each URL into its own image view, with the rounded-corner and
                // high-priority options built in bindMoment.
                drawableRequestBuilder.apply(options).into(iv)
                iv.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.test))
                picViews.add(iv)
            }
            for (picView in picViews) {
                multiplePictureLayout.addView(picView)
            }

            // 图片点击回调
            multiplePictureLayout.setListener { position ->
                Navigator.launcher.startPhotoView(mContext, imgUrls as ArrayList<String>, position)
            }
        } else {
            multiplePictureLayout.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        // The back button finishes in finishWithResult, which sets the result before finishing.
        if (v.id != R.id.titlbarback) super.onClick(v)
        // Every id other than the title bar back button also passes through the base class's
        // onClick first.
        when (v.id) {
            R.id.titlbarback -> finishWithResult()
            R.id.tv_comment -> {
                // Returns to commenting on the moment itself and drops any reply target chosen
                // earlier.
                commentMode = 1
                etChat.hint = "评论一下再走吧~"
            }
            R.id.tv_chat_send -> {
                // A muteStatus of 2 blocks sending before any other check.
                if (2 == UserSession.getInstance(mContext).userInfo.muteStatus) {
                    ToastUtils.show(mContext, "因您违规，已被禁言")
                    return
                }

                // TextUtils.isEmpty only rejects null or zero-length text, so whitespace-only
                // input passes on to the level check.
                if (TextUtils.isEmpty(etChat.text)) {
                    ToastUtils.show(mContext, "还没有输入任何内容~")
                    return
                } else {
                    // 检查用户权限
                    val userLevel = UserSession.getInstance(mContext).userInfo.vipLevel
                    // Users below the configured level can still post if their vipFlag is 1. For
                    // example, with a minimum of 3, a level-1 user with vipFlag 0 is blocked, but
                    // the same user with vipFlag 1 passes.
                    if (userLevel < mDefaultConfigData.minCommentLevel) {
                        if (UserSession.getInstance(mContext).userInfo.vipFlag != 1) {
                            ToastUtils.show(
                                mContext,
                                "贵族或VIP${mDefaultConfigData.minCommentLevel}及以上才可发布评论"
                            )
                            return
                        }
                    }
                }
                sendComment()
            }
            R.id.tv_like -> {
                // Asks the server for the opposite of the current state. Local state changes only
                // on success: with thumbsNum 5 and isThumbed 0, target is 1, and success gives
                // isThumbed 1 and thumbsNum 6.
                val target = if (mMoment.isThumbed == 0) 1 else 0
                getApiService().thumbsMoment(
                    UserSession.getUserId(mContext),
                    mMoment.id,
                    target,
                    object : UniversalCallback {
                        override fun onSuccess(universalBean: UniversalBean?) {
                            mMoment.isThumbed = target
                            mMoment.thumbsNum =
                                if (target == 0) mMoment.thumbsNum - 1 else mMoment.thumbsNum + 1
                            ToastUtils.show(mContext, universalBean!!.info)
                            updateLikeState()
                            momentChanged = true
                        }

                        override fun onFailure(code: Int) {
                            ToastUtils.show(mContext, "点赞失败，请重试")
                        }

                        override fun onError(code: Int, message: String?) {
                            ToastUtils.show(mContext, message.toString())
                        }
                    }
                )
            }
            R.id.tv_follow -> {
                // The request always passes 0 as its third argument. Success always sets
                // isFollowed to 1 and marks the moment changed.
                getApiService().focusOnUser(
                    UserSession.getUserId(mContext),
                    mMoment.userId,
                    0,
                    object : ActionCallback {
                        override fun onSuccess(universalBean: UniversalBean?) {
                            ToastUtils.show(mContext, universalBean!!.info)
                            mMoment.isFollowed = 1
                            refreshMomentState()
                            momentChanged = true
                        }

                        override fun onFailure(code: Int) {
                            ToastUtils.show(mContext, "操作失败，请重试")
                        }
                    }
                )
            }
            R.id.ll_user -> {
                // Tapping your own name does nothing; any other author opens their player info
                // dialog.
                if (TextUtils.equals(mMoment.userId, UserSession.getInstance(mContext).userInfo.userId)) {
                    return
                } else {
                    PlayerInfoDialog(mContext, mMoment.userId).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers with the application's activity list; onDestroy removes it.
        MyApplication2.getInstance().addActivity(this)
        mContext = this
        setContentLayout(R.layout.activity_moment_detail)
        setTitleText("动态详情")
        setTitleBarStyle(1)
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3))

        // 获取intent参数
        val intent = intent
        // The intent must carry extras, or the !! throws before anything loads.
        momentId = intent.extras!!.getString("momentId").toString()

        // 初始化各个组件
        initViews()
        // The detail request starts before the adapter exists. bindMoment and loadComments use
        // mMomentCommentAdapter, so they rely on the callback arriving after initRecyclerView has
        // run.
        loadMomentDetail()
        initRecyclerView()

        // 获取默认配置数据
        mDefaultConfigData = UserSession.getDefaultConfig(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().removeActivity(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Sends the back key through finishWithResult, like the title bar button, and returns true
        // to consume it so the default back handling does not also finish the activity.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult()
            true
        } else super.onKeyDown(keyCode, event)
    }
}
