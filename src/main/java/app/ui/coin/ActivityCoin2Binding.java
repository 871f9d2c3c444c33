/*
 * Collects typed references to the views of the activity_coin2 layout so callers can reach each
 * widget through a final field instead of repeated findViewById calls. One inflate overload builds
 * the view tree from R.layout.activity_coin2 and hands the root to bind. bind looks up each child
 * id in a fixed order, casts each result to the field's widget type, and passes them all, with the
 * root itself twice, to the constructor. If any lookup comes back null, bind throws a
 * NullPointerException naming that id, so an instance obtained through bind or inflate never holds
 * a null view. Every field is assigned once in the constructor and never changes afterwards.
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
 * View binding for the activity_coin2 layout.
 */
public final class ActivityCoin2Binding {
    /**
     * Top-level view of the layout, typed RelativeLayout. Through bind it is the same object as
     * rootLayout, because bind casts the view it was given and passes that one reference in both
     * positions. getRootView returns this field.
     */
    public final RelativeLayout rootView;

    /**
     * Second reference to the root RelativeLayout. It is not found by id like the other fields.
     * bind casts the view it was handed, so this field can never trigger the missing-view
     * exception, only a ClassCastException when the root is a ViewGroup of another type.
     */
    public final RelativeLayout rootLayout;

    /**
     * Bound from R.id.rl_chat. Both bind's cast and this field type require that id to sit on a
     * RelativeLayout or a subclass of it.
     */
    public final RelativeLayout chatContainer;

    /**
     * Bound from R.id.rl_chat_inner. The layout must give that id to a RelativeLayout, or bind
     * fails with a ClassCastException rather than the missing-view exception.
     */
    public final RelativeLayout chatInnerContainer;

    /**
     * Bound from R.id.rl_inner_user, looked up right after rl_expand and before rl_left_button.
     */
    public final RelativeLayout innerUserContainer;

    /**
     * Bound from R.id.rl_left_button. This is a different view from leftButtonLayout, which comes
     * from R.id.ll_left_button.
     */
    public final RelativeLayout leftButtonContainer;

    /**
     * Bound from R.id.rl_machine. machineLayout comes from the separate id R.id.ll_machine.
     */
    public final RelativeLayout machineContainer;

    /**
     * Bound from R.id.rl_refund_text. It is the only container among the refund views; the four
     * refund text fields have their own ids.
     */
    public final RelativeLayout refundTextContainer;

    /**
     * Bound from R.id.rl_top_right, the next-to-last of the rl_ ids that bind checks.
     */
    public final RelativeLayout topRightContainer;

