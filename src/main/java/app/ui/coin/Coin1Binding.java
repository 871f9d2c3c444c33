/*
 * Wraps the activity_coin1 layout in a holder of typed, final view references, so callers reach
 * each child without doing their own lookups. Control flows from either inflate overload, which
 * inflates the layout and may add it to a parent, into bind. bind finds every required child by ID
 * in a fixed order and passes them all to the constructor. bind either returns a fully populated
 * instance or throws, naming the first ID it could not find, so it never returns a partly filled
 * binding. The instance keeps no state beyond those references, and getRoot hands back the top
 * RelativeLayout.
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
 * Every field is public and final, so a binding's set of views is fixed once it is created, and a
 * freshly inflated layout needs a new instance. After construction the class only hands out stored
 * references. The views themselves still follow the platform rule that they are touched on the UI
 * thread.
 */
public final class Coin1Binding {
    /**
     * The top view of the layout. bind fills it by casting the view it was given, not by an ID
     * lookup, so it is the very object bind received; getRoot returns it.
     */
    public final RelativeLayout root;
    /**
     * First view bind looks up. If the layout lacks dan_mu_view, the exception names that ID
     * before any other view is checked.
     */
    public final DanMuView danMuView;
    /**
     * Declared as TextEditTextView, so the view with ID et_chat must be that class or a subclass.
     * Any other class there makes bind's cast throw ClassCastException instead of the missing-view
     * error.
     */
    public final TextEditTextView etChat;
    /**
     * The seven MaskImageView fields share one type, so only argument position separates them.
     * bind passes maskImageView to maskImageView7 in this field order, with ivInput, an
     * AppCompatImageView, placed between the second and third.
     */
    public final MaskImageView ivChatContentOpenClose;
    public final MaskImageView ivFix;
    /**
     * A plain AppCompatImageView, unlike its MaskImageView neighbours. Because the types differ,
     * swapping it with one of them in the constructor call would fail to compile rather than
     * quietly misassign a view.
     */
    public final AppCompatImageView ivInput;
    public final MaskImageView ivRechargeExchange;
    public final MaskImageView ivRoomCharter;
    public final MaskImageView ivSettlement;
    public final MaskImageView ivStrategyTip;
    public final MaskImageView ivTools;
    /**
     * First of a run of LinearLayoutCompat fields that ends at llWaitingGame. All share a type, so
     * only argument order matches each field to its lookup in bind.
     */
    public final LinearLayoutCompat llBtn;
    public final LinearLayoutCompat llChat;
    public final LinearLayoutCompat llCountDown;
    public final LinearLayoutCompat llGo;
    public final LinearLayoutCompat llLeftButton;
    public final LinearLayoutCompat llMachine;
    public final LinearLayoutCompat llOccupy;
    public final LinearLayoutCompat llOccupyButton;
    public final LinearLayoutCompat llPlayingGameSuperCircus;
    public final LinearLayoutCompat llPushCoin;
    public final LinearLayoutCompat llShare;
    public final LinearLayoutCompat llSwing;
    public final LinearLayoutCompat llThreeCoin;
    public final LinearLayoutCompat llTools;
    public final LinearLayoutCompat llToolsInner;
    public final LinearLayoutCompat llUser;
    public final LinearLayoutCompat llWaitingGame;
    /**
     * Both RecyclerView fields are returned exactly as found. Neither the constructor nor bind
     * sets an adapter or layout manager on them, so any such setup happens outside this class.
     */
    public final RecyclerView recyclerViewChat;
    public final RecyclerView recyclerViewSwitchRoom;
    /**
     * As bind builds the binding, this field and root refer to one RelativeLayout. Reading either
     * field gives the same view, and changes made through one are visible through the other.
     */
    public final RelativeLayout relativeLayout;
    public final RelativeLayout rlChat;
    public final RelativeLayout rlChatInner;
    /**
     * Despite the rl prefix it shares with the RelativeLayout fields around it, this field is a
     * LinearLayoutCompat, and bind casts the rl_expand view to that type. The rl_expand element in
     * the layout must therefore be a LinearLayoutCompat or a subclass. Changing it means changing
     * this field, its constructor parameter and bind's cast together.
     */
    public final LinearLayoutCompat rlExpand;
    public final RelativeLayout rlInnerUser;
    public final RelativeLayout rlLeftButton;
    public final RelativeLayout rlMachine;
    public final RelativeLayout rlRefundText;
    public final RelativeLayout rlTopRight;
    public final RelativeLayout rlTopUser;
    /**
     * Declared as ShapeTextViewDarkColor, while tvChatSend is declared as ShapeTextView. bind
     * casts each lookup to its own declared class, so the layout must give tv_back and
     * tv_chat_send classes that satisfy those two casts.
     */
    public final ShapeTextViewDarkColor tvBack;
    public final AppCompatTextView tvCenter;
    public final AppCompatTextView tvCharterCardCountDownTime;
    public final ShapeTextView tvChatSend;
    public final AppCompatTextView tvCoin;
    public final AppCompatTextView tvCountDown;
    public final AppCompatTextView tvCountDownTip;
    public final AppCompatTextView tvGo;
    public final AppCompatTextView tvLottery;
    public final AppCompatTextView tvMachineName;
    public final AppCompatTextView tvNotice;
    public final AppCompatTextView tvOccupyCount;
    public final AppCompatTextView tvOccupyTip;
    public final AppCompatTextView tvPushCoin;
    public final AppCompatTextView tvRefundNum;
    public final AppCompatTextView tvRefundText1;
    public final AppCompatTextView tvRefundText2;
    public final AppCompatTextView tvRefundText3;
    public final AppCompatTextView tvSwitchPosition;
    public final AppCompatTextView tvThreeCoin;
    public final AppCompatTextView tvWatchCount;
    /**
     * The last view bind resolves. bind reaches the constructor only after this lookup succeeds,
     * so a layout without videoView fails even when every earlier view is present.
     */
    public final TXCloudVideoView videoView;

