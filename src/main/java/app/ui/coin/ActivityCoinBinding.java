/*
 * Maps the views of the activity_coin layout to typed final fields, so callers reach each one
 * directly instead of searching the view tree themselves. A caller either inflates the layout
 * through one of the two inflate overloads, which both end in bind, or passes an already inflated
 * root straight to bind. bind resolves every required child by resource ID in a fixed order, wraps
 * three included sub-layouts in their own binding objects, and hands every result to the
 * constructor in a single call. If any required child is absent, no binding is built and a
 * NullPointerException names the resource that was missing. An instance holds nothing beyond these
 * references.
 */
package app.ui.coin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

/** ViewBinding class for layout/activity_coin. */
public final class ActivityCoinBinding {
  /**
   * Top-level view of the layout. bind fills it by casting the view it was given to
   * RelativeLayout, so a root of another class fails with ClassCastException at that cast rather
   * than with the missing-view exception.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DanMuView danMuView;

  @NonNull
  public final TextEditTextView etChat;

  @NonNull
  public final MaskImageView ivChatContentOpenClose;

  @NonNull
  public final MaskImageView ivFix;

  @NonNull
  public final AppCompatImageView ivInput;

  @NonNull
  public final MaskImageView ivRechargeExchange;

  @NonNull
  public final MaskImageView ivRoomCharter;

  @NonNull
  public final MaskImageView ivSettlement;

  @NonNull
  public final MaskImageView ivStrategyTip;

  @NonNull
  public final MaskImageView ivTools;

  /**
   * Holds a binding object for an included sub-layout, not a view; bind creates it with
   * CatchLoachBinding.bind on the child found under layout_catch_loach_playing, so that
   * sub-layout's views are reached through this object.
   */
  @NonNull
  public final CatchLoachBinding layoutCatchLoachPlaying;

  /**
   * Built the same way from the child under layout_coin_legend_playing, using
   * CoinLegendBinding.bind.
   */
  @NonNull
  public final CoinLegendBinding layoutCoinLegendPlaying;

  /**
   * Built the same way from the child under layout_jump_ball_playing, using JumpBallBinding.bind.
   */
  @NonNull
  public final JumpBallBinding layoutJumpBallPlaying;

  @NonNull
  public final LinearLayoutCompat llBtn;

  @NonNull
  public final LinearLayoutCompat llChat;

  @NonNull
  public final LinearLayoutCompat llCountDown;

  @NonNull
  public final LinearLayoutCompat llGo;

  @NonNull
  public final LinearLayoutCompat llLeftButton;

  @NonNull
  public final LinearLayoutCompat llMachine;

  @NonNull
  public final LinearLayoutCompat llOccupy;

  @NonNull
  public final LinearLayoutCompat llOccupyButton;

  @NonNull
  public final LinearLayoutCompat llPlayingGameSuperCircus;

  @NonNull
  public final LinearLayoutCompat llPushCoin;

  @NonNull
  public final LinearLayoutCompat llShare;

  @NonNull
  public final LinearLayoutCompat llSwing;

  @NonNull
  public final LinearLayoutCompat llThreeCoin;

  @NonNull
  public final LinearLayoutCompat llTools;

  @NonNull
  public final LinearLayoutCompat llToolsInner;

  @NonNull
  public final LinearLayoutCompat llUser;

  @NonNull
  public final LinearLayoutCompat llWaitingGame;

  @NonNull
  public final RecyclerView recyclerViewChat;

  @NonNull
  public final RecyclerView recyclerViewSwitchRoom;

  /**
   * Refers to the same object as rootView. bind does not search for it by ID; it takes the root
   * itself, so this field can never hold a different view from getRoot().
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final RelativeLayout rlChat;

  @NonNull
  public final RelativeLayout rlChatInner;

  /**
   * Typed as LinearLayoutCompat, unlike the RelativeLayout fields around it; bind casts the view
   * with ID rl_expand to that class, so the layout must declare a LinearLayoutCompat, or a
   * subclass of it, under that ID.
   */
  @NonNull
  public final LinearLayoutCompat rlExpand;

  @NonNull
  public final RelativeLayout rlInnerUser;

  @NonNull
  public final RelativeLayout rlLeftButton;

  @NonNull
  public final RelativeLayout rlMachine;

  @NonNull
  public final RelativeLayout rlTopRight;

  @NonNull
  public final RelativeLayout rlTopUser;

  @NonNull
  public final ShapeTextViewDarkColor tvBack;

  @NonNull
  public final AppCompatTextView tvCenter;