    /**
     * Bound from R.id.rl_top_user. It is the last RelativeLayout lookup; tv_back is checked right
     * after it.
     */
    public final RelativeLayout topUserContainer;
    /**
     * Bound from R.id.dan_mu_view, the first id bind resolves. A tree without this view therefore
     * fails before any other id is checked, and the exception message names dan_mu_view.
     */
    public final DanMuView danMuView;
    /**
     * Bound from R.id.et_chat and typed as the project's TextEditTextView, so bind's cast needs
     * that id on that class or a subclass of it.
     */
    public final TextEditTextView chatEditText;
    /**
     * Bound from R.id.iv_chat_content_open_close, typed MaskImageView like most of the image
     * fields here.
     */
    public final MaskImageView chatContentOpenCloseImage;
    /**
     * Bound from R.id.iv_fix. If this id is absent, bind stops after three successful lookups and
     * the message names iv_fix.
     */
    public final MaskImageView fixImage;
    /**
     * Bound from R.id.iv_input. It is the only image field typed AppCompatImageView rather than
     * MaskImageView, so the layout may use a plain AppCompatImageView for this id.
     */
    public final AppCompatImageView inputImage;
    /**
     * Bound from R.id.iv_recharge_exchange, cast to MaskImageView.
     */
    public final MaskImageView rechargeExchangeImage;
    /**
     * Bound from R.id.iv_room_charter, cast to MaskImageView.
     */
    public final MaskImageView roomCharterImage;
    /**
     * Bound from R.id.iv_settlement, cast to MaskImageView.
     */
    public final MaskImageView settlementImage;
    /**
     * Bound from R.id.iv_strategy_tip, cast to MaskImageView.
     */
    public final MaskImageView strategyTipImage;
    /**
     * Bound from R.id.iv_tools, the last of the ten image and widget lookups that open bind.
     */
    public final MaskImageView toolsImage;
    /**
     * Bound from R.id.layout_jump_ball_playing. It is the only LinearLayoutCompat id that does not
     * start with ll_, and it is checked first among them.
     */
    public final LinearLayoutCompat jumpBallPlayingLayout;
    /**
     * Bound from R.id.ll_btn.
     */
    public final LinearLayoutCompat btnLayout;
    /**
     * Bound from R.id.ll_chat. This is a separate view from chatContainer (rl_chat) and
     * chatInnerContainer (rl_chat_inner).
     */
    public final LinearLayoutCompat chatLayout;
    /**
     * Bound from R.id.ll_count_down. countDownTextView and countDownTipTextView come from their
     * own tv_ ids.
     */
    public final LinearLayoutCompat countDownLayout;
    /**
     * Bound from R.id.ll_go. goTextView comes from R.id.tv_go.
     */
    public final LinearLayoutCompat goLayout;
    /**
     * Bound from R.id.ll_left_button.
     */
    public final LinearLayoutCompat leftButtonLayout;
    /**
     * Bound from R.id.ll_machine.
     */
    public final LinearLayoutCompat machineLayout;
    /**
     * Bound from R.id.ll_occupy. occupyButtonLayout below comes from the distinct id
     * R.id.ll_occupy_button.
     */
    public final LinearLayoutCompat occupyLayout;
    /**
     * Bound from R.id.ll_occupy_button.
     */
    public final LinearLayoutCompat occupyButtonLayout;
    /**
     * Bound from R.id.ll_share.
     */
    public final LinearLayoutCompat shareLayout;
    /**
     * Bound from R.id.ll_tools. toolsInnerLayout comes from R.id.ll_tools_inner, and both are
     * resolved by searching from the root, not from each other.
     */
    public final LinearLayoutCompat toolsLayout;
    /**
     * Bound from R.id.ll_tools_inner.
     */
    public final LinearLayoutCompat toolsInnerLayout;
    /**
     * Bound from R.id.ll_user.
     */
    public final LinearLayoutCompat userLayout;
    /**
     * Bound from R.id.ll_waiting_game, the last ll_ id checked before the two RecyclerViews.
     */
    public final LinearLayoutCompat waitingGameLayout;
    /**
     * Bound from R.id.recyclerView_chat. Only the view reference is stored here; attaching an
     * adapter or layout manager is left to the caller.
     */
    public final RecyclerView chatRecyclerView;
    /**
     * Bound from R.id.recyclerView_switch_room. It is the last lookup before bind casts the root
     * to RelativeLayout.
     */
    public final RecyclerView switchRoomRecyclerView;
    /**
     * Bound from R.id.rl_expand but typed LinearLayoutCompat despite the rl_ prefix. The layout
     * must declare that id on a LinearLayoutCompat or a subclass of it, or the cast in bind throws
     * a ClassCastException.
     */
    public final LinearLayoutCompat expandLayout;
    /**
     * Bound from R.id.tv_back and typed ShapeTextViewDarkColor. It is the first of the tv_
     * lookups.
     */
    public final ShapeTextViewDarkColor backTextView;
    /**
     * Bound from R.id.tv_center.
     */
    public final AppCompatTextView centerTextView;
    /**
     * Bound from R.id.tv_charter_card_count_down_time; the field name drops the trailing "time" of
     * the id.
     */
    public final AppCompatTextView charterCardCountDownTextView;
    /**
     * Bound from R.id.tv_chat_send. It is the only field typed ShapeTextView, as opposed to
     * ShapeTextViewDarkColor or AppCompatTextView.
     */
    public final ShapeTextView chatSendTextView;
    /**
     * Bound from R.id.tv_coin.
     */
    public final AppCompatTextView coinTextView;
    /**
     * Bound from R.id.tv_count_down.
     */
    public final AppCompatTextView countDownTextView;
    /**
     * Bound from R.id.tv_count_down_tip.
     */
    public final AppCompatTextView countDownTipTextView;
    /**
     * Bound from R.id.tv_get_coin_jump_ball, typed ShapeTextViewDarkColor.
     */
    public final ShapeTextViewDarkColor getCoinJumpBallTextView;
    /**
     * Bound from R.id.tv_go.
     */
    public final AppCompatTextView goTextView;
    /**
     * Bound from R.id.tv_jump_ball_count_down.
     */
    public final AppCompatTextView jumpBallCountDownTextView;
    /**
     * Bound from R.id.tv_lottery.
     */
    public final AppCompatTextView lotteryTextView;
    /**
     * Bound from R.id.tv_machine_name.
     */
    public final AppCompatTextView machineNameTextView;
    /**
     * Bound from R.id.tv_notice.
     */
    public final AppCompatTextView noticeTextView;
    /**
     * Bound from R.id.tv_occupy_count.
     */
    public final AppCompatTextView occupyCountTextView;
    /**
     * Bound from R.id.tv_occupy_tip.
     */
    public final AppCompatTextView occupyTipTextView;
    /**
     * Bound from R.id.tv_push_ball_jump_ball, typed ShapeTextViewDarkColor.
     */
    public final ShapeTextViewDarkColor pushBallJumpBallTextView;
    /**
     * Bound from R.id.tv_push_coin_jump_ball, typed ShapeTextViewDarkColor.
     */
    public final ShapeTextViewDarkColor pushCoinJumpBallTextView;
    /**
     * Bound from R.id.tv_refund_num.
     */
    public final AppCompatTextView refundNumTextView;
    /**
     * Bound from R.id.tv_refund_text1. The three numbered refund texts are looked up in order 1,
     * 2, 3, so the lowest-numbered missing one is the one reported.
     */
    public final AppCompatTextView refundText1TextView;
    /**
     * Bound from R.id.tv_refund_text2.
     */
    public final AppCompatTextView refundText2TextView;
    /**
     * Bound from R.id.tv_refund_text3.
     */
    public final AppCompatTextView refundText3TextView;
    /**
     * Bound from R.id.tv_switch_position.
     */
    public final AppCompatTextView switchPositionTextView;
    /**
     * Bound from R.id.tv_watch_count, the next-to-last lookup in bind.
     */
    public final AppCompatTextView watchCountTextView;
    /**
     * Bound from R.id.videoView, the final lookup. All fifty-eight earlier lookups must succeed
     * before this id is checked, so an error naming videoView means every other view was found.
     */
    public final TXCloudVideoView videoView;

