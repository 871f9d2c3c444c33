/*
 * Gathers the views of the activity_coin3 layout into one holder, so callers reach each child
 * through a typed final field instead of looking it up again. Callers either call inflate, which
 * inflates the layout resource and hands the new root to bind, or call bind directly on a root
 * they already hold. bind looks up each required child by resource ID in a fixed order and casts
 * it to the type its field declares. It builds the holder only when every lookup has found a view.
 * Otherwise the chain stops at the first null and bind throws NullPointerException naming that ID.
 * The holder has no other state: each field is set once in the constructor and never reassigned.
 */
package app.ui.coin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.view.DanMuView;
import com.melvilia.kangarooplanet.ui.view.MaskImageView;
import com.melvilia.kangarooplanet.ui.view.ShapeTextView;
import com.melvilia.kangarooplanet.ui.view.ShapeTextViewDarkColor;
import com.melvilia.kangarooplanet.ui.view.TextEditTextView;

import androidx.viewbinding.ViewBindings;

/**
 * activity_coin3 布局绑定
 */
public final class CoinLayoutBinding {
    /**
     * Root of the inflated layout, returned by getRootView. bind passes the same RelativeLayout
     * object both here and to rootLayout, so when the holder comes from bind, the two fields refer
     * to one view.
     */
    public final RelativeLayout rootView;
    /**
     * Found under R.id.tv_back. It is declared second among the fields but arrives as the 38th
     * constructor argument, after topUserLayout, so the field order here does not follow the
     * argument order.
     */
    public final ShapeTextViewDarkColor backText;
    //中间文字
    public final AppCompatTextView centerText;
    //弹幕控件
    public final DanMuView danMuView;
    //内容输入框
    public final TextEditTextView chatEditText;
    //是否显示内容按钮
    public final MaskImageView chatContentToggle;
    //固定按钮
    public final MaskImageView fixImage;
    //唤醒输入框按钮
    public final AppCompatImageView inputImage;
    //充值换币按钮
    public final MaskImageView rechargeExchangeImage;
    //包场按钮
    public final MaskImageView roomCharterImage;
    //清算按钮
    public final MaskImageView settlementImage;
    //攻略按钮
    public final MaskImageView strategyTipImage;
    //工具按钮
    public final MaskImageView toolsImage;
    //捕鱼正在进行布局
    public final LinearLayoutCompat catchLoachPlayingLayout;
    //按钮布局
    public final LinearLayoutCompat buttonLayout;
    //聊天布局
    public final LinearLayoutCompat chatLayout;
    //倒计时布局
    public final LinearLayoutCompat countDownLayout;
    //准备布局
    public final LinearLayoutCompat goLayout;
    //左边按钮布局
    public final LinearLayoutCompat leftButtonLayout;
    //机器布局
    public final LinearLayoutCompat machineLayout;
    //占座布局
    public final LinearLayoutCompat occupyLayout;
    //占座按钮布局
    public final LinearLayoutCompat occupyButtonLayout;
    //分享布局
    public final LinearLayoutCompat shareLayout;
    //工具布局
    public final LinearLayoutCompat toolsLayout;
    //工具内部布局
    public final LinearLayoutCompat toolsInnerLayout;
    //用户布局
    public final LinearLayoutCompat userLayout;
    //等待游戏布局
    public final LinearLayoutCompat waitingGameLayout;
    //聊天内容
    public final RecyclerView chatRecyclerView;
    //换房列表
    public final RecyclerView switchRoomRecyclerView;
    //根布局
    public final RelativeLayout rootLayout;
    //聊天布局
    public final RelativeLayout chatRelativeLayout;
    //聊天内部布局
    public final RelativeLayout chatInnerLayout;
    //展开布局
    public final LinearLayoutCompat expandLayout;
    //内部用户布局
    public final RelativeLayout innerUserLayout;
    //左边按钮布局
    public final RelativeLayout leftButtonRelativeLayout;
    //机器布局
    public final RelativeLayout machineRelativeLayout;
    //返币提示
    public final RelativeLayout refundTextLayout;
    //右上角布局
    public final RelativeLayout topRightLayout;
    //顶部用户布局
    public final RelativeLayout topUserLayout;
    //视频控件
    public final TXCloudVideoView videoView;
    /**
     * Looked up under R.id.tv_catch_loach_catch. It shares the ShapeTextViewDarkColor type with
     * backText and catchLoachPushCoinText, so the compiler accepts any of the three in each
     * other's constructor slot.
     */
    public final ShapeTextViewDarkColor catchLoachCatchText;
    /**
     * Plain AppCompatTextView from R.id.tv_catch_loach_count_down. It is fetched right after
     * catchLoachCatchText, so if both IDs are absent the exception message names
     * tv_catch_loach_catch, not this one.
     */
    public final AppCompatTextView catchLoachCountDownText;
    /**
     * Looked up under R.id.tv_catch_loach_push_coin, just before centerText. It is the 41st
     * constructor argument.
     */
    public final ShapeTextViewDarkColor catchLoachPushCoinText;
    //包场时间控件
    public final AppCompatTextView charterCardCountDownText;
    /**
     * Bound from R.id.tv_chat_send as a ShapeTextView, the only field declared with that type. If
     * a view of an unrelated class carries this ID, the cast in bind throws ClassCastException
     * instead of the missing-view NullPointerException.
     */
    public final ShapeTextView chatSendText;
    //币数
    public final AppCompatTextView coinText;
    /**
     * Text from R.id.tv_count_down. It is separate from catchLoachCountDownText and
     * charterCardCountDownText, which come from IDs of their own, so writing to one of them leaves
     * the others unchanged.
     */
    public final AppCompatTextView countDownText;
    //倒计时提示控件
    public final AppCompatTextView countDownTipText;
    /**
     * Looked up under R.id.tv_go, apart from goLayout (R.id.ll_go). bind requires both: the
     * container is checked early in the chain and this text much later.
     */
    public final AppCompatTextView goText;
    //中奖控件
    public final AppCompatTextView lotteryText;
    //机器名称控件
    public final AppCompatTextView machineNameText;
    //通知控件
    public final AppCompatTextView noticeText;
    //占座人数控件
    public final AppCompatTextView occupyCountText;
    /**
     * Found under R.id.tv_occupy_tip, straight after occupyCountText. Both are required, so a
     * layout that lacks either one cannot be bound by this class.
     */
    public final AppCompatTextView occupyTipText;
    /**
     * Text from R.id.tv_refund_num. It and the three refundText fields are among the last lookups
     * in bind, so one of them is reported missing only after nearly every other view has been
     * found.
     */
    public final AppCompatTextView refundNumText;
    /**
     * First of the three numbered refund texts, from R.id.tv_refund_text1. The digit in each field
     * name matches the digit in its ID.
     */
    public final AppCompatTextView refundText1;
    /**
     * From R.id.tv_refund_text2. It is looked up after refundText1, so when both are absent only
     * tv_refund_text1 appears in the exception message.
     */
    public final AppCompatTextView refundText2;
    /**
     * From R.id.tv_refund_text3, the last refund text and the 55th view that bind looks up.
     */
    public final AppCompatTextView refundText3;
    //切换位置控件
    public final AppCompatTextView switchPositionText;
    //观看人数
    public final AppCompatTextView watchCountText;