    /**
     * Stores each argument in the field of the same name, with no checks. A direct caller could
     * therefore pass null or the wrong view, whereas bind only calls it with locals it has already
     * proven non-null. Parameters follow field declaration order, and bind's return statement must
     * list its locals in that same order. Many neighbouring parameters share a type, so the
     * compiler cannot catch a swap between them.
     */
    public Coin1Binding(RelativeLayout root, DanMuView danMuView, TextEditTextView etChat, MaskImageView ivChatContentOpenClose, MaskImageView ivFix, AppCompatImageView ivInput, MaskImageView ivRechargeExchange, MaskImageView ivRoomCharter, MaskImageView ivSettlement, MaskImageView ivStrategyTip, MaskImageView ivTools, LinearLayoutCompat llBtn, LinearLayoutCompat llChat, LinearLayoutCompat llCountDown, LinearLayoutCompat llGo, LinearLayoutCompat llLeftButton, LinearLayoutCompat llMachine, LinearLayoutCompat llOccupy, LinearLayoutCompat llOccupyButton, LinearLayoutCompat llPlayingGameSuperCircus, LinearLayoutCompat llPushCoin, LinearLayoutCompat llShare, LinearLayoutCompat llSwing, LinearLayoutCompat llThreeCoin, LinearLayoutCompat llTools, LinearLayoutCompat llToolsInner, LinearLayoutCompat llUser, LinearLayoutCompat llWaitingGame, RecyclerView recyclerViewChat, RecyclerView recyclerViewSwitchRoom, RelativeLayout relativeLayout, RelativeLayout rlChat, RelativeLayout rlChatInner, LinearLayoutCompat rlExpand, RelativeLayout rlInnerUser, RelativeLayout rlLeftButton, RelativeLayout rlMachine, RelativeLayout rlRefundText, RelativeLayout rlTopRight, RelativeLayout rlTopUser, ShapeTextViewDarkColor tvBack, AppCompatTextView tvCenter, AppCompatTextView tvCharterCardCountDownTime, ShapeTextView tvChatSend, AppCompatTextView tvCoin, AppCompatTextView tvCountDown, AppCompatTextView tvCountDownTip, AppCompatTextView tvGo, AppCompatTextView tvLottery, AppCompatTextView tvMachineName, AppCompatTextView tvNotice, AppCompatTextView tvOccupyCount, AppCompatTextView tvOccupyTip, AppCompatTextView tvPushCoin, AppCompatTextView tvRefundNum, AppCompatTextView tvRefundText1, AppCompatTextView tvRefundText2, AppCompatTextView tvRefundText3, AppCompatTextView tvSwitchPosition, AppCompatTextView tvThreeCoin, AppCompatTextView tvWatchCount, TXCloudVideoView videoView) {
        // root is the first parameter and also reappears later as the relativeLayout parameter.
        // bind supplies its single cast result in both places.
        this.root = root;
        this.danMuView = danMuView;
        this.etChat = etChat;
        // bind passes maskImageView here and maskImageView2 to ivFix. The MaskImageView locals
        // keep counting up in the same order through ivTools, skipping ivInput.
        this.ivChatContentOpenClose = ivChatContentOpenClose;
        this.ivFix = ivFix;
        this.ivInput = ivInput;
        this.ivRechargeExchange = ivRechargeExchange;
        this.ivRoomCharter = ivRoomCharter;
        this.ivSettlement = ivSettlement;
        this.ivStrategyTip = ivStrategyTip;
        this.ivTools = ivTools;
        // bind's eighteen LinearLayoutCompat locals are numbered 1 to 17 in field order, plus
        // one more for rlExpand further down. Inserting a new one shifts every later number in
        // bind.
        this.llBtn = llBtn;
        // llChat through llWaitingGame follow llBtn with no other type in between. That makes one
        // unbroken run of same-typed parameters, where two neighbours swapped in bind's call would
        // still compile.
        this.llChat = llChat;
        this.llCountDown = llCountDown;
        this.llGo = llGo;
        this.llLeftButton = llLeftButton;
        this.llMachine = llMachine;
        this.llOccupy = llOccupy;
        this.llOccupyButton = llOccupyButton;
        this.llPlayingGameSuperCircus = llPlayingGameSuperCircus;
        this.llPushCoin = llPushCoin;
        this.llShare = llShare;
        this.llSwing = llSwing;
        this.llThreeCoin = llThreeCoin;
        this.llTools = llTools;
        this.llToolsInner = llToolsInner;
        this.llUser = llUser;
        this.llWaitingGame = llWaitingGame;
        // The two RecyclerView arguments arrive from bind as recyclerView and recyclerView2, chat
        // before switch room, matching the order of the lookups.
        this.recyclerViewChat = recyclerViewChat;
        this.recyclerViewSwitchRoom = recyclerViewSwitchRoom;
        // relativeLayout receives the root object from bind, the same object as root.
        this.relativeLayout = relativeLayout;
        // Set from bind's rl_chat lookup, which bind stores in a local named relativeLayout2.
        this.rlChat = rlChat;
        // rlChatInner through rlTopUser come from bind's locals relativeLayout3 through
        // relativeLayout9. The exception is rlExpand, which takes linearLayoutCompat18 between
        // rlChatInner and rlInnerUser.
        this.rlChatInner = rlChatInner;
        this.rlExpand = rlExpand;
        this.rlInnerUser = rlInnerUser;
        this.rlLeftButton = rlLeftButton;
        this.rlMachine = rlMachine;
        this.rlRefundText = rlRefundText;
        this.rlTopRight = rlTopRight;
        this.rlTopUser = rlTopUser;
        // tvBack and tvChatSend are the two arguments of the ShapeTextView family. Every other tv
        // field is an AppCompatTextView fed from bind's appCompatTextView through
        // appCompatTextView19, with tvChatSend interrupting the run between the second and third.
        this.tvBack = tvBack;
        this.tvCenter = tvCenter;
        // tvCharterCardCountDownTime is the charter-card countdown text, while tvCountDown below is
        // tv_count_down. Both are the same type, so their positions in the argument list keep them
        // apart.
        this.tvCharterCardCountDownTime = tvCharterCardCountDownTime;
        this.tvChatSend = tvChatSend;
        this.tvCoin = tvCoin;
        // tvCountDown and tvCountDownTip are adjacent arguments of the same type, fed from
        // appCompatTextView4 and appCompatTextView5. A swap between them would compile and put
        // each text in the other's field.
        this.tvCountDown = tvCountDown;
        this.tvCountDownTip = tvCountDownTip;
        this.tvGo = tvGo;
        this.tvLottery = tvLottery;
        this.tvMachineName = tvMachineName;
        this.tvNotice = tvNotice;
        this.tvOccupyCount = tvOccupyCount;
        this.tvOccupyTip = tvOccupyTip;
        this.tvPushCoin = tvPushCoin;
        this.tvRefundNum = tvRefundNum;
        // The three refund texts take consecutive same-typed arguments. Their order must
        // match the bind call's order, or the texts land in the wrong fields.
        this.tvRefundText1 = tvRefundText1;
        this.tvRefundText2 = tvRefundText2;
        this.tvRefundText3 = tvRefundText3;
        // tvSwitchPosition, tvThreeCoin and tvWatchCount take appCompatTextView17 to
        // appCompatTextView19, in that order.
        this.tvSwitchPosition = tvSwitchPosition;
        this.tvThreeCoin = tvThreeCoin;
        this.tvWatchCount = tvWatchCount;
        // The last assignment. Because every field is final, the compiler rejects a constructor
        // that leaves any of them unassigned, so adding a field without assigning it here will not
        // build.
        this.videoView = videoView;
    }

