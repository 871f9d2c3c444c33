/*
 * Gives typed access to every view of the arcade screen layout, so callers can use fields instead
 * of looking each view up. The static inflate methods build the layout from a LayoutInflater and
 * pass its top view to bind. bind walks a fixed list of resource IDs and casts each found view to
 * the type of its field. For the two included sub-layouts it also builds their own binding
 * objects. Only when every lookup succeeds does bind call the constructor, which just stores the
 * references; the first absent ID instead ends the walk with an exception naming that ID.
 */
package app.ui.coin;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * Every field is final and assigned exactly once in the constructor, so a field keeps pointing at
 * the same view object for the life of the instance. Instances made by bind have no null fields,
 * because bind does not construct one while any required view is missing.
 */
public final class ActivityArcadeBinding {
    /**
     * Found under R.id.dan_mu_view. It is the first ID bind searches for, so if it is absent, that
     * absence is reported before any other.
     */
    public final DanMuView danMuView;
    /**
     * Typed as TextEditTextView, and bind casts the view at et_chat to exactly that class, so any
     * other view class under this ID throws ClassCastException.
     */
    public final TextEditTextView etChat;
    /**
     * Not a view but the binding object that OccupyBinding.bind returns for the view with ID
     * inc_start_game. Children of that included layout are reached through this object rather than
     * through fields here.
     */
    public final OccupyBinding incStartGame;
    /**
     * Another nested binding, made by ChatBinding.bind from the view whose ID is
     * include_room_chat_relates_layout.
     */
    public final ChatBinding includeRoomChatRelatesLayout;
    /**
     * The eight MaskImageView fields starting here are looked up one after another in bind, in the
     * same order they are declared.
     */
    public final MaskImageView ivChatContentOpenClose;
    public final MaskImageView ivFix;
    public final MaskImageView ivMenu;
    public final MaskImageView ivRoomCharter;
    public final MaskImageView ivSettlement;
    public final MaskImageView ivStrategyTip;
    public final MaskImageView ivSwitchRoom;
    public final MaskImageView ivTools;
    /**
     * The LinearLayoutCompat fields are mostly grouped here. llUser1 in the middle is a
     * RelativeLayout, so code that treats all ll-prefixed fields alike cannot assume one layout
     * type.
     */
    public final LinearLayoutCompat llChat;
    public final LinearLayoutCompat llChatRefund;
    public final LinearLayoutCompat llCountDown;
    public final LinearLayoutCompat llFunctionSet;
    /**
     * llHorizontalMenu and llVerticalMenu are separate fields with separate IDs, and both must
     * exist for bind to succeed.
     */
    public final LinearLayoutCompat llHorizontalMenu;
    public final LinearLayoutCompat llUser;
    /**
     * Typed and cast as RelativeLayout, although its neighbours are LinearLayoutCompat. If the
     * layout gives ll_user1 another view class, bind throws ClassCastException.
     */
    public final RelativeLayout llUser1;
    public final LinearLayoutCompat llVerticalMenu;
    public final LinearLayoutCompat llWatch;
    /**
     * One of three RecyclerView fields, with recyclerViewSwitchRoom and rvRoomData. Only the
     * references are stored; no adapter or layout manager is set in this class.
     */
    public final RecyclerView recyclerPosition;
    /**
     * Looked up right after recyclerPosition; the two RecyclerView lookups sit next to each other
     * in bind.
     */
    public final RecyclerView recyclerViewSwitchRoom;
    /**
     * Returned by getRoot. bind passes the same object for this field and for rootLayout, so for
     * instances built through bind the two fields always hold one object.
     */
    public final RelativeLayout root;
    /**
     * When created by bind, this is the top view given to bind, cast to RelativeLayout, not a
     * child found by ID.
     */
    public final RelativeLayout rootLayout;
    public final RelativeLayout rlBtns;
    public final RelativeLayout rlChat;
    public final RelativeLayout rlFunctionSet;
    public final RelativeLayout rlInnerUserIcon;
    public final RelativeLayout rlRefund;
    public final RelativeLayout rlSwitchPosition;
    public final RelativeLayout rlTopUser;
    public final RelativeLayout rlUserIcon;
    /**
     * Although declared among the RelativeLayout fields, this is the third RecyclerView, looked up
     * after the rl group.
     */
    public final RecyclerView rvRoomData;
    /**
     * Both a SurfaceView and the view held in videoView are stored, each found under its own ID.
     * Nothing in this class configures either one.
     */
    public final SurfaceView surfaceView;
    /**
     * ShapeTextViewDarkColor is used for tvBack and tvFlush only; the other text fields use
     * ShapeTextView, AppCompatTextView or TextView.
     */
    public final ShapeTextViewDarkColor tvBack;
    public final AppCompatTextView tvCenter;
    public final AppCompatTextView tvCharterCardCountDownTime;
    /**
     * tvChatSend and tvRechargeExchange are the two ShapeTextView fields.
     */
    public final ShapeTextView tvChatSend;
    public final AppCompatTextView tvCoin;
    public final AppCompatTextView tvCountDown;
    public final AppCompatTextView tvCountDownTip;
    /**
     * Shares its class with tvBack, so a cast failure here means the view at tv_flush is of
     * another class.
     */
    public final ShapeTextViewDarkColor tvFlush;
    /**
     * Declared as RelativeLayout despite the tv prefix, so TextView methods are not available on
     * it directly.
     */
    public final RelativeLayout tvInfo;
    public final AppCompatTextView tvInnerCenter;
    public final AppCompatTextView tvLottery;
    public final AppCompatTextView tvMachineInfo;
    /**
     * Cast to ShapeTextView in bind; a view of an unrelated class under tv_recharge_exchange
     * throws ClassCastException.
     */
    public final ShapeTextView tvRechargeExchange;
    /**
     * tvRefundText1 to tvRefundText3 are three distinct views, each with its own ID and its own
     * null check in bind.
     */
    public final AppCompatTextView tvRefundText1;
    public final AppCompatTextView tvRefundText2;
    public final AppCompatTextView tvRefundText3;
    /**
     * The only field typed as plain TextView instead of AppCompatTextView. Because bind casts to
     * TextView, any TextView subclass placed at tv_room_position is accepted.
     */
    public final TextView tvRoomPosition;
    public final AppCompatTextView tvSwitchPosition;
    public final AppCompatTextView tvWatchCount;
    /**
     * The last view bind looks up. Reaching its null check means all other lookups have already
     * succeeded.
     */
    public final TXCloudVideoView videoView;