    /**
     * Stores each argument in the field of the same name, with no checks, so a direct caller may
     * pass null. bind never does, because it reaches this call only once every lookup is non-null.
     * The arguments are positional and many share a type. For example, 18 slots take
     * AppCompatTextView, so swapping two of them still compiles and puts the wrong view in each
     * field. When adding a view, extend this list, the field list and the call in bind together.
     */
    public CoinLayoutBinding(RelativeLayout rootView, DanMuView danMuView, TextEditTextView chatEditText, MaskImageView chatContentToggle, MaskImageView fixImage, AppCompatImageView inputImage, MaskImageView rechargeExchangeImage, MaskImageView roomCharterImage, MaskImageView settlementImage, MaskImageView strategyTipImage, MaskImageView toolsImage, LinearLayoutCompat catchLoachPlayingLayout, LinearLayoutCompat buttonLayout, LinearLayoutCompat chatLayout, LinearLayoutCompat countDownLayout, LinearLayoutCompat goLayout, LinearLayoutCompat leftButtonLayout, LinearLayoutCompat machineLayout, LinearLayoutCompat occupyLayout, LinearLayoutCompat occupyButtonLayout, LinearLayoutCompat shareLayout, LinearLayoutCompat toolsLayout, LinearLayoutCompat toolsInnerLayout, LinearLayoutCompat userLayout, LinearLayoutCompat waitingGameLayout, RecyclerView chatRecyclerView, RecyclerView switchRoomRecyclerView, RelativeLayout rootLayout, RelativeLayout chatRelativeLayout, RelativeLayout chatInnerLayout, LinearLayoutCompat expandLayout, RelativeLayout innerUserLayout, RelativeLayout leftButtonRelativeLayout, RelativeLayout machineRelativeLayout, RelativeLayout refundTextLayout, RelativeLayout topRightLayout, RelativeLayout topUserLayout, ShapeTextViewDarkColor backText, ShapeTextViewDarkColor catchLoachCatchText, AppCompatTextView catchLoachCountDownText, ShapeTextViewDarkColor catchLoachPushCoinText, AppCompatTextView centerText, AppCompatTextView charterCardCountDownText, ShapeTextView chatSendText, AppCompatTextView coinText, AppCompatTextView countDownText, AppCompatTextView countDownTipText, AppCompatTextView goText, AppCompatTextView lotteryText, AppCompatTextView machineNameText, AppCompatTextView noticeText, AppCompatTextView occupyCountText, AppCompatTextView occupyTipText, AppCompatTextView refundNumText, AppCompatTextView refundText1, AppCompatTextView refundText2, AppCompatTextView refundText3, AppCompatTextView switchPositionText, AppCompatTextView watchCountText, TXCloudVideoView videoView) {
        // bind supplies the same object here and in the rootLayout slot: the root it was given,
        // cast to RelativeLayout.
        this.rootView = rootView;
        this.danMuView = danMuView;
        this.chatEditText = chatEditText;
        this.chatContentToggle = chatContentToggle;
        this.fixImage = fixImage;
        this.inputImage = inputImage;
        this.rechargeExchangeImage = rechargeExchangeImage;
        this.roomCharterImage = roomCharterImage;
        this.settlementImage = settlementImage;
        this.strategyTipImage = strategyTipImage;
        this.toolsImage = toolsImage;
        this.catchLoachPlayingLayout = catchLoachPlayingLayout;
        this.buttonLayout = buttonLayout;
        this.chatLayout = chatLayout;
        this.countDownLayout = countDownLayout;
        this.goLayout = goLayout;
        this.leftButtonLayout = leftButtonLayout;
        this.machineLayout = machineLayout;
        this.occupyLayout = occupyLayout;
        this.occupyButtonLayout = occupyButtonLayout;
        this.shareLayout = shareLayout;
        this.toolsLayout = toolsLayout;
        this.toolsInnerLayout = toolsInnerLayout;
        this.userLayout = userLayout;
        this.waitingGameLayout = waitingGameLayout;
        this.chatRecyclerView = chatRecyclerView;
        this.switchRoomRecyclerView = switchRoomRecyclerView;
        // The same instance as rootView when built by bind, because the local rootLayout fills
        // both parameters there.
        this.rootLayout = rootLayout;
        this.chatRelativeLayout = chatRelativeLayout;
        this.chatInnerLayout = chatInnerLayout;
        this.expandLayout = expandLayout;
        this.innerUserLayout = innerUserLayout;
        this.leftButtonRelativeLayout = leftButtonRelativeLayout;
        this.machineRelativeLayout = machineRelativeLayout;
        this.refundTextLayout = refundTextLayout;
        this.topRightLayout = topRightLayout;
        this.topUserLayout = topUserLayout;
        // backText is taken from the 38th parameter, between topUserLayout and
        // catchLoachCatchText, and not from its position among the field declarations.
        this.backText = backText;
        this.catchLoachCatchText = catchLoachCatchText;
        this.catchLoachCountDownText = catchLoachCountDownText;
        this.catchLoachPushCoinText = catchLoachPushCoinText;
        this.centerText = centerText;
        this.charterCardCountDownText = charterCardCountDownText;
        this.chatSendText = chatSendText;
        this.coinText = coinText;
        this.countDownText = countDownText;
        this.countDownTipText = countDownTipText;
        this.goText = goText;
        this.lotteryText = lotteryText;
        this.machineNameText = machineNameText;
        this.noticeText = noticeText;
        this.occupyCountText = occupyCountText;
        this.occupyTipText = occupyTipText;
        this.refundNumText = refundNumText;
        this.refundText1 = refundText1;
        this.refundText2 = refundText2;
        this.refundText3 = refundText3;
        this.switchPositionText = switchPositionText;
        this.watchCountText = watchCountText;
        // videoView is the last parameter, matching the last lookup in bind.
        this.videoView = videoView;
    }