    /**
     * Returns the same object as the relativeLayout field. After the one-argument inflate it has
     * no parent. After the three-argument inflate it sits in the given parent only when
     * attachToParent was true.
     */
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent and without attaching. With a null root, LayoutInflater does not
     * turn the root element's layout_ attributes into layout params. A caller who later adds the
     * view to a container gets that container's default params unless it supplies its own.
     */
    public static Coin1Binding inflate(LayoutInflater inflater) {
        // Passing false is required here: the three-argument form would call addView on the null
        // parent if attachment were requested.
        return inflate(inflater, null, false);
    }

    /**
     * Always calls LayoutInflater with attachToRoot false and then adds the view itself when
     * asked. A non-null parent still lets the inflater build layout params from the root element's
     * layout_ attributes. Passing attachToParent true with a null parent throws
     * NullPointerException at addView.
     */
    public static Coin1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, LayoutInflater returns the layout's root element itself.
        // With true it would return parent instead, and bind would search from that view rather
        // than from the layout's root.
        View root = inflater.inflate(R.layout.activity_coin1, parent, false);
        // addView runs before bind, so if bind then throws for a missing view, the inflated view
        // has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Exceptions from bind, whether the missing-view NullPointerException or a
        // ClassCastException, propagate to the caller unchanged; inflate catches nothing.
        return bind(root);
    }

    /**
     * Accepts any view, not just one inflated by this class, as long as it is a RelativeLayout
     * whose descendants carry every required ID with a matching class. Lookups run one at a time
     * in field order, each nested inside the previous success, so the first null skips straight to
     * the throw at the end. A view of the wrong class fails at its cast with ClassCastException. A
     * root that is not a RelativeLayout fails only once every lookup before rl_chat has succeeded.
     */
    public static Coin1Binding bind(View rootView) {
        // i holds the ID of the view being looked up, reported if it is missing
        int i = R.id.dan_mu_view;
        // findChildViewById searches below rootView and returns null when no view has the ID,
        // rather than throwing. Casting that null succeeds in Java, so the null check below is
        // what decides whether to continue.
        DanMuView danMuView2 = (DanMuView) ViewBindings.findChildViewById(rootView, R.id.dan_mu_view);
        // Each null check guards everything after it. No level has an else branch, so a failure
        // falls through every closing brace to the throw, carrying the ID last stored in i.
        if (danMuView2 != null) {
            // i is reassigned just before each lookup, so at the throw it names exactly the view
            // that came back null. For example, if dan_mu_view and et_chat resolve but
            // iv_chat_content_open_close is absent, i holds iv_chat_content_open_close's ID when
            // control reaches the throw, and no later view is looked up.
            i = R.id.et_chat;
            TextEditTextView editTextView = (TextEditTextView) ViewBindings.findChildViewById(rootView, R.id.et_chat);
            if (editTextView != null) {
                i = R.id.iv_chat_content_open_close;
                // The MaskImageView locals are numbered in lookup order: maskImageView for
                // iv_chat_content_open_close up to maskImageView7 for iv_tools, with iv_input's
                // AppCompatImageView read between maskImageView2 and maskImageView3.
                MaskImageView maskImageView = (MaskImageView) ViewBindings.findChildViewById(rootView, R.id.iv_chat_content_open_close);
                if (maskImageView != null) {
                    i = R.id.iv_fix;
                    MaskImageView maskImageView2 = (MaskImageView) ViewBindings.findChildViewById(rootView, R.id.iv_fix);
                    if (maskImageView2 != null) {
                        i = R.id.iv_input;
                        // Cast to AppCompatImageView, so iv_input may be that class or any
                        // subclass. Any other class makes this line throw ClassCastException
                        // before the null check runs.
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_input);
                        if (appCompatImageView != null) {
                            i = R.id.iv_recharge_exchange;
                            MaskImageView maskImageView3 = (MaskImageView) ViewBindings.findChildViewById(rootView, R.id.iv_recharge_exchange);
                            if (maskImageView3 != null) {
                                i = R.id.iv_room_charter;
                                MaskImageView maskImageView4 = (MaskImageView) ViewBindings.findChildViewById(rootView, R.id.iv_room_charter);
                                if (maskImageView4 != null) {
                                    i = R.id.iv_settlement;
                                    MaskImageView maskImageView5 = (MaskImageView) ViewBindings.findChildViewById(rootView, R.id.iv_settlement);
                                    if (maskImageView5 != null) {
                                        i = R.id.iv_strategy_tip;
                                        MaskImageView maskImageView6 = (MaskImageView) ViewBindings.findChildViewById(rootView, R.id.iv_strategy_tip);
                                        if (maskImageView6 != null) {
                                            i = R.id.iv_tools;
                                            MaskImageView maskImageView7 = (MaskImageView) ViewBindings.findChildViewById(rootView, R.id.iv_tools);
                                            if (maskImageView7 != null) {
                                                i = R.id.ll_btn;
                                                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_btn);
                                                if (linearLayoutCompat != null) {
                                                    i = R.id.ll_chat;
                                                    LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_chat);
                                                    if (linearLayoutCompat2 != null) {
                                                        i = R.id.ll_count_down;
                                                        LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_count_down);
                                                        if (linearLayoutCompat3 != null) {
                                                            i = R.id.ll_go;
                                                            LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_go);
                                                            if (linearLayoutCompat4 != null) {
                                                                i = R.id.ll_left_button;
                                                                LinearLayoutCompat linearLayoutCompat5 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_left_button);
                                                                if (linearLayoutCompat5 != null) {
                                                                    i = R.id.ll_machine;
                                                                    LinearLayoutCompat linearLayoutCompat6 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_machine);
                                                                    if (linearLayoutCompat6 != null) {
                                                                        i = R.id.ll_occupy;
                                                                        LinearLayoutCompat linearLayoutCompat7 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_occupy);
                                                                        if (linearLayoutCompat7 != null) {
                                                                            i = R.id.ll_occupy_button;
                                                                            LinearLayoutCompat linearLayoutCompat8 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_occupy_button);
                                                                            if (linearLayoutCompat8 != null) {
                                                                                i = R.id.ll_playing_game_super_circus;
                                                                                LinearLayoutCompat linearLayoutCompat9 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_playing_game_super_circus);
                                                                                if (linearLayoutCompat9 != null) {
                                                                                    i = R.id.ll_push_coin;
                                                                                    LinearLayoutCompat linearLayoutCompat10 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_push_coin);
                                                                                    if (linearLayoutCompat10 != null) {
                                                                                        i = R.id.ll_share;
                                                                                        LinearLayoutCompat linearLayoutCompat11 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_share);
                                                                                        if (linearLayoutCompat11 != null) {
                                                                                            i = R.id.ll_swing;
                                                                                            LinearLayoutCompat linearLayoutCompat12 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_swing);
                                                                                            if (linearLayoutCompat12 != null) {
                                                                                                i = R.id.ll_three_coin;
                                                                                                LinearLayoutCompat linearLayoutCompat13 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_three_coin);
                                                                                                if (linearLayoutCompat13 != null) {
                                                                                                    i = R.id.ll_tools;
                                                                                                    LinearLayoutCompat linearLayoutCompat14 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_tools);
                                                                                                    if (linearLayoutCompat14 != null) {
                                                                                                        i = R.id.ll_tools_inner;
                                                                                                        LinearLayoutCompat linearLayoutCompat15 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_tools_inner);
                                                                                                        if (linearLayoutCompat15 != null) {
                                                                                                            i = R.id.ll_user;
                                                                                                            LinearLayoutCompat linearLayoutCompat16 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_user);
                                                                                                            if (linearLayoutCompat16 != null) {
                                                                                                                i = R.id.ll_waiting_game;
                                                                                                                LinearLayoutCompat linearLayoutCompat17 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_waiting_game);
                                                                                                                if (linearLayoutCompat17 != null) {
                                                                                                                    // These two IDs are written in mixed case, unlike
                                                                                                                    // the snake_case IDs around them. The R.id names
                                                                                                                    // must match this spelling exactly or the class does
                                                                                                                    // not compile.
                                                                                                                    i = R.id.recyclerView_chat;
                                                                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView_chat);
                                                                                                                    if (recyclerView != null) {
                                                                                                                        i = R.id.recyclerView_switch_room;
                                                                                                                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView_switch_room);
                                                                                                                        if (recyclerView2 != null) {
                                                                                                                            // The root is cast here rather than looked up, so i
                                                                                                                            // is not updated for it. A rootView that is not a
                                                                                                                            // RelativeLayout throws ClassCastException at this
                                                                                                                            // line, but only after every earlier lookup has
                                                                                                                            // succeeded. A layout that is also missing an
                                                                                                                            // earlier view reports that view instead.
                                                                                                                            RelativeLayout relativeLayout = (RelativeLayout) rootView;
                                                                                                                            i = R.id.rl_chat;
                                                                                                                            // The RelativeLayout locals count up from 2 because
                                                                                                                            // the cast root above took the first name.
                                                                                                                            // rl_chat_inner becomes relativeLayout3, and the
                                                                                                                            // numbering ends at relativeLayout9 for rl_top_user.
                                                                                                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_chat);
                                                                                                                            if (relativeLayout2 != null) {
                                                                                                                                i = R.id.rl_chat_inner;
                                                                                                                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_chat_inner);
                                                                                                                                if (relativeLayout3 != null) {
                                                                                                                                    i = R.id.rl_expand;
                                                                                                                                    // rl_expand is cast to LinearLayoutCompat and
                                                                                                                                    // continues the linearLayoutCompat numbering at 18
                                                                                                                                    // rather than the relativeLayout numbering. That is
                                                                                                                                    // why relativeLayout4 goes to rl_inner_user next.
                                                                                                                                    LinearLayoutCompat linearLayoutCompat18 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.rl_expand);
                                                                                                                                    if (linearLayoutCompat18 != null) {
                                                                                                                                        i = R.id.rl_inner_user;
                                                                                                                                        RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_inner_user);
                                                                                                                                        if (relativeLayout4 != null) {
                                                                                                                                            i = R.id.rl_left_button;
                                                                                                                                            RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_left_button);
                                                                                                                                            if (relativeLayout5 != null) {
                                                                                                                                                i = R.id.rl_machine;
                                                                                                                                                RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_machine);
                                                                                                                                                if (relativeLayout6 != null) {
                                                                                                                                                    i = R.id.rl_refund_text;
                                                                                                                                                    RelativeLayout relativeLayout7 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_refund_text);
                                                                                                                                                    if (relativeLayout7 != null) {
                                                                                                                                                        i = R.id.rl_top_right;
                                                                                                                                                        RelativeLayout relativeLayout8 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_top_right);
                                                                                                                                                        if (relativeLayout8 != null) {
                                                                                                                                                            i = R.id.rl_top_user;
                                                                                                                                                            RelativeLayout relativeLayout9 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_top_user);
                                                                                                                                                            if (relativeLayout9 != null) {
                                                                                                                                                                i = R.id.tv_back;
                                                                                                                                                                // tv_back must pass a cast to
                                                                                                                                                                // ShapeTextViewDarkColor. Another text view class
                                                                                                                                                                // satisfies it only if it extends
                                                                                                                                                                // ShapeTextViewDarkColor.
                                                                                                                                                                ShapeTextViewDarkColor shapeTextViewDarkColor = (ShapeTextViewDarkColor) ViewBindings.findChildViewById(rootView, R.id.tv_back);
                                                                                                                                                                if (shapeTextViewDarkColor != null) {
                                                                                                                                                                    i = R.id.tv_center;
                                                                                                                                                                    // AppCompatTextView locals are numbered in lookup
                                                                                                                                                                    // order. appCompatTextView is tv_center and
                                                                                                                                                                    // appCompatTextView2 is
                                                                                                                                                                    // tv_charter_card_count_down_time. tv_chat_send's
                                                                                                                                                                    // ShapeTextView then breaks the run before
                                                                                                                                                                    // appCompatTextView3 resumes with tv_coin.
                                                                                                                                                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_center);
                                                                                                                                                                    if (appCompatTextView != null) {
                                                                                                                                                                        i = R.id.tv_charter_card_count_down_time;
                                                                                                                                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_charter_card_count_down_time);
                                                                                                                                                                        if (appCompatTextView2 != null) {
                                                                                                                                                                            i = R.id.tv_chat_send;
                                                                                                                                                                            // tv_chat_send is cast to ShapeTextView, a different
                                                                                                                                                                            // declared class from the one tv_back is cast to, so
                                                                                                                                                                            // each ID has its own type requirement.
                                                                                                                                                                            ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(rootView, R.id.tv_chat_send);
                                                                                                                                                                            if (shapeTextView != null) {
                                                                                                                                                                                i = R.id.tv_coin;
                                                                                                                                                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_coin);
                                                                                                                                                                                if (appCompatTextView3 != null) {
                                                                                                                                                                                    i = R.id.tv_count_down;
                                                                                                                                                                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_count_down);
                                                                                                                                                                                    if (appCompatTextView4 != null) {
                                                                                                                                                                                        i = R.id.tv_count_down_tip;
                                                                                                                                                                                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_count_down_tip);
                                                                                                                                                                                        if (appCompatTextView5 != null) {
                                                                                                                                                                                            i = R.id.tv_go;
                                                                                                                                                                                            AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_go);
                                                                                                                                                                                            if (appCompatTextView6 != null) {
                                                                                                                                                                                                i = R.id.tv_lottery;
                                                                                                                                                                                                AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_lottery);
                                                                                                                                                                                                if (appCompatTextView7 != null) {
                                                                                                                                                                                                    i = R.id.tv_machine_name;
                                                                                                                                                                                                    AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_machine_name);
                                                                                                                                                                                                    if (appCompatTextView8 != null) {
                                                                                                                                                                                                        i = R.id.tv_notice;
                                                                                                                                                                                                        AppCompatTextView appCompatTextView9 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_notice);
                                                                                                                                                                                                        if (appCompatTextView9 != null) {
                                                                                                                                                                                                            i = R.id.tv_occupy_count;
                                                                                                                                                                                                            AppCompatTextView appCompatTextView10 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_occupy_count);
                                                                                                                                                                                                            if (appCompatTextView10 != null) {
                                                                                                                                                                                                                i = R.id.tv_occupy_tip;
                                                                                                                                                                                                                AppCompatTextView appCompatTextView11 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_occupy_tip);
                                                                                                                                                                                                                if (appCompatTextView11 != null) {
                                                                                                                                                                                                                    i = R.id.tv_push_coin;
                                                                                                                                                                                                                    AppCompatTextView appCompatTextView12 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_push_coin);
                                                                                                                                                                                                                    if (appCompatTextView12 != null) {
                                                                                                                                                                                                                        i = R.id.tv_refund_num;
                                                                                                                                                                                                                        AppCompatTextView appCompatTextView13 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_refund_num);
                                                                                                                                                                                                                        if (appCompatTextView13 != null) {
                                                                                                                                                                                                                            i = R.id.tv_refund_text1;
                                                                                                                                                                                                                            // tv_refund_text1 to tv_refund_text3 are read in
                                                                                                                                                                                                                            // numeric order into appCompatTextView14 to
                                                                                                                                                                                                                            // appCompatTextView16. That is the order the
                                                                                                                                                                                                                            // constructor expects for the three refund fields.
                                                                                                                                                                                                                            AppCompatTextView appCompatTextView14 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_refund_text1);
                                                                                                                                                                                                                            if (appCompatTextView14 != null) {
                                                                                                                                                                                                                                i = R.id.tv_refund_text2;
                                                                                                                                                                                                                                AppCompatTextView appCompatTextView15 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_refund_text2);
                                                                                                                                                                                                                                if (appCompatTextView15 != null) {
                                                                                                                                                                                                                                    i = R.id.tv_refund_text3;
                                                                                                                                                                                                                                    AppCompatTextView appCompatTextView16 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_refund_text3);
                                                                                                                                                                                                                                    if (appCompatTextView16 != null) {
                                                                                                                                                                                                                                        i = R.id.tv_switch_position;
                                                                                                                                                                                                                                        AppCompatTextView appCompatTextView17 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_switch_position);
                                                                                                                                                                                                                                        if (appCompatTextView17 != null) {
                                                                                                                                                                                                                                            i = R.id.tv_three_coin;
                                                                                                                                                                                                                                            AppCompatTextView appCompatTextView18 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_three_coin);
                                                                                                                                                                                                                                            if (appCompatTextView18 != null) {
                                                                                                                                                                                                                                                i = R.id.tv_watch_count;
                                                                                                                                                                                                                                                AppCompatTextView appCompatTextView19 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_watch_count);
                                                                                                                                                                                                                                                if (appCompatTextView19 != null) {
                                                                                                                                                                                                                                                    // videoView is also written in mixed case. Its
                                                                                                                                                                                                                                                    // lookup is the last gate: only when it returns
                                                                                                                                                                                                                                                    // non-null does bind reach the constructor call.
                                                                                                                                                                                                                                                    i = R.id.videoView;
                                                                                                                                                                                                                                                    TXCloudVideoView tXCloudVideoView = (TXCloudVideoView) ViewBindings.findChildViewById(rootView, R.id.videoView);
                                                                                                                                                                                                                                                    if (tXCloudVideoView != null) {
                                                                                                                                                                                                                                                        // Every local passed here is non-null, as the
                                                                                                                                                                                                                                                        // enclosing checks prove. relativeLayout is passed
                                                                                                                                                                                                                                                        // twice: first for root, and again in its own slot
                                                                                                                                                                                                                                                        // after recyclerView2. The argument list must track
                                                                                                                                                                                                                                                        // the constructor's parameter order exactly. With
                                                                                                                                                                                                                                                        // runs of same-typed locals such as
                                                                                                                                                                                                                                                        // appCompatTextView3 to appCompatTextView19, a
                                                                                                                                                                                                                                                        // transposition still compiles and binds a view to
                                                                                                                                                                                                                                                        // the wrong field.
                                                                                                                                                                                                                                                        return new Coin1Binding(relativeLayout, danMuView2, editTextView, maskImageView, maskImageView2, appCompatImageView, maskImageView3, maskImageView4, maskImageView5, maskImageView6, maskImageView7, linearLayoutCompat, linearLayoutCompat2, linearLayoutCompat3, linearLayoutCompat4, linearLayoutCompat5, linearLayoutCompat6, linearLayoutCompat7, linearLayoutCompat8, linearLayoutCompat9, linearLayoutCompat10, linearLayoutCompat11, linearLayoutCompat12, linearLayoutCompat13, linearLayoutCompat14, linearLayoutCompat15, linearLayoutCompat16, linearLayoutCompat17, recyclerView, recyclerView2, relativeLayout, relativeLayout2, relativeLayout3, linearLayoutCompat18, relativeLayout4, relativeLayout5, relativeLayout6, relativeLayout7, relativeLayout8, relativeLayout9, shapeTextViewDarkColor, appCompatTextView, appCompatTextView2, shapeTextView, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8, appCompatTextView9, appCompatTextView10, appCompatTextView11, appCompatTextView12, appCompatTextView13, appCompatTextView14, appCompatTextView15, appCompatTextView16, appCompatTextView17, appCompatTextView18, appCompatTextView19, tXCloudVideoView);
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
        }
        // Reached only when some lookup returned null. getResourceName turns i into its
        // package-qualified name with type and entry. If tv_go is the first absent view, for
        // example, the message ends in id/tv_go. NullPointerException is unchecked, so callers of
        // bind and inflate need no throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