    /**
     * Stores the given references without checking them, so a direct caller can pass null or the
     * same view for several fields; bind is the path that guarantees non-null arguments. The
     * parameter order starts with root and puts rootLayout after recyclerViewSwitchRoom. It must
     * match the argument order in bind's final call, because many neighbouring parameters share a
     * type and a swap would still compile.
     */
    public ActivityArcadeBinding(RelativeLayout root, DanMuView danMuView, TextEditTextView etChat, OccupyBinding incStartGame, ChatBinding includeRoomChatRelatesLayout, MaskImageView ivChatContentOpenClose, MaskImageView ivFix, MaskImageView ivMenu, MaskImageView ivRoomCharter, MaskImageView ivSettlement, MaskImageView ivStrategyTip, MaskImageView ivSwitchRoom, MaskImageView ivTools, LinearLayoutCompat llChat, LinearLayoutCompat llChatRefund, LinearLayoutCompat llCountDown, LinearLayoutCompat llFunctionSet, LinearLayoutCompat llHorizontalMenu, LinearLayoutCompat llUser, RelativeLayout llUser1, LinearLayoutCompat llVerticalMenu, LinearLayoutCompat llWatch, RecyclerView recyclerPosition, RecyclerView recyclerViewSwitchRoom, RelativeLayout rootLayout, RelativeLayout rlBtns, RelativeLayout rlChat, RelativeLayout rlFunctionSet, RelativeLayout rlInnerUserIcon, RelativeLayout rlRefund, RelativeLayout rlSwitchPosition, RelativeLayout rlTopUser, RelativeLayout rlUserIcon, RecyclerView rvRoomData, SurfaceView surfaceView, ShapeTextViewDarkColor tvBack, AppCompatTextView tvCenter, AppCompatTextView tvCharterCardCountDownTime, ShapeTextView tvChatSend, AppCompatTextView tvCoin, AppCompatTextView tvCountDown, AppCompatTextView tvCountDownTip, ShapeTextViewDarkColor tvFlush, RelativeLayout tvInfo, AppCompatTextView tvInnerCenter, AppCompatTextView tvLottery, AppCompatTextView tvMachineInfo, ShapeTextView tvRechargeExchange, AppCompatTextView tvRefundText1, AppCompatTextView tvRefundText2, AppCompatTextView tvRefundText3, TextView tvRoomPosition, AppCompatTextView tvSwitchPosition, AppCompatTextView tvWatchCount, TXCloudVideoView videoView) {
        // root is the first parameter; the assignments after it follow the field declaration
        // order.
        this.root = root;
        this.danMuView = danMuView;
        this.etChat = etChat;
        this.incStartGame = incStartGame;
        this.includeRoomChatRelatesLayout = includeRoomChatRelatesLayout;
        this.ivChatContentOpenClose = ivChatContentOpenClose;
        this.ivFix = ivFix;
        this.ivMenu = ivMenu;
        this.ivRoomCharter = ivRoomCharter;
        this.ivSettlement = ivSettlement;
        this.ivStrategyTip = ivStrategyTip;
        this.ivSwitchRoom = ivSwitchRoom;
        this.ivTools = ivTools;
        this.llChat = llChat;
        this.llChatRefund = llChatRefund;
        this.llCountDown = llCountDown;
        this.llFunctionSet = llFunctionSet;
        this.llHorizontalMenu = llHorizontalMenu;
        this.llUser = llUser;
        this.llUser1 = llUser1;
        this.llVerticalMenu = llVerticalMenu;
        this.llWatch = llWatch;
        this.recyclerPosition = recyclerPosition;
        this.recyclerViewSwitchRoom = recyclerViewSwitchRoom;
        // When called from bind, this receives the same reference as root, because bind passes
        // rootLayout in both positions.
        this.rootLayout = rootLayout;
        this.rlBtns = rlBtns;
        this.rlChat = rlChat;
        this.rlFunctionSet = rlFunctionSet;
        this.rlInnerUserIcon = rlInnerUserIcon;
        this.rlRefund = rlRefund;
        this.rlSwitchPosition = rlSwitchPosition;
        this.rlTopUser = rlTopUser;
        this.rlUserIcon = rlUserIcon;
        this.rvRoomData = rvRoomData;
        this.surfaceView = surfaceView;
        this.tvBack = tvBack;
        this.tvCenter = tvCenter;
        this.tvCharterCardCountDownTime = tvCharterCardCountDownTime;
        this.tvChatSend = tvChatSend;
        this.tvCoin = tvCoin;
        this.tvCountDown = tvCountDown;
        this.tvCountDownTip = tvCountDownTip;
        this.tvFlush = tvFlush;
        this.tvInfo = tvInfo;
        this.tvInnerCenter = tvInnerCenter;
        this.tvLottery = tvLottery;
        this.tvMachineInfo = tvMachineInfo;
        this.tvRechargeExchange = tvRechargeExchange;
        this.tvRefundText1 = tvRefundText1;
        this.tvRefundText2 = tvRefundText2;
        this.tvRefundText3 = tvRefundText3;
        this.tvRoomPosition = tvRoomPosition;
        this.tvSwitchPosition = tvSwitchPosition;
        this.tvWatchCount = tvWatchCount;
        // Nothing runs after the assignments: the constructor registers no listeners and changes
        // no view.
        this.videoView = videoView;
    }