    /**
     * Returns the inflated root, the view to attach or display as a whole. When the holder came
     * from bind, it is the same object as rootLayout.
     */
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
     * turn the root's own layout_ attributes into layout params. The caller must then place the
     * returned root in a container itself.
     */
    public static CoinLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, or addView below throws
     * NullPointerException. When attachToParent is false, viewGroup is only handed to the
     * inflater so the root gets layout params suited to that parent.
     */
    public static CoinLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here. With true, the inflater would return the parent
        // rather than the new root, and bind would then search the parent. Attaching is done by
        // hand just below instead, after viewGroup has been used to build suitable layout params
        // for vi.
        final View vi = layoutInflater.inflate(R.layout.activity_coin3, viewGroup, false);
        // Adding after inflation keeps vi as the value handed to bind, whether or not it was
        // attached.
        if (attachToParent) {
            viewGroup.addView(vi);
        }
        // If bind throws for a missing child, vi stays added to viewGroup when attachToParent was
        // true, because nothing here removes it.
        return bind(vi);
    }

    /**
     * Checks each required child in a fixed order and casts it to the type its field declares. The
     * nested ifs make the first null stop the chain, and that lookup's ID is still in id when
     * control reaches the throw at the end. Nothing is cached, so each call searches the tree
     * again and returns a new holder. view must be the layout's root, because the lookups search
     * below it and the root itself is cast to RelativeLayout partway through.
     */
    public static CoinLayoutBinding bind(View view) {
        // id is written before each lookup so that, if the lookup returns null, it still holds
        // that lookup's ID when control drops to the error path. Example: if dan_mu_view is
        // missing, no other ID is tried and the message names dan_mu_view.
        int id = R.id.dan_mu_view;
        // findChildViewById returns null when no view below view carries the ID. A DanMuView with
        // this ID at any depth under the root passes the check.
        DanMuView danMuView = (DanMuView) ViewBindings.findChildViewById(view, R.id.dan_mu_view);
        if (danMuView != null) {
            id = R.id.et_chat;
            // The cast to TextEditTextView throws ClassCastException at once if the view found has
            // an unrelated class. In that case the missing-view message is never built.
            TextEditTextView chatEditText = (TextEditTextView) ViewBindings.findChildViewById(view, R.id.et_chat);
            if (chatEditText != null) {
                id = R.id.iv_chat_content_open_close;
                // iv_chat_content_open_close fills chatContentToggle. It is the third ID in the
                // chain, so it is checked only after the two views above have been found.
                MaskImageView chatContentToggle = (MaskImageView) ViewBindings.findChildViewById(view, R.id.iv_chat_content_open_close);
                if (chatContentToggle != null) {
                    id = R.id.iv_fix;
                    // Each lookup sits one block deeper than the one before. To add a required
                    // view, assign id, look the view up, open a new if around the rest, then pass
                    // the local to the constructor at the position of its new parameter.
                    MaskImageView fixImage = (MaskImageView) ViewBindings.findChildViewById(view, R.id.iv_fix);
                    if (fixImage != null) {
                        id = R.id.iv_input;
                        // Cast to AppCompatImageView, while the image lookups around it cast to
                        // MaskImageView. The view under iv_input must be an AppCompatImageView or
                        // a subclass of it.
                        AppCompatImageView inputImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_input);
                        if (inputImage != null) {
                            id = R.id.iv_recharge_exchange;
                            // iv_recharge_exchange is sixth in the chain. A failure here means the
                            // five views above were found, and the message names this ID.
                            MaskImageView rechargeExchangeImage = (MaskImageView) ViewBindings.findChildViewById(view, R.id.iv_recharge_exchange);
                            if (rechargeExchangeImage != null) {
                                id = R.id.iv_room_charter;
                                MaskImageView roomCharterImage = (MaskImageView) ViewBindings.findChildViewById(view, R.id.iv_room_charter);
                                if (roomCharterImage != null) {
                                    id = R.id.iv_settlement;
                                    MaskImageView settlementImage = (MaskImageView) ViewBindings.findChildViewById(view, R.id.iv_settlement);
                                    if (settlementImage != null) {
                                        id = R.id.iv_strategy_tip;
                                        MaskImageView strategyTipImage = (MaskImageView) ViewBindings.findChildViewById(view, R.id.iv_strategy_tip);
                                        if (strategyTipImage != null) {
                                            id = R.id.iv_tools;
                                            // iv_tools and ll_tools, looked up later, are separate
                                            // required views. toolsImage is searched for from the
                                            // root, not inside toolsLayout.
                                            MaskImageView toolsImage = (MaskImageView) ViewBindings.findChildViewById(view, R.id.iv_tools);
                                            if (toolsImage != null) {
                                                id = R.id.layout_catch_loach_playing;
                                                // First LinearLayoutCompat in the chain. It is tried
                                                // only after all ten lookups above have succeeded.
                                                LinearLayoutCompat catchLoachPlayingLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.layout_catch_loach_playing);
                                                if (catchLoachPlayingLayout != null) {
                                                    id = R.id.ll_btn;
                                                    LinearLayoutCompat buttonLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_btn);
                                                    if (buttonLayout != null) {
                                                        id = R.id.ll_chat;
                                                        // ll_chat is one of several chat views checked at
                                                        // different points. et_chat is found near the start,
                                                        // recyclerView_chat further down, and rl_chat and
                                                        // rl_chat_inner after the root cast.
                                                        LinearLayoutCompat chatLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_chat);
                                                        if (chatLayout != null) {
                                                            id = R.id.ll_count_down;
                                                            LinearLayoutCompat countDownLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_count_down);
                                                            if (countDownLayout != null) {
                                                                id = R.id.ll_go;
                                                                LinearLayoutCompat goLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_go);
                                                                if (goLayout != null) {
                                                                    id = R.id.ll_left_button;
                                                                    // ll_left_button fills leftButtonLayout.
                                                                    // rl_left_button, looked up later, is a different ID
                                                                    // for leftButtonRelativeLayout, and both must be
                                                                    // present.
                                                                    LinearLayoutCompat leftButtonLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_left_button);
                                                                    if (leftButtonLayout != null) {
                                                                        id = R.id.ll_machine;
                                                                        LinearLayoutCompat machineLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_machine);
                                                                        if (machineLayout != null) {
                                                                            id = R.id.ll_occupy;
                                                                            LinearLayoutCompat occupyLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_occupy);
                                                                            if (occupyLayout != null) {
                                                                                id = R.id.ll_occupy_button;
                                                                                // ll_occupy_button is looked up after ll_occupy but
                                                                                // on its own. Every lookup starts from view, so the
                                                                                // button layout need not sit inside occupyLayout for
                                                                                // this to succeed.
                                                                                LinearLayoutCompat occupyButtonLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_occupy_button);
                                                                                if (occupyButtonLayout != null) {
                                                                                    id = R.id.ll_share;
                                                                                    LinearLayoutCompat shareLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_share);
                                                                                    if (shareLayout != null) {
                                                                                        id = R.id.ll_tools;
                                                                                        LinearLayoutCompat toolsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_tools);
                                                                                        if (toolsLayout != null) {
                                                                                            id = R.id.ll_tools_inner;
                                                                                            // ll_tools_inner is also searched from the root, not
                                                                                            // from toolsLayout. Its place in the tree does not
                                                                                            // affect the lookup, only its presence.
                                                                                            LinearLayoutCompat toolsInnerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_tools_inner);
                                                                                            if (toolsInnerLayout != null) {
                                                                                                id = R.id.ll_user;
                                                                                                // ll_user is checked here, while rl_inner_user and
                                                                                                // rl_top_user come after the root cast. The three
                                                                                                // are bound to separate fields.
                                                                                                LinearLayoutCompat userLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_user);
                                                                                                if (userLayout != null) {
                                                                                                    id = R.id.ll_waiting_game;
                                                                                                    // Last lookup under an ll_ ID. When it succeeds, 24
                                                                                                    // views have been found so far.
                                                                                                    LinearLayoutCompat waitingGameLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_waiting_game);
                                                                                                    if (waitingGameLayout != null) {
                                                                                                        id = R.id.recyclerView_chat;
                                                                                                        // Both RecyclerViews are only located here. bind
                                                                                                        // sets no adapter or layout manager on them, so
                                                                                                        // whoever holds the binding must configure them
                                                                                                        // before any rows can appear.
                                                                                                        RecyclerView chatRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView_chat);
                                                                                                        if (chatRecyclerView != null) {
                                                                                                            id = R.id.recyclerView_switch_room;
                                                                                                            // switchRoomRecyclerView is the last lookup before
                                                                                                            // the root cast. Once it passes, the root is cast
                                                                                                            // with no null check.
                                                                                                            RecyclerView switchRoomRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView_switch_room);
                                                                                                            if (switchRoomRecyclerView != null) {
                                                                                                                // The root itself is cast, not searched for, so no
                                                                                                                // id assignment comes before it. A root that is not
                                                                                                                // a RelativeLayout throws ClassCastException here,
                                                                                                                // but only after the 26 lookups above have
                                                                                                                // succeeded, so a missing earlier child is reported
                                                                                                                // first.
                                                                                                                RelativeLayout rootLayout = (RelativeLayout) view;
                                                                                                                id = R.id.rl_chat;
                                                                                                                // id changes only after the root cast. If the cast
                                                                                                                // above throws, the exception skips the error path
                                                                                                                // at the end, so the value left in id is never used.
                                                                                                                RelativeLayout chatRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_chat);
                                                                                                                if (chatRelativeLayout != null) {
                                                                                                                    id = R.id.rl_chat_inner;
                                                                                                                    RelativeLayout chatInnerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_chat_inner);
                                                                                                                    if (chatInnerLayout != null) {
                                                                                                                        id = R.id.rl_expand;
                                                                                                                        // Cast to LinearLayoutCompat, though RelativeLayout
                                                                                                                        // lookups surround it. The view under rl_expand must
                                                                                                                        // be a LinearLayoutCompat or a subclass of it.
                                                                                                                        LinearLayoutCompat expandLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.rl_expand);
                                                                                                                        if (expandLayout != null) {
                                                                                                                            id = R.id.rl_inner_user;
                                                                                                                            RelativeLayout innerUserLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_inner_user);
                                                                                                                            if (innerUserLayout != null) {
                                                                                                                                id = R.id.rl_left_button;
                                                                                                                                RelativeLayout leftButtonRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_left_button);
                                                                                                                                if (leftButtonRelativeLayout != null) {
                                                                                                                                    id = R.id.rl_machine;
                                                                                                                                    // rl_machine pairs with ll_machine found earlier.
                                                                                                                                    // Each is looked up from the root on its own and
                                                                                                                                    // stored in its own field.
                                                                                                                                    RelativeLayout machineRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_machine);
                                                                                                                                    if (machineRelativeLayout != null) {
                                                                                                                                        id = R.id.rl_refund_text;
                                                                                                                                        // refundTextLayout is checked here, well before the
                                                                                                                                        // four refund texts near the end of the chain. A
                                                                                                                                        // layout that lacks the whole refund block is
                                                                                                                                        // therefore reported as missing rl_refund_text.
                                                                                                                                        RelativeLayout refundTextLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_refund_text);
                                                                                                                                        if (refundTextLayout != null) {
                                                                                                                                            id = R.id.rl_top_right;
                                                                                                                                            RelativeLayout topRightLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_top_right);
                                                                                                                                            if (topRightLayout != null) {
                                                                                                                                                id = R.id.rl_top_user;
                                                                                                                                                // rl_top_user is the last RelativeLayout lookup.
                                                                                                                                                // After it, every ID begins with tv_ except the
                                                                                                                                                // final videoView.
                                                                                                                                                RelativeLayout topUserLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_top_user);
                                                                                                                                                if (topUserLayout != null) {
                                                                                                                                                    id = R.id.tv_back;
                                                                                                                                                    ShapeTextViewDarkColor backText = (ShapeTextViewDarkColor) ViewBindings.findChildViewById(view, R.id.tv_back);
                                                                                                                                                    if (backText != null) {
                                                                                                                                                        id = R.id.tv_catch_loach_catch;
                                                                                                                                                        ShapeTextViewDarkColor catchLoachCatchText = (ShapeTextViewDarkColor) ViewBindings.findChildViewById(view, R.id.tv_catch_loach_catch);
                                                                                                                                                        if (catchLoachCatchText != null) {
                                                                                                                                                            id = R.id.tv_catch_loach_count_down;
                                                                                                                                                            // tv_catch_loach_count_down is cast to
                                                                                                                                                            // AppCompatTextView, while its two catch_loach
                                                                                                                                                            // neighbours are cast to ShapeTextViewDarkColor.
                                                                                                                                                            // Each cast must match the class used in the layout.
                                                                                                                                                            AppCompatTextView catchLoachCountDownText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_catch_loach_count_down);
                                                                                                                                                            if (catchLoachCountDownText != null) {
                                                                                                                                                                id = R.id.tv_catch_loach_push_coin;
                                                                                                                                                                ShapeTextViewDarkColor catchLoachPushCoinText = (ShapeTextViewDarkColor) ViewBindings.findChildViewById(view, R.id.tv_catch_loach_push_coin);
                                                                                                                                                                if (catchLoachPushCoinText != null) {
                                                                                                                                                                    id = R.id.tv_center;
                                                                                                                                                                    AppCompatTextView centerText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_center);
                                                                                                                                                                    if (centerText != null) {
                                                                                                                                                                        id = R.id.tv_charter_card_count_down_time;
                                                                                                                                                                        // The resource name is
                                                                                                                                                                        // tv_charter_card_count_down_time, while the field
                                                                                                                                                                        // is charterCardCountDownText. When tracing a
                                                                                                                                                                        // failure message, search for the ID rather than the
                                                                                                                                                                        // field name.
                                                                                                                                                                        AppCompatTextView charterCardCountDownText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_charter_card_count_down_time);
                                                                                                                                                                        if (charterCardCountDownText != null) {
                                                                                                                                                                            id = R.id.tv_chat_send;
                                                                                                                                                                            ShapeTextView chatSendText = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.tv_chat_send);
                                                                                                                                                                            if (chatSendText != null) {
                                                                                                                                                                                id = R.id.tv_coin;
                                                                                                                                                                                AppCompatTextView coinText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_coin);
                                                                                                                                                                                if (coinText != null) {
                                                                                                                                                                                    id = R.id.tv_count_down;
                                                                                                                                                                                    // Example of the failure path. If tv_count_down is
                                                                                                                                                                                    // absent, id is R.id.tv_count_down after the
                                                                                                                                                                                    // assignment above and countDownText is null. Every
                                                                                                                                                                                    // deeper block is skipped, and the method falls
                                                                                                                                                                                    // through the closing braces to throw with
                                                                                                                                                                                    // tv_count_down in the message.
                                                                                                                                                                                    AppCompatTextView countDownText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_count_down);
                                                                                                                                                                                    if (countDownText != null) {
                                                                                                                                                                                        id = R.id.tv_count_down_tip;
                                                                                                                                                                                        AppCompatTextView countDownTipText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_count_down_tip);
                                                                                                                                                                                        if (countDownTipText != null) {
                                                                                                                                                                                            id = R.id.tv_go;
                                                                                                                                                                                            // tv_go is the 46th lookup. goLayout from ll_go was
                                                                                                                                                                                            // found at the 15th, so both halves of that pair are
                                                                                                                                                                                            // required.
                                                                                                                                                                                            AppCompatTextView goText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_go);
                                                                                                                                                                                            if (goText != null) {
                                                                                                                                                                                                id = R.id.tv_lottery;
                                                                                                                                                                                                AppCompatTextView lotteryText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_lottery);
                                                                                                                                                                                                if (lotteryText != null) {
                                                                                                                                                                                                    id = R.id.tv_machine_name;
                                                                                                                                                                                                    AppCompatTextView machineNameText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_machine_name);
                                                                                                                                                                                                    if (machineNameText != null) {
                                                                                                                                                                                                        id = R.id.tv_notice;
                                                                                                                                                                                                        AppCompatTextView noticeText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_notice);
                                                                                                                                                                                                        if (noticeText != null) {
                                                                                                                                                                                                            id = R.id.tv_occupy_count;
                                                                                                                                                                                                            // tv_occupy_count and tv_occupy_tip, the next
                                                                                                                                                                                                            // lookup, are bound one after the other. Only the
                                                                                                                                                                                                            // first of the two to be missing is named.
                                                                                                                                                                                                            AppCompatTextView occupyCountText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_occupy_count);
                                                                                                                                                                                                            if (occupyCountText != null) {
                                                                                                                                                                                                                id = R.id.tv_occupy_tip;
                                                                                                                                                                                                                AppCompatTextView occupyTipText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_occupy_tip);
                                                                                                                                                                                                                if (occupyTipText != null) {
                                                                                                                                                                                                                    id = R.id.tv_refund_num;
                                                                                                                                                                                                                    AppCompatTextView refundNumText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_refund_num);
                                                                                                                                                                                                                    if (refundNumText != null) {
                                                                                                                                                                                                                        id = R.id.tv_refund_text1;
                                                                                                                                                                                                                        // The three refund texts are fetched in numeric
                                                                                                                                                                                                                        // order. The first one missing is the one reported.
                                                                                                                                                                                                                        AppCompatTextView refundText1 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_refund_text1);
                                                                                                                                                                                                                        if (refundText1 != null) {
                                                                                                                                                                                                                            id = R.id.tv_refund_text2;
                                                                                                                                                                                                                            AppCompatTextView refundText2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_refund_text2);
                                                                                                                                                                                                                            if (refundText2 != null) {
                                                                                                                                                                                                                                id = R.id.tv_refund_text3;
                                                                                                                                                                                                                                AppCompatTextView refundText3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_refund_text3);
                                                                                                                                                                                                                                if (refundText3 != null) {
                                                                                                                                                                                                                                    id = R.id.tv_switch_position;
                                                                                                                                                                                                                                    AppCompatTextView switchPositionText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_switch_position);
                                                                                                                                                                                                                                    if (switchPositionText != null) {
                                                                                                                                                                                                                                        id = R.id.tv_watch_count;
                                                                                                                                                                                                                                        // watchCountText is the next-to-last lookup, and
                                                                                                                                                                                                                                        // only the video view follows.
                                                                                                                                                                                                                                        AppCompatTextView watchCountText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_watch_count);
                                                                                                                                                                                                                                        if (watchCountText != null) {
                                                                                                                                                                                                                                            id = R.id.videoView;
                                                                                                                                                                                                                                            // Last lookup in the chain. The view type comes from
                                                                                                                                                                                                                                            // the com.tencent.rtmp.ui package imported at the
                                                                                                                                                                                                                                            // top. When this succeeds, every required view is
                                                                                                                                                                                                                                            // present and the holder is built below.
                                                                                                                                                                                                                                            TXCloudVideoView videoView = (TXCloudVideoView) ViewBindings.findChildViewById(view, R.id.videoView);
                                                                                                                                                                                                                                            if (videoView != null) {
                                                                                                                                                                                                                                                // The only return in bind, reached only when every
                                                                                                                                                                                                                                                // lookup above returned non-null. rootLayout is
                                                                                                                                                                                                                                                // passed twice, first as rootView and again in the
                                                                                                                                                                                                                                                // rootLayout slot. The argument order must match the
                                                                                                                                                                                                                                                // constructor's parameter list exactly.
                                                                                                                                                                                                                                                return new CoinLayoutBinding(rootLayout, danMuView, chatEditText, chatContentToggle, fixImage, inputImage, rechargeExchangeImage, roomCharterImage, settlementImage, strategyTipImage, toolsImage, catchLoachPlayingLayout, buttonLayout, chatLayout, countDownLayout, goLayout, leftButtonLayout, machineLayout, occupyLayout, occupyButtonLayout, shareLayout, toolsLayout, toolsInnerLayout, userLayout, waitingGameLayout, chatRecyclerView, switchRoomRecyclerView, rootLayout, chatRelativeLayout, chatInnerLayout, expandLayout, innerUserLayout, leftButtonRelativeLayout, machineRelativeLayout, refundTextLayout, topRightLayout, topUserLayout, backText, catchLoachCatchText, catchLoachCountDownText, catchLoachPushCoinText, centerText, charterCardCountDownText, chatSendText, coinText, countDownText, countDownTipText, goText, lotteryText, machineNameText, noticeText, occupyCountText, occupyTipText, refundNumText, refundText1, refundText2, refundText3, switchPositionText, watchCountText, videoView);
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because the successful path returns inside
        // the nested ifs. getResourceName turns the numeric ID into a name of the form
        // package:type/entry, for example one ending in id/tv_go. It throws
        // Resources.NotFoundException if the ID cannot be resolved.
        final String missingId = view.getResources().getResourceName(id);
        // The message names only the first missing ID. Any later missing views are not reported
        // until this one exists and bind runs again.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