    /**
     * Stores each view exactly as passed, with no null checks and no lookups of its own, so
     * non-null values are guaranteed only when it is reached through bind. The parameter order
     * does not follow the field order: rootLayout sits between switchRoomRecyclerView and
     * chatContainer, and expandLayout between chatInnerContainer and innerUserContainer. A caller
     * must therefore match arguments to parameters by position, not by field declaration order.
     */
    public ActivityCoin2Binding(RelativeLayout rootView,
                                 DanMuView danMuView,
                                 TextEditTextView chatEditText,
                                 MaskImageView chatContentOpenCloseImage,
                                 MaskImageView fixImage,
                                 AppCompatImageView inputImage,
                                 MaskImageView rechargeExchangeImage,
                                 MaskImageView roomCharterImage,
                                 MaskImageView settlementImage,
                                 MaskImageView strategyTipImage,
                                 MaskImageView toolsImage,
                                 LinearLayoutCompat jumpBallPlayingLayout,
                                 LinearLayoutCompat btnLayout,
                                 LinearLayoutCompat chatLayout,
                                 LinearLayoutCompat countDownLayout,
                                 LinearLayoutCompat goLayout,
                                 LinearLayoutCompat leftButtonLayout,
                                 LinearLayoutCompat machineLayout,
                                 LinearLayoutCompat occupyLayout,
                                 LinearLayoutCompat occupyButtonLayout,
                                 LinearLayoutCompat shareLayout,
                                 LinearLayoutCompat toolsLayout,
                                 LinearLayoutCompat toolsInnerLayout,
                                 LinearLayoutCompat userLayout,
                                 LinearLayoutCompat waitingGameLayout,
                                 RecyclerView chatRecyclerView,
                                 RecyclerView switchRoomRecyclerView,
                                 RelativeLayout rootLayout,
                                 RelativeLayout chatContainer,
                                 RelativeLayout chatInnerContainer,
                                 LinearLayoutCompat expandLayout,
                                 RelativeLayout innerUserContainer,
                                 RelativeLayout leftButtonContainer,
                                 RelativeLayout machineContainer,
                                 RelativeLayout refundTextContainer,
                                 RelativeLayout topRightContainer,
                                 RelativeLayout topUserContainer,
                                 ShapeTextViewDarkColor backTextView,
                                 AppCompatTextView centerTextView,
                                 AppCompatTextView charterCardCountDownTextView,
                                 ShapeTextView chatSendTextView,
                                 AppCompatTextView coinTextView,
                                 AppCompatTextView countDownTextView,
                                 AppCompatTextView countDownTipTextView,
                                 ShapeTextViewDarkColor getCoinJumpBallTextView,
                                 AppCompatTextView goTextView,
                                 AppCompatTextView jumpBallCountDownTextView,
                                 AppCompatTextView lotteryTextView,
                                 AppCompatTextView machineNameTextView,
                                 AppCompatTextView noticeTextView,
                                 AppCompatTextView occupyCountTextView,
                                 AppCompatTextView occupyTipTextView,
                                 ShapeTextViewDarkColor pushBallJumpBallTextView,
                                 ShapeTextViewDarkColor pushCoinJumpBallTextView,
                                 AppCompatTextView refundNumTextView,
                                 AppCompatTextView refundText1TextView,
                                 AppCompatTextView refundText2TextView,
                                 AppCompatTextView refundText3TextView,
                                 AppCompatTextView switchPositionTextView,
                                 AppCompatTextView watchCountTextView,
                                 TXCloudVideoView videoView
    ) {
        // Each line copies one reference into a final field. The order of these assignments has no
        // effect, but every final field must be assigned exactly once in this constructor or the
        // class will not compile.
        this.rootView = rootView;
        this.danMuView = danMuView;
        this.chatEditText = chatEditText;
        this.chatContentOpenCloseImage = chatContentOpenCloseImage;
        this.fixImage = fixImage;
        this.inputImage = inputImage;
        this.rechargeExchangeImage = rechargeExchangeImage;
        this.roomCharterImage = roomCharterImage;
        this.settlementImage = settlementImage;
        this.strategyTipImage = strategyTipImage;
        this.toolsImage = toolsImage;
        this.jumpBallPlayingLayout = jumpBallPlayingLayout;
        this.btnLayout = btnLayout;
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
        // When called from bind, this receives the same object as rootView.
        this.rootLayout = rootLayout;
        this.chatContainer = chatContainer;
        this.chatInnerContainer = chatInnerContainer;
        // expandLayout is declared with the LinearLayoutCompat fields but assigned here among the
        // RelativeLayout containers, matching its parameter position.
        this.expandLayout = expandLayout;
        this.innerUserContainer = innerUserContainer;
        this.leftButtonContainer = leftButtonContainer;
        this.machineContainer = machineContainer;
        this.refundTextContainer = refundTextContainer;
        this.topRightContainer = topRightContainer;
        this.topUserContainer = topUserContainer;
        this.backTextView = backTextView;
        this.centerTextView = centerTextView;
        this.charterCardCountDownTextView = charterCardCountDownTextView;
        this.chatSendTextView = chatSendTextView;
        this.coinTextView = coinTextView;
        this.countDownTextView = countDownTextView;
        this.countDownTipTextView = countDownTipTextView;
        this.getCoinJumpBallTextView = getCoinJumpBallTextView;
        this.goTextView = goTextView;
        this.jumpBallCountDownTextView = jumpBallCountDownTextView;
        this.lotteryTextView = lotteryTextView;
        this.machineNameTextView = machineNameTextView;
        this.noticeTextView = noticeTextView;
        this.occupyCountTextView = occupyCountTextView;
        this.occupyTipTextView = occupyTipTextView;
        this.pushBallJumpBallTextView = pushBallJumpBallTextView;
        this.pushCoinJumpBallTextView = pushCoinJumpBallTextView;
        this.refundNumTextView = refundNumTextView;
        this.refundText1TextView = refundText1TextView;
        this.refundText2TextView = refundText2TextView;
        this.refundText3TextView = refundText3TextView;
        this.switchPositionTextView = switchPositionTextView;
        this.watchCountTextView = watchCountTextView;
        // Last assignment. After this point no field of the instance changes, because every field
        // is final.
        this.videoView = videoView;
    }