    /**
     * Returns the top view of the layout, which a caller can show or add to a parent. For bindings
     * built by bind it is the same object held in rootLayout.
     */
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent and never attaches the result. Because the inflater gets no parent,
     * layout attributes on the top view that depend on a parent are not turned into layout
     * parameters.
     */
    public static ActivityArcadeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one step. A parent, when given, is passed to the inflater, but the
     * decision to attach is carried out here rather than by the inflater.
     */
    public static ActivityArcadeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own top view rather
        // than the parent, and bind receives the arcade layout itself. A non-null parent still
        // supplies the layout parameters for that view.
        View root = inflater.inflate(R.layout.activity_arcade, parent, false);
        // Attaching by hand keeps the returned view as the layout root. With attachToParent true,
        // parent must be non-null, or addView is called on null and a NullPointerException is
        // thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can throw after inflation and after the addView above, so on a missing view the
        // inflated layout may already be inside the parent when the exception leaves this method.
        return bind(root);
    }

    /**
     * Binds a view created elsewhere. The view must be the arcade layout's top view, be a
     * RelativeLayout, and contain every required ID among its descendants. The 53 lookups run in a
     * fixed order, each nested inside the success of the one before, so the first missing ID stops
     * the walk. A view of an incompatible class under a required ID throws ClassCastException
     * instead of the message built at the end.
     */
    public static ActivityArcadeBinding bind(View rootView) {
        // Local alias used for every lookup and for the final resource-name query; rootView itself
        // is never reassigned.
        View view = rootView;
        // id always holds the resource ID currently being searched for, updated just before each
        // lookup, so the throw at the end can name the exact missing view. Setting it before the
        // first lookup matters: if dan_mu_view is absent, nothing else updates id, and the message
        // names dan_mu_view.
        int id = R.id.dan_mu_view;
        // The cast runs before the null check, but casting null succeeds in Java, so only a
        // present view of the wrong class fails at this point.
        DanMuView danMuView = (DanMuView) ViewBindings.findChildViewById(view, R.id.dan_mu_view);
        // Every check has this shape. When the view exists, the next id is recorded and the next
        // lookup runs inside this block. When it is null, control falls through all the closing
        // braces to the throw.
        if (danMuView != null) {
            // Worked case: if et_chat is absent, id has just been set to R.id.et_chat and the
            // lookup below yields null. This branch then ends, and the exception message is
            // "Missing required view with ID: " followed by the resource name ending in
            // id/et_chat.
            id = R.id.et_chat;
            TextEditTextView etChat = (TextEditTextView) ViewBindings.findChildViewById(view, R.id.et_chat);
            if (etChat != null) {
                id = R.id.inc_start_game;
                // Included layouts are first found as plain Views. The nested binding is built
                // from them only after the null check.
                View incStartGameView = ViewBindings.findChildViewById(view, R.id.inc_start_game);
                if (incStartGameView != null) {
                    // The found view is handed to OccupyBinding.bind, and its result becomes
                    // incStartGame. This method runs no checks of its own on the included layout's
                    // children.
                    OccupyBinding incStartGame = OccupyBinding.bind(incStartGameView);
                    id = R.id.include_room_chat_relates_layout;
                    // Second included layout, looked up by its own ID and reached only when the
                    // first included layout was present.
                    View includeRoomChatRelatesLayoutView = ViewBindings.findChildViewById(view, R.id.include_room_chat_relates_layout);
                    if (includeRoomChatRelatesLayoutView != null) {
                        // Built before the remaining lookups, so ChatBinding.bind runs even when a
                        // later view is missing and this method then throws.
                        ChatBinding includeRoomChatRelatesLayout = ChatBinding.bind(includeRoomChatRelatesLayoutView);
                        id = R.id.iv_chat_content_open_close;
                        // The MaskImageView group begins here and is searched in declaration
                        // order. Each result is cast to MaskImageView.
                        MaskImageView ivChatContentOpenClose = (MaskImageView) ViewBindings.findChildViewById(view, R.id.iv_chat_content_open_close);
                        if (ivChatContentOpenClose != null) {
                            id = R.id.iv_fix;
                            MaskImageView ivFix = (MaskImageView) ViewBindings.findChildViewById(view, R.id.iv_fix);
                            if (ivFix != null) {
                                id = R.id.iv_menu;
                                // Reached only when iv_chat_content_open_close and iv_fix were
                                // both found; a missing iv_menu is reported by its own ID.
                                MaskImageView ivMenu = (MaskImageView) ViewBindings.findChildViewById(view, R.id.iv_menu);
                                if (ivMenu != null) {
                                    id = R.id.iv_room_charter;
                                    MaskImageView ivRoomCharter = (MaskImageView) ViewBindings.findChildViewById(view, R.id.iv_room_charter);
                                    if (ivRoomCharter != null) {
                                        id = R.id.iv_settlement;
                                        MaskImageView ivSettlement = (MaskImageView) ViewBindings.findChildViewById(view, R.id.iv_settlement);
                                        if (ivSettlement != null) {
                                            id = R.id.iv_strategy_tip;
                                            // Each MaskImageView lookup sets id first, so the
                                            // message always names the first of the eight that is
                                            // absent, even if later ones are missing too.
                                            MaskImageView ivStrategyTip = (MaskImageView) ViewBindings.findChildViewById(view, R.id.iv_strategy_tip);
                                            if (ivStrategyTip != null) {
                                                id = R.id.iv_switch_room;
                                                MaskImageView ivSwitchRoom = (MaskImageView) ViewBindings.findChildViewById(view, R.id.iv_switch_room);
                                                if (ivSwitchRoom != null) {
                                                    id = R.id.iv_tools;
                                                    // Last MaskImageView lookup; after it the walk moves
                                                    // to the LinearLayoutCompat views.
                                                    MaskImageView ivTools = (MaskImageView) ViewBindings.findChildViewById(view, R.id.iv_tools);
                                                    if (ivTools != null) {
                                                        id = R.id.ll_chat;
                                                        // Cast to LinearLayoutCompat. An
                                                        // android.widget.LinearLayout with this ID would
                                                        // fail the cast, because LinearLayoutCompat is not a
                                                        // superclass of it.
                                                        LinearLayoutCompat llChat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_chat);
                                                        if (llChat != null) {
                                                            id = R.id.ll_chat_refund;
                                                            LinearLayoutCompat llChatRefund = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_chat_refund);
                                                            if (llChatRefund != null) {
                                                                id = R.id.ll_count_down;
                                                                LinearLayoutCompat llCountDown = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_count_down);
                                                                if (llCountDown != null) {
                                                                    id = R.id.ll_function_set;
                                                                    // llFunctionSet and rlFunctionSet have different IDs
                                                                    // and types, and both are required. This lookup
                                                                    // covers only the LinearLayoutCompat one.
                                                                    LinearLayoutCompat llFunctionSet = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_function_set);
                                                                    if (llFunctionSet != null) {
                                                                        id = R.id.ll_horizontal_menu;
                                                                        LinearLayoutCompat llHorizontalMenu = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_horizontal_menu);
                                                                        if (llHorizontalMenu != null) {
                                                                            id = R.id.ll_user;
                                                                            LinearLayoutCompat llUser = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_user);
                                                                            if (llUser != null) {
                                                                                id = R.id.ll_user1;
                                                                                // ll_user1 is cast to RelativeLayout, unlike the
                                                                                // LinearLayoutCompat lookups around it.
                                                                                RelativeLayout llUser1 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.ll_user1);
                                                                                if (llUser1 != null) {
                                                                                    id = R.id.ll_vertical_menu;
                                                                                    LinearLayoutCompat llVerticalMenu = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_vertical_menu);
                                                                                    if (llVerticalMenu != null) {
                                                                                        id = R.id.ll_watch;
                                                                                        // Last LinearLayoutCompat lookup before the first
                                                                                        // pair of RecyclerView lookups.
                                                                                        LinearLayoutCompat llWatch = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_watch);
                                                                                        if (llWatch != null) {
                                                                                            id = R.id.recycler_position;
                                                                                            // recycler_position and recyclerView_switch_room are
                                                                                            // searched here. rv_room_data is searched much
                                                                                            // later, after the RelativeLayout group.
                                                                                            RecyclerView recyclerPosition = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_position);
                                                                                            if (recyclerPosition != null) {
                                                                                                id = R.id.recyclerView_switch_room;
                                                                                                RecyclerView recyclerViewSwitchRoom = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView_switch_room);
                                                                                                if (recyclerViewSwitchRoom != null) {
                                                                                                    // The top view is cast rather than searched for, and
                                                                                                    // id is not updated for this step. If the top view
                                                                                                    // is not a RelativeLayout, ClassCastException is
                                                                                                    // thrown here, after all earlier lookups, instead of
                                                                                                    // the missing-view message. The result is used for
                                                                                                    // both root and rootLayout in the constructor call.
                                                                                                    RelativeLayout rootLayout = (RelativeLayout) view;
                                                                                                    id = R.id.rl_btns;
                                                                                                    // The RelativeLayout children follow, searched in
                                                                                                    // declaration order from rl_btns to rl_user_icon.
                                                                                                    RelativeLayout rlBtns = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_btns);
                                                                                                    if (rlBtns != null) {
                                                                                                        id = R.id.rl_chat;
                                                                                                        RelativeLayout rlChat = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_chat);
                                                                                                        if (rlChat != null) {
                                                                                                            id = R.id.rl_function_set;
                                                                                                            // Reached only after rl_btns and rl_chat were found;
                                                                                                            // a missing rl_function_set is reported by that ID.
                                                                                                            RelativeLayout rlFunctionSet = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_function_set);
                                                                                                            if (rlFunctionSet != null) {
                                                                                                                id = R.id.rl_inner_user_icon;
                                                                                                                RelativeLayout rlInnerUserIcon = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_inner_user_icon);
                                                                                                                if (rlInnerUserIcon != null) {
                                                                                                                    id = R.id.rl_refund;
                                                                                                                    RelativeLayout rlRefund = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_refund);
                                                                                                                    if (rlRefund != null) {
                                                                                                                        id = R.id.rl_switch_position;
                                                                                                                        RelativeLayout rlSwitchPosition = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_switch_position);
                                                                                                                        if (rlSwitchPosition != null) {
                                                                                                                            id = R.id.rl_top_user;
                                                                                                                            // Second to last of the RelativeLayout group; after
                                                                                                                            // rl_user_icon the walk turns to rv_room_data.
                                                                                                                            RelativeLayout rlTopUser = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_top_user);
                                                                                                                            if (rlTopUser != null) {
                                                                                                                                id = R.id.rl_user_icon;
                                                                                                                                RelativeLayout rlUserIcon = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_user_icon);
                                                                                                                                if (rlUserIcon != null) {
                                                                                                                                    id = R.id.rv_room_data;
                                                                                                                                    // The third RecyclerView, found after the
                                                                                                                                    // RelativeLayout group rather than beside the other
                                                                                                                                    // two.
                                                                                                                                    RecyclerView rvRoomData = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_room_data);
                                                                                                                                    if (rvRoomData != null) {
                                                                                                                                        id = R.id.surface_view;
                                                                                                                                        // Looked up like any other view; nothing here
                                                                                                                                        // touches its surface or holder.
                                                                                                                                        SurfaceView surfaceView = (SurfaceView) ViewBindings.findChildViewById(view, R.id.surface_view);
                                                                                                                                        if (surfaceView != null) {
                                                                                                                                            id = R.id.tv_back;
                                                                                                                                            // Text views start here. tv_back and tv_flush are
                                                                                                                                            // ShapeTextViewDarkColor, tv_chat_send and
                                                                                                                                            // tv_recharge_exchange are ShapeTextView, tv_info is
                                                                                                                                            // a RelativeLayout, tv_room_position is a TextView,
                                                                                                                                            // and the rest are AppCompatTextView.
                                                                                                                                            ShapeTextViewDarkColor tvBack = (ShapeTextViewDarkColor) ViewBindings.findChildViewById(view, R.id.tv_back);
                                                                                                                                            if (tvBack != null) {
                                                                                                                                                id = R.id.tv_center;
                                                                                                                                                AppCompatTextView tvCenter = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_center);
                                                                                                                                                if (tvCenter != null) {
                                                                                                                                                    id = R.id.tv_charter_card_count_down_time;
                                                                                                                                                    AppCompatTextView tvCharterCardCountDownTime = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_charter_card_count_down_time);
                                                                                                                                                    if (tvCharterCardCountDownTime != null) {
                                                                                                                                                        id = R.id.tv_chat_send;
                                                                                                                                                        // Cast to ShapeTextView, unlike the
                                                                                                                                                        // AppCompatTextView lookups just before and after
                                                                                                                                                        // it.
                                                                                                                                                        ShapeTextView tvChatSend = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.tv_chat_send);
                                                                                                                                                        if (tvChatSend != null) {
                                                                                                                                                            id = R.id.tv_coin;
                                                                                                                                                            AppCompatTextView tvCoin = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_coin);
                                                                                                                                                            if (tvCoin != null) {
                                                                                                                                                                id = R.id.tv_count_down;
                                                                                                                                                                AppCompatTextView tvCountDown = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_count_down);
                                                                                                                                                                if (tvCountDown != null) {
                                                                                                                                                                    id = R.id.tv_count_down_tip;
                                                                                                                                                                    AppCompatTextView tvCountDownTip = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_count_down_tip);
                                                                                                                                                                    if (tvCountDownTip != null) {
                                                                                                                                                                        id = R.id.tv_flush;
                                                                                                                                                                        // Second ShapeTextViewDarkColor lookup, set between
                                                                                                                                                                        // the count-down text views and tv_info.
                                                                                                                                                                        ShapeTextViewDarkColor tvFlush = (ShapeTextViewDarkColor) ViewBindings.findChildViewById(view, R.id.tv_flush);
                                                                                                                                                                        if (tvFlush != null) {
                                                                                                                                                                            id = R.id.tv_info;
                                                                                                                                                                            // tv_info is cast to RelativeLayout to match its
                                                                                                                                                                            // field, although the neighbouring tv IDs are text
                                                                                                                                                                            // views.
                                                                                                                                                                            RelativeLayout tvInfo = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.tv_info);
                                                                                                                                                                            if (tvInfo != null) {
                                                                                                                                                                                id = R.id.tv_inner_center;
                                                                                                                                                                                AppCompatTextView tvInnerCenter = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_inner_center);
                                                                                                                                                                                if (tvInnerCenter != null) {
                                                                                                                                                                                    id = R.id.tv_lottery;
                                                                                                                                                                                    // Each remaining text lookup still sets id first, so
                                                                                                                                                                                    // a missing view this deep in the chain is reported
                                                                                                                                                                                    // by its own name.
                                                                                                                                                                                    AppCompatTextView tvLottery = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_lottery);
                                                                                                                                                                                    if (tvLottery != null) {
                                                                                                                                                                                        id = R.id.tv_machine_info;
                                                                                                                                                                                        AppCompatTextView tvMachineInfo = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_machine_info);
                                                                                                                                                                                        if (tvMachineInfo != null) {
                                                                                                                                                                                            id = R.id.tv_recharge_exchange;
                                                                                                                                                                                            // Second ShapeTextView lookup; a view of another
                                                                                                                                                                                            // class here throws ClassCastException, not the
                                                                                                                                                                                            // missing-view message.
                                                                                                                                                                                            ShapeTextView tvRechargeExchange = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.tv_recharge_exchange);
                                                                                                                                                                                            if (tvRechargeExchange != null) {
                                                                                                                                                                                                id = R.id.tv_refund_text1;
                                                                                                                                                                                                // The three refund text views are searched one after
                                                                                                                                                                                                // another. Each has its own ID, so the message shows
                                                                                                                                                                                                // which of the three is missing.
                                                                                                                                                                                                AppCompatTextView tvRefundText1 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_refund_text1);
                                                                                                                                                                                                if (tvRefundText1 != null) {
                                                                                                                                                                                                    id = R.id.tv_refund_text2;
                                                                                                                                                                                                    AppCompatTextView tvRefundText2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_refund_text2);
                                                                                                                                                                                                    if (tvRefundText2 != null) {
                                                                                                                                                                                                        id = R.id.tv_refund_text3;
                                                                                                                                                                                                        AppCompatTextView tvRefundText3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_refund_text3);
                                                                                                                                                                                                        if (tvRefundText3 != null) {
                                                                                                                                                                                                            id = R.id.tv_room_position;
                                                                                                                                                                                                            // Cast to TextView, the broadest text type in this
                                                                                                                                                                                                            // method, so an AppCompatTextView or any other
                                                                                                                                                                                                            // TextView subclass at this ID is accepted.
                                                                                                                                                                                                            TextView tvRoomPosition = (TextView) ViewBindings.findChildViewById(view, R.id.tv_room_position);
                                                                                                                                                                                                            if (tvRoomPosition != null) {
                                                                                                                                                                                                                id = R.id.tv_switch_position;
                                                                                                                                                                                                                // One of the last three lookups; reaching it means
                                                                                                                                                                                                                // every earlier required view exists and has the
                                                                                                                                                                                                                // expected class.
                                                                                                                                                                                                                AppCompatTextView tvSwitchPosition = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_switch_position);
                                                                                                                                                                                                                if (tvSwitchPosition != null) {
                                                                                                                                                                                                                    id = R.id.tv_watch_count;
                                                                                                                                                                                                                    // Second to last lookup; after it only the video
                                                                                                                                                                                                                    // view remains.
                                                                                                                                                                                                                    AppCompatTextView tvWatchCount = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_watch_count);
                                                                                                                                                                                                                    if (tvWatchCount != null) {
                                                                                                                                                                                                                        id = R.id.videoView;
                                                                                                                                                                                                                        // Final lookup. The view type comes from the
                                                                                                                                                                                                                        // imported library, and it is only stored here, not
                                                                                                                                                                                                                        // started or configured.
                                                                                                                                                                                                                        TXCloudVideoView videoView = (TXCloudVideoView) ViewBindings.findChildViewById(view, R.id.videoView);
                                                                                                                                                                                                                        if (videoView != null) {
                                                                                                                                                                                                                            // Reached only when every lookup returned non-null,
                                                                                                                                                                                                                            // so every argument is a real view reference.
                                                                                                                                                                                                                            // rootLayout appears twice, as root and in its own
                                                                                                                                                                                                                            // slot after recyclerViewSwitchRoom, matching the
                                                                                                                                                                                                                            // constructor's parameter order.
                                                                                                                                                                                                                            return new ActivityArcadeBinding(rootLayout, danMuView, etChat, incStartGame, includeRoomChatRelatesLayout, ivChatContentOpenClose, ivFix, ivMenu, ivRoomCharter, ivSettlement, ivStrategyTip, ivSwitchRoom, ivTools, llChat, llChatRefund, llCountDown, llFunctionSet, llHorizontalMenu, llUser, llUser1, llVerticalMenu, llWatch, recyclerPosition, recyclerViewSwitchRoom, rootLayout, rlBtns, rlChat, rlFunctionSet, rlInnerUserIcon, rlRefund, rlSwitchPosition, rlTopUser, rlUserIcon, rvRoomData, surfaceView, tvBack, tvCenter, tvCharterCardCountDownTime, tvChatSend, tvCoin, tvCountDown, tvCountDownTip, tvFlush, tvInfo, tvInnerCenter, tvLottery, tvMachineInfo, tvRechargeExchange, tvRefundText1, tvRefundText2, tvRefundText3, tvRoomPosition, tvSwitchPosition, tvWatchCount, videoView);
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
        // Reached only when some lookup returned null. id then holds that first missing view's ID,
        // and getResourceName turns it into a "package:type/entry" string for the message. The
        // method throws instead of returning null, so callers of inflate and bind never receive a
        // partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