  @NonNull
  public final AppCompatTextView tvCharterCardCountDownTime;

  @NonNull
  public final ShapeTextView tvChatSend;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvCountDownTip;

  @NonNull
  public final AppCompatTextView tvGo;

  @NonNull
  public final AppCompatTextView tvLottery;

  @NonNull
  public final AppCompatTextView tvMachineName;

  @NonNull
  public final AppCompatTextView tvNotice;

  @NonNull
  public final AppCompatTextView tvOccupyCount;

  @NonNull
  public final AppCompatTextView tvOccupyTip;

  @NonNull
  public final AppCompatTextView tvPushCoin;

  @NonNull
  public final AppCompatTextView tvRefundNum;

  @NonNull
  public final AppCompatTextView tvRefundText1;

  @NonNull
  public final AppCompatTextView tvRefundText2;

  @NonNull
  public final AppCompatTextView tvRefundText3;

  @NonNull
  public final AppCompatTextView tvSwitchPosition;

  @NonNull
  public final AppCompatTextView tvThreeCoin;

  @NonNull
  public final AppCompatTextView tvWatchCount;

  /**
   * Video surface from the streaming library. Its lookup is the last one in bind, so a missing
   * video view is reported only after every other required view has been found.
   */
  @NonNull
  public final TXCloudVideoView videoView;

  public ActivityCoinBinding(@NonNull RelativeLayout rootView, @NonNull DanMuView danMuView,
      @NonNull TextEditTextView etChat, @NonNull MaskImageView ivChatContentOpenClose,
      @NonNull MaskImageView ivFix, @NonNull AppCompatImageView ivInput,
      @NonNull MaskImageView ivRechargeExchange, @NonNull MaskImageView ivRoomCharter,
      @NonNull MaskImageView ivSettlement, @NonNull MaskImageView ivStrategyTip,
      @NonNull MaskImageView ivTools, @NonNull CatchLoachBinding layoutCatchLoachPlaying,
      @NonNull CoinLegendBinding layoutCoinLegendPlaying,
      @NonNull JumpBallBinding layoutJumpBallPlaying, @NonNull LinearLayoutCompat llBtn,
      @NonNull LinearLayoutCompat llChat, @NonNull LinearLayoutCompat llCountDown,
      @NonNull LinearLayoutCompat llGo, @NonNull LinearLayoutCompat llLeftButton,
      @NonNull LinearLayoutCompat llMachine, @NonNull LinearLayoutCompat llOccupy,
      @NonNull LinearLayoutCompat llOccupyButton,
      @NonNull LinearLayoutCompat llPlayingGameSuperCircus,
      @NonNull LinearLayoutCompat llPushCoin, @NonNull LinearLayoutCompat llShare,
      @NonNull LinearLayoutCompat llSwing, @NonNull LinearLayoutCompat llThreeCoin,
      @NonNull LinearLayoutCompat llTools, @NonNull LinearLayoutCompat llToolsInner,
      @NonNull LinearLayoutCompat llUser, @NonNull LinearLayoutCompat llWaitingGame,
      @NonNull RecyclerView recyclerViewChat, @NonNull RecyclerView recyclerViewSwitchRoom,
      @NonNull RelativeLayout rlRootView, @NonNull RelativeLayout rlChat,
      @NonNull RelativeLayout rlChatInner, @NonNull LinearLayoutCompat rlExpand,
      @NonNull RelativeLayout rlInnerUser, @NonNull RelativeLayout rlLeftButton,
      @NonNull RelativeLayout rlMachine, @NonNull RelativeLayout rlTopRight,
      @NonNull RelativeLayout rlTopUser, @NonNull ShapeTextViewDarkColor tvBack,
      @NonNull AppCompatTextView tvCenter,
      @NonNull AppCompatTextView tvCharterCardCountDownTime, @NonNull ShapeTextView tvChatSend,
      @NonNull AppCompatTextView tvCoin, @NonNull AppCompatTextView tvCountDown,
      @NonNull AppCompatTextView tvCountDownTip, @NonNull AppCompatTextView tvGo,
      @NonNull AppCompatTextView tvLottery, @NonNull AppCompatTextView tvMachineName,
      @NonNull AppCompatTextView tvNotice, @NonNull AppCompatTextView tvOccupyCount,
      @NonNull AppCompatTextView tvOccupyTip, @NonNull AppCompatTextView tvPushCoin,
      @NonNull AppCompatTextView tvRefundNum, @NonNull AppCompatTextView tvRefundText1,
      @NonNull AppCompatTextView tvRefundText2, @NonNull AppCompatTextView tvRefundText3,
      @NonNull AppCompatTextView tvSwitchPosition, @NonNull AppCompatTextView tvThreeCoin,
      @NonNull AppCompatTextView tvWatchCount, @NonNull TXCloudVideoView videoView) {
    // Each field is final, so these assignments fix the view references for the lifetime of the
    // binding; rebinding a new view tree means creating a new instance through bind.
    this.rootView = rootView;
    this.danMuView = danMuView;
    this.etChat = etChat;
    this.ivChatContentOpenClose = ivChatContentOpenClose;
    this.ivFix = ivFix;
    this.ivInput = ivInput;
    this.ivRechargeExchange = ivRechargeExchange;
    this.ivRoomCharter = ivRoomCharter;
    this.ivSettlement = ivSettlement;
    this.ivStrategyTip = ivStrategyTip;
    this.ivTools = ivTools;
    this.layoutCatchLoachPlaying = layoutCatchLoachPlaying;
    this.layoutCoinLegendPlaying = layoutCoinLegendPlaying;
    this.layoutJumpBallPlaying = layoutJumpBallPlaying;
    this.llBtn = llBtn;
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
    this.recyclerViewChat = recyclerViewChat;
    this.recyclerViewSwitchRoom = recyclerViewSwitchRoom;
    this.rlRootView = rlRootView;
    this.rlChat = rlChat;
    this.rlChatInner = rlChatInner;
    this.rlExpand = rlExpand;
    this.rlInnerUser = rlInnerUser;
    this.rlLeftButton = rlLeftButton;
    this.rlMachine = rlMachine;
    this.rlTopRight = rlTopRight;
    this.rlTopUser = rlTopUser;
    this.tvBack = tvBack;
    this.tvCenter = tvCenter;
    this.tvCharterCardCountDownTime = tvCharterCardCountDownTime;
    this.tvChatSend = tvChatSend;
    this.tvCoin = tvCoin;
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
    this.tvRefundText1 = tvRefundText1;
    this.tvRefundText2 = tvRefundText2;
    this.tvRefundText3 = tvRefundText3;
    this.tvSwitchPosition = tvSwitchPosition;
    this.tvThreeCoin = tvThreeCoin;
    this.tvWatchCount = tvWatchCount;
    this.videoView = videoView;
  }