    /**
     * Resolves the fifty-nine child ids one after another in the order written. It casts each
     * result to the field's type and returns a new binding only when all of them were found.
     * rootView itself is not looked up; it is cast to RelativeLayout and used for both rootView
     * and rootLayout. A view that has a matching id but the wrong class throws ClassCastException
     * at its cast rather than the missing-view exception below.
     */
    public static ActivityCoin2Binding bind(View rootView) {
        // Holds the id of the lookup in progress. It is declared outside the nested blocks so
        // that, after any null result drops through to the throw, it still names the view that was
        // not found.
        int id;
        // Example: if the tree lacks dan_mu_view, id still equals R.id.dan_mu_view. The if below
        // is skipped, control falls past every closing brace to the throw, and the message ends
        // with that view's resource name.
        id = R.id.dan_mu_view;
        // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup. Otherwise
        // it calls findViewById on each direct child in child order, so rootView's own id is never
        // matched, and if the same id appears twice, the view under the earliest child wins.
        DanMuView dan_mu_view = (DanMuView) ViewBindings.findChildViewById(rootView, id);
        // Each nested if continues only on a non-null result. The nesting lets the single throw at
        // the end of the method serve every lookup without a separate error branch per view.
        if (dan_mu_view != null) {
            id = R.id.et_chat;
            TextEditTextView et_chat = (TextEditTextView) ViewBindings.findChildViewById(rootView, id);
            if (et_chat != null) {
                id = R.id.iv_chat_content_open_close;
                MaskImageView iv_chat_content_open_close = (MaskImageView) ViewBindings.findChildViewById(rootView, id);
                if (iv_chat_content_open_close != null) {
                    id = R.id.iv_fix;
                    MaskImageView iv_fix = (MaskImageView) ViewBindings.findChildViewById(rootView, id);
                    if (iv_fix != null) {
                        id = R.id.iv_input;
                        // Cast to AppCompatImageView rather than MaskImageView, so this id may sit
                        // on any AppCompatImageView, including subclasses.
                        AppCompatImageView iv_input = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (iv_input != null) {
                            id = R.id.iv_recharge_exchange;
                            MaskImageView iv_recharge_exchange = (MaskImageView) ViewBindings.findChildViewById(rootView, id);
                            if (iv_recharge_exchange != null) {
                                id = R.id.iv_room_charter;
                                MaskImageView iv_room_charter = (MaskImageView) ViewBindings.findChildViewById(rootView, id);
                                if (iv_room_charter != null) {
                                    id = R.id.iv_settlement;
                                    MaskImageView iv_settlement = (MaskImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (iv_settlement != null) {
                                        id = R.id.iv_strategy_tip;
                                        MaskImageView iv_strategy_tip = (MaskImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (iv_strategy_tip != null) {
                                            id = R.id.iv_tools;
                                            MaskImageView iv_tools = (MaskImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (iv_tools != null) {
                                                id = R.id.layout_jump_ball_playing;
                                                // The LinearLayoutCompat lookups start here and run
                                                // through ll_waiting_game. Each casts to
                                                // LinearLayoutCompat, so one of these ids on a plain
                                                // LinearLayout would fail the cast.
                                                LinearLayoutCompat layout_jump_ball_playing = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                if (layout_jump_ball_playing != null) {
                                                    id = R.id.ll_btn;
                                                    LinearLayoutCompat ll_btn = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                    if (ll_btn != null) {
                                                        id = R.id.ll_chat;
                                                        LinearLayoutCompat ll_chat = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                        if (ll_chat != null) {
                                                            id = R.id.ll_count_down;
                                                            LinearLayoutCompat ll_count_down = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                            if (ll_count_down != null) {
                                                                id = R.id.ll_go;
                                                                LinearLayoutCompat ll_go = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                                if (ll_go != null) {
                                                                    id = R.id.ll_left_button;
                                                                    LinearLayoutCompat ll_left_button = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                                    if (ll_left_button != null) {
                                                                        id = R.id.ll_machine;
                                                                        LinearLayoutCompat ll_machine = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                                        if (ll_machine != null) {
                                                                            id = R.id.ll_occupy;
                                                                            LinearLayoutCompat ll_occupy = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                                            if (ll_occupy != null) {
                                                                                id = R.id.ll_occupy_button;
                                                                                LinearLayoutCompat ll_occupy_button = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                                                if (ll_occupy_button != null) {
                                                                                    id = R.id.ll_share;
                                                                                    LinearLayoutCompat ll_share = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (ll_share != null) {
                                                                                        id = R.id.ll_tools;
                                                                                        LinearLayoutCompat ll_tools = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (ll_tools != null) {
                                                                                            id = R.id.ll_tools_inner;
                                                                                            LinearLayoutCompat ll_tools_inner = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (ll_tools_inner != null) {
                                                                                                id = R.id.ll_user;
                                                                                                LinearLayoutCompat ll_user = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (ll_user != null) {
                                                                                                    id = R.id.ll_waiting_game;
                                                                                                    LinearLayoutCompat ll_waiting_game = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (ll_waiting_game != null) {
                                                                                                        id = R.id.recyclerView_chat;
                                                                                                        // The RecyclerView lookups only fetch the views.
                                                                                                        // Nothing here sets an adapter or layout manager, so
                                                                                                        // a caller must configure them before items can
                                                                                                        // appear.
                                                                                                        RecyclerView recyclerView_chat = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (recyclerView_chat != null) {
                                                                                                            id = R.id.recyclerView_switch_room;
                                                                                                            RecyclerView recyclerView_switch_room = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (recyclerView_switch_room != null) {
                                                                                                                // Reached only after twenty-six successful lookups.
                                                                                                                // A root that is a ViewGroup but not a
                                                                                                                // RelativeLayout passes all of them and then fails
                                                                                                                // here with ClassCastException. A root that is not a
                                                                                                                // ViewGroup never gets this far, because the first
                                                                                                                // lookup returns null and the missing-view exception
                                                                                                                // is thrown instead.
                                                                                                                RelativeLayout rootLayout = (RelativeLayout) rootView;
                                                                                                                id = R.id.rl_chat;
                                                                                                                // The rl_ lookups resume here, after the root cast.
                                                                                                                // The cast has no effect on the search, which still
                                                                                                                // starts from the same rootView.
                                                                                                                RelativeLayout rl_chat = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (rl_chat != null) {
                                                                                                                    id = R.id.rl_chat_inner;
                                                                                                                    RelativeLayout rl_chat_inner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (rl_chat_inner != null) {
                                                                                                                        id = R.id.rl_expand;
                                                                                                                        // The rl_expand id is cast to LinearLayoutCompat,
                                                                                                                        // unlike the surrounding rl_ ids, which are cast to
                                                                                                                        // RelativeLayout. The layout's element type for this
                                                                                                                        // id decides whether the cast succeeds.
                                                                                                                        LinearLayoutCompat rl_expand = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (rl_expand != null) {
                                                                                                                            id = R.id.rl_inner_user;
                                                                                                                            RelativeLayout rl_inner_user = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (rl_inner_user != null) {
                                                                                                                                id = R.id.rl_left_button;
                                                                                                                                RelativeLayout rl_left_button = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (rl_left_button != null) {
                                                                                                                                    id = R.id.rl_machine;
                                                                                                                                    RelativeLayout rl_machine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (rl_machine != null) {
                                                                                                                                        id = R.id.rl_refund_text;
                                                                                                                                        RelativeLayout rl_refund_text = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (rl_refund_text != null) {
                                                                                                                                            id = R.id.rl_top_right;
                                                                                                                                            RelativeLayout rl_top_right = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (rl_top_right != null) {
                                                                                                                                                id = R.id.rl_top_user;
                                                                                                                                                RelativeLayout rl_top_user = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (rl_top_user != null) {
                                                                                                                                                    id = R.id.tv_back;
                                                                                                                                                    // The text-view lookups begin here. Their cast types
                                                                                                                                                    // vary between ShapeTextViewDarkColor, ShapeTextView
                                                                                                                                                    // and AppCompatTextView, so each id must sit on the
                                                                                                                                                    // class its field expects.
                                                                                                                                                    ShapeTextViewDarkColor tv_back = (ShapeTextViewDarkColor) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (tv_back != null) {
                                                                                                                                                        id = R.id.tv_center;
                                                                                                                                                        AppCompatTextView tv_center = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (tv_center != null) {
                                                                                                                                                            id = R.id.tv_charter_card_count_down_time;
                                                                                                                                                            // This local keeps the full id name, while the field
                                                                                                                                                            // it fills is named charterCardCountDownTextView.
                                                                                                                                                            AppCompatTextView tv_charter_card_count_down_time = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (tv_charter_card_count_down_time != null) {
                                                                                                                                                                id = R.id.tv_chat_send;
                                                                                                                                                                // The only cast to ShapeTextView. A
                                                                                                                                                                // ShapeTextViewDarkColor is a different class here
                                                                                                                                                                // unless it happens to extend ShapeTextView.
                                                                                                                                                                ShapeTextView tv_chat_send = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (tv_chat_send != null) {
                                                                                                                                                                    id = R.id.tv_coin;
                                                                                                                                                                    AppCompatTextView tv_coin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (tv_coin != null) {
                                                                                                                                                                        id = R.id.tv_count_down;
                                                                                                                                                                        AppCompatTextView tv_count_down = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (tv_count_down != null) {
                                                                                                                                                                            id = R.id.tv_count_down_tip;
                                                                                                                                                                            AppCompatTextView tv_count_down_tip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (tv_count_down_tip != null) {
                                                                                                                                                                                id = R.id.tv_get_coin_jump_ball;
                                                                                                                                                                                ShapeTextViewDarkColor tv_get_coin_jump_ball = (ShapeTextViewDarkColor) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (tv_get_coin_jump_ball != null) {
                                                                                                                                                                                    id = R.id.tv_go;
                                                                                                                                                                                    AppCompatTextView tv_go = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (tv_go != null) {
                                                                                                                                                                                        id = R.id.tv_jump_ball_count_down;
                                                                                                                                                                                        AppCompatTextView tv_jump_ball_count_down = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (tv_jump_ball_count_down != null) {
                                                                                                                                                                                            id = R.id.tv_lottery;
                                                                                                                                                                                            AppCompatTextView tv_lottery = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (tv_lottery != null) {
                                                                                                                                                                                                id = R.id.tv_machine_name;
                                                                                                                                                                                                AppCompatTextView tv_machine_name = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (tv_machine_name != null) {
                                                                                                                                                                                                    id = R.id.tv_notice;
                                                                                                                                                                                                    AppCompatTextView tv_notice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (tv_notice != null) {
                                                                                                                                                                                                        id = R.id.tv_occupy_count;
                                                                                                                                                                                                        AppCompatTextView tv_occupy_count = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (tv_occupy_count != null) {
                                                                                                                                                                                                            id = R.id.tv_occupy_tip;
                                                                                                                                                                                                            AppCompatTextView tv_occupy_tip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (tv_occupy_tip != null) {
                                                                                                                                                                                                                id = R.id.tv_push_ball_jump_ball;
                                                                                                                                                                                                                ShapeTextViewDarkColor tv_push_ball_jump_ball = (ShapeTextViewDarkColor) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (tv_push_ball_jump_ball != null) {
                                                                                                                                                                                                                    id = R.id.tv_push_coin_jump_ball;
                                                                                                                                                                                                                    ShapeTextViewDarkColor tv_push_coin_jump_ball = (ShapeTextViewDarkColor) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (tv_push_coin_jump_ball != null) {
                                                                                                                                                                                                                        id = R.id.tv_refund_num;
                                                                                                                                                                                                                        // The refund lookups run tv_refund_num, then
                                                                                                                                                                                                                        // tv_refund_text1, 2 and 3, so the first missing one
                                                                                                                                                                                                                        // in that order is the one named in any exception.
                                                                                                                                                                                                                        AppCompatTextView tv_refund_num = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (tv_refund_num != null) {
                                                                                                                                                                                                                            id = R.id.tv_refund_text1;
                                                                                                                                                                                                                            AppCompatTextView tv_refund_text1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (tv_refund_text1 != null) {
                                                                                                                                                                                                                                id = R.id.tv_refund_text2;
                                                                                                                                                                                                                                AppCompatTextView tv_refund_text2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (tv_refund_text2 != null) {
                                                                                                                                                                                                                                    id = R.id.tv_refund_text3;
                                                                                                                                                                                                                                    AppCompatTextView tv_refund_text3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (tv_refund_text3 != null) {
                                                                                                                                                                                                                                        id = R.id.tv_switch_position;
                                                                                                                                                                                                                                        AppCompatTextView tv_switch_position = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                        if (tv_switch_position != null) {
                                                                                                                                                                                                                                            id = R.id.tv_watch_count;
                                                                                                                                                                                                                                            AppCompatTextView tv_watch_count = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                            if (tv_watch_count != null) {
                                                                                                                                                                                                                                                id = R.id.videoView;
                                                                                                                                                                                                                                                // Last lookup. If it succeeds, every required view
                                                                                                                                                                                                                                                // is present and non-null, and the constructor call
                                                                                                                                                                                                                                                // below can go ahead.
                                                                                                                                                                                                                                                TXCloudVideoView videoView = (TXCloudVideoView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                if (videoView != null) {
                                                                                                                                                                                                                                                    // Passes rootLayout twice, first as the
                                                                                                                                                                                                                                                    // constructor's rootView and again in the rootLayout
                                                                                                                                                                                                                                                    // position, so the two fields share one object.
                                                                                                                                                                                                                                                    // Arguments are listed in parameter order, which is
                                                                                                                                                                                                                                                    // why rl_expand appears among the rl_ locals.
                                                                                                                                                                                                                                                    return new ActivityCoin2Binding(rootLayout, dan_mu_view, et_chat, iv_chat_content_open_close, iv_fix, iv_input, iv_recharge_exchange, iv_room_charter, iv_settlement, iv_strategy_tip, iv_tools, layout_jump_ball_playing, ll_btn, ll_chat, ll_count_down, ll_go, ll_left_button, ll_machine, ll_occupy, ll_occupy_button, ll_share, ll_tools, ll_tools_inner, ll_user, ll_waiting_game, recyclerView_chat, recyclerView_switch_room, rootLayout, rl_chat, rl_chat_inner, rl_expand, rl_inner_user, rl_left_button, rl_machine, rl_refund_text, rl_top_right, rl_top_user, tv_back, tv_center, tv_charter_card_count_down_time, tv_chat_send, tv_coin, tv_count_down, tv_count_down_tip, tv_get_coin_jump_ball, tv_go, tv_jump_ball_count_down, tv_lottery, tv_machine_name, tv_notice, tv_occupy_count, tv_occupy_tip, tv_push_ball_jump_ball, tv_push_coin_jump_ball, tv_refund_num, tv_refund_text1, tv_refund_text2, tv_refund_text3, tv_switch_position, tv_watch_count, videoView);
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
        }
        // Reached whenever any lookup returned null, since every failing if falls through to here.
        // getResourceName turns the int in id into a name of the form package:id/entry, for
        // example one ending in id/iv_fix when iv_fix is absent, so the message identifies the
        // first missing view in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates R.layout.activity_coin2 and binds it. parent may be null only when attachToParent
     * is false; with true and a null parent, the addView call below throws a NullPointerException.
     */
    public static ActivityCoin2Binding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // Always inflates with attachToRoot set to false, even when attachToParent is true.
        // Inflating this way still uses a non-null parent to build the root's LayoutParams from
        // its layout_ attributes, and the return value is the inflated root rather than parent.
        View root = inflater.inflate(R.layout.activity_coin2, parent, false);
        // Attaching is done by hand, so the returned root is the layout's own top view in both
        // cases and can be handed straight to bind.
        if (attachToParent) {
            // Runs before bind. If bind then throws because a view is missing, root has already
            // been added to parent and stays there.
            parent.addView(root);
        }
        // Any missing view or wrong-typed root surfaces here as the exception from bind, after
        // inflation has already happened.
        return bind(root);
    }

    /**
     * Inflates without a parent and without attaching. With a null parent, the root's layout_
     * attributes are not turned into LayoutParams, so whatever container later receives the root
     * supplies them.
     */
    public static ActivityCoin2Binding inflate(LayoutInflater inflater) {
        // Passing false keeps the three-argument overload away from addView, so the null parent is
        // never dereferenced.
        return inflate(inflater, null, false);
    }

    /**
     * Returns rootView. Through bind or inflate this is also the same object as rootLayout, typed
     * as RelativeLayout, so callers can use it without a cast.
     */
    public RelativeLayout getRootView() {
        return rootView;
    }

}