  /**
   * Returns the bound root as its concrete RelativeLayout type; the same object is also available
   * as rlRootView.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the root is not attached anywhere, and because the
   * inflater gets no container, any layout parameters on the layout's root element are not
   * applied.
   */
  @NonNull
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout parameters during inflation even when attachToParent is
   * false. When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachment turned on, LayoutInflater returns
    // the parent instead of the inflated root, whereas passing false here guarantees that bind
    // receives the layout's own root; attaching is then done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so if a required view is missing, the
    // exception is thrown after the view is already attached.
    return bind(root);
  }

  /**
   * Works on a labeled block: each step writes its resource ID to id before searching, so when a
   * search returns null, the break leaves id holding exactly the ID that failed. The only normal
   * exit from the block is the return at its end; leaving it by break always leads to the
   * exception. Example: if tv_go is absent, every lookup up to tv_count_down_tip succeeds, id
   * becomes R.id.tv_go, the search yields null, and the thrown message names tv_go.
   */
  @NonNull
  public static ActivityCoinBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    // break missingId jumps past the final return straight to the exception code, which avoids
    // dozens of nested if statements while keeping a single failure path.
    missingId: {
      id = R.id.dan_mu_view;
      // Searches below rootView for the ID. The cast assumes the view under that ID has the
      // declared class; a view with the right ID but another class throws ClassCastException here,
      // not the missing-view error.
      DanMuView danMuView = (DanMuView) ViewBindings.findChildViewById(rootView, id);
      if (danMuView == null) {
        break missingId;
      }

      id = R.id.et_chat;
      TextEditTextView etChat = (TextEditTextView) ViewBindings.findChildViewById(rootView, id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.iv_chat_content_open_close;
      MaskImageView ivChatContentOpenClose = (MaskImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatContentOpenClose == null) {
        break missingId;
      }

      id = R.id.iv_fix;
      MaskImageView ivFix = (MaskImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFix == null) {
        break missingId;
      }

      id = R.id.iv_input;
      AppCompatImageView ivInput = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInput == null) {
        break missingId;
      }

      id = R.id.iv_recharge_exchange;
      MaskImageView ivRechargeExchange = (MaskImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRechargeExchange == null) {
        break missingId;
      }

      id = R.id.iv_room_charter;
      MaskImageView ivRoomCharter = (MaskImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCharter == null) {
        break missingId;
      }

      id = R.id.iv_settlement;
      MaskImageView ivSettlement = (MaskImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettlement == null) {
        break missingId;
      }

      id = R.id.iv_strategy_tip;
      MaskImageView ivStrategyTip = (MaskImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStrategyTip == null) {
        break missingId;
      }

      id = R.id.iv_tools;
      MaskImageView ivTools = (MaskImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTools == null) {
        break missingId;
      }

      id = R.id.layout_catch_loach_playing;
      // Included layouts are fetched as a plain View with no cast, because only the sub-layout's
      // own bind needs its contents; the resulting binding, not this view, is what gets stored.
      View layoutCatchLoachPlaying = ViewBindings.findChildViewById(rootView, id);
      if (layoutCatchLoachPlaying == null) {
        break missingId;
      }
      // The nested bind runs immediately after the null check and before the next lookup, so
      // whatever it does with its own views happens before any view further down this method is
      // searched.
      CatchLoachBinding binding_layoutCatchLoachPlaying = CatchLoachBinding.bind(layoutCatchLoachPlaying);

      id = R.id.layout_coin_legend_playing;
      View layoutCoinLegendPlaying = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinLegendPlaying == null) {
        break missingId;
      }
      CoinLegendBinding binding_layoutCoinLegendPlaying = CoinLegendBinding.bind(layoutCoinLegendPlaying);

      id = R.id.layout_jump_ball_playing;
      View layoutJumpBallPlaying = ViewBindings.findChildViewById(rootView, id);
      if (layoutJumpBallPlaying == null) {
        break missingId;
      }
      JumpBallBinding binding_layoutJumpBallPlaying = JumpBallBinding.bind(layoutJumpBallPlaying);

      id = R.id.ll_btn;
      LinearLayoutCompat llBtn = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      LinearLayoutCompat llChat = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayoutCompat llCountDown = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.ll_go;
      LinearLayoutCompat llGo = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llGo == null) {
        break missingId;
      }

      id = R.id.ll_left_button;
      LinearLayoutCompat llLeftButton = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llLeftButton == null) {
        break missingId;
      }

      id = R.id.ll_machine;
      LinearLayoutCompat llMachine = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llMachine == null) {
        break missingId;
      }

      id = R.id.ll_occupy;
      LinearLayoutCompat llOccupy = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llOccupy == null) {
        break missingId;
      }

      id = R.id.ll_occupy_button;
      LinearLayoutCompat llOccupyButton = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llOccupyButton == null) {
        break missingId;
      }

      id = R.id.ll_playing_game_super_circus;
      LinearLayoutCompat llPlayingGameSuperCircus = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llPlayingGameSuperCircus == null) {
        break missingId;
      }

      id = R.id.ll_push_coin;
      LinearLayoutCompat llPushCoin = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llPushCoin == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayoutCompat llShare = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_swing;
      LinearLayoutCompat llSwing = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llSwing == null) {
        break missingId;
      }

      id = R.id.ll_three_coin;
      LinearLayoutCompat llThreeCoin = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llThreeCoin == null) {
        break missingId;
      }

      id = R.id.ll_tools;
      LinearLayoutCompat llTools = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.ll_tools_inner;
      LinearLayoutCompat llToolsInner = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llToolsInner == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayoutCompat llUser = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.ll_waiting_game;
      LinearLayoutCompat llWaitingGame = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llWaitingGame == null) {
        break missingId;
      }

      id = R.id.recyclerView_chat;
      RecyclerView recyclerViewChat = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChat == null) {
        break missingId;
      }

      id = R.id.recyclerView_switch_room;
      RecyclerView recyclerViewSwitchRoom = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSwitchRoom == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, so it needs no null check and id keeps the previous
      // value. If the root is not a RelativeLayout, the ClassCastException is thrown here, after
      // all the lookups above have passed.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      id = R.id.rl_chat;
      RelativeLayout rlChat = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlChat == null) {
        break missingId;
      }

      id = R.id.rl_chat_inner;
      RelativeLayout rlChatInner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlChatInner == null) {
        break missingId;
      }

      // Cast to LinearLayoutCompat to match the rlExpand field, even though the surrounding rl_
      // lookups cast to RelativeLayout; changing the view's class in the layout means changing
      // both this cast and the field type.
      id = R.id.rl_expand;
      LinearLayoutCompat rlExpand = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (rlExpand == null) {
        break missingId;
      }

      id = R.id.rl_inner_user;
      RelativeLayout rlInnerUser = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlInnerUser == null) {
        break missingId;
      }

      id = R.id.rl_left_button;
      RelativeLayout rlLeftButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLeftButton == null) {
        break missingId;
      }

      id = R.id.rl_machine;
      RelativeLayout rlMachine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMachine == null) {
        break missingId;
      }

      id = R.id.rl_top_right;
      RelativeLayout rlTopRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopRight == null) {
        break missingId;
      }

      id = R.id.rl_top_user;
      RelativeLayout rlTopUser = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopUser == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ShapeTextViewDarkColor tvBack = (ShapeTextViewDarkColor) ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_center;
      AppCompatTextView tvCenter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_charter_card_count_down_time;
      AppCompatTextView tvCharterCardCountDownTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCharterCardCountDownTime == null) {
        break missingId;
      }

      id = R.id.tv_chat_send;
      ShapeTextView tvChatSend = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChatSend == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_count_down_tip;
      AppCompatTextView tvCountDownTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTip == null) {
        break missingId;
      }

      id = R.id.tv_go;
      AppCompatTextView tvGo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_lottery;
      AppCompatTextView tvLottery = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLottery == null) {
        break missingId;
      }

      id = R.id.tv_machine_name;
      AppCompatTextView tvMachineName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMachineName == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AppCompatTextView tvNotice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_occupy_count;
      AppCompatTextView tvOccupyCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOccupyCount == null) {
        break missingId;
      }

      id = R.id.tv_occupy_tip;
      AppCompatTextView tvOccupyTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOccupyTip == null) {
        break missingId;
      }

      id = R.id.tv_push_coin;
      AppCompatTextView tvPushCoin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPushCoin == null) {
        break missingId;
      }

      id = R.id.tv_refund_num;
      AppCompatTextView tvRefundNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefundNum == null) {
        break missingId;
      }

      id = R.id.tv_refund_text1;
      AppCompatTextView tvRefundText1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefundText1 == null) {
        break missingId;
      }

      id = R.id.tv_refund_text2;
      AppCompatTextView tvRefundText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefundText2 == null) {
        break missingId;
      }

      id = R.id.tv_refund_text3;
      AppCompatTextView tvRefundText3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefundText3 == null) {
        break missingId;
      }

      id = R.id.tv_switch_position;
      AppCompatTextView tvSwitchPosition = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchPosition == null) {
        break missingId;
      }

      id = R.id.tv_three_coin;
      AppCompatTextView tvThreeCoin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThreeCoin == null) {
        break missingId;
      }

      id = R.id.tv_watch_count;
      AppCompatTextView tvWatchCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatchCount == null) {
        break missingId;
      }

      // Last required lookup; once it passes, every view is known to be non-null and the block can
      // build the binding.
      id = R.id.videoView;
      TXCloudVideoView videoView = (TXCloudVideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, such as the AppCompatTextView run from tvCoin to tvWatchCount, so swapping two of
      // them would still compile but would silently attach fields to the wrong views.
      return new ActivityCoinBinding((RelativeLayout) rootView, danMuView, etChat,
          ivChatContentOpenClose, ivFix, ivInput, ivRechargeExchange, ivRoomCharter, ivSettlement,
          ivStrategyTip, ivTools, binding_layoutCatchLoachPlaying, binding_layoutCoinLegendPlaying,
          binding_layoutJumpBallPlaying, llBtn, llChat, llCountDown, llGo, llLeftButton, llMachine,
          llOccupy, llOccupyButton, llPlayingGameSuperCircus, llPushCoin, llShare, llSwing,
          llThreeCoin, llTools, llToolsInner, llUser, llWaitingGame, recyclerViewChat,
          recyclerViewSwitchRoom, rlRootView, rlChat, rlChatInner, rlExpand, rlInnerUser,
          rlLeftButton, rlMachine, rlTopRight, rlTopUser, tvBack, tvCenter,
          tvCharterCardCountDownTime, tvChatSend, tvCoin, tvCountDown, tvCountDownTip, tvGo,
          tvLottery, tvMachineName, tvNotice, tvOccupyCount, tvOccupyTip, tvPushCoin, tvRefundNum,
          tvRefundText1, tvRefundText2, tvRefundText3, tvSwitchPosition, tvThreeCoin, tvWatchCount,
          videoView);
    }
    // Reached only through a break, with id holding the ID whose lookup failed; getResourceName
    // turns that number into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing tv_go, for example, yields a message ending in id/tv_go. NullPointerException is
    // used for every missing view, so callers cannot tell which view failed from the exception
    // type alone, only from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
