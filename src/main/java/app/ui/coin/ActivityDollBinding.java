/*
 * Gives typed access to the named views of the activity_doll layout, so callers use fields instead
 * of repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods or hands an already built tree to bind. Both paths end in bind, which looks up each
 * required child by resource id in a fixed order and passes the results, together with the root
 * cast to RelativeLayout, to the constructor. If any lookup returns null, bind stops at that view
 * and throws a NullPointerException that names its resource, so no binding is built with a
 * required view missing. An instance holds nothing but final references into one view tree.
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
import com.melvilia.kangarooplanet.ui.view.ShapeRelativeLayout;
import com.melvilia.kangarooplanet.ui.view.ShapeTextView;
import com.melvilia.kangarooplanet.ui.view.ShapeTextViewDarkColor;
import com.melvilia.kangarooplanet.ui.view.TextEditTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so a binding always points at the tree it
 * was built from; if the layout is inflated again, that tree needs its own binding.
 */
public final class ActivityDollBinding {
    /**
     * The layout's root and the same object as rlRoot, because bind passes one cast root into both
     * constructor parameters, so either field reaches the top of the tree.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final DanMuView danMuView;
    @NonNull
    public final TextEditTextView etChat;
    @NonNull
    public final MaskImageView ivChat;
    @NonNull
    public final AppCompatImageView ivExpand;
    @NonNull
    public final MaskImageView ivFix;
    @NonNull
    public final AppCompatImageView ivInput;
    @NonNull
    public final MaskImageView ivStrategyTip;
    @NonNull
    public final MaskImageView ivTools;
    @NonNull
    public final LinearLayoutCompat layoutDollPlaying;
    @NonNull
    public final LinearLayoutCompat llBtn;
    @NonNull
    public final LinearLayoutCompat llChat;
    @NonNull
    public final LinearLayoutCompat llCountDown;
    @NonNull
    public final LinearLayoutCompat llExpand;
    @NonNull
    public final LinearLayoutCompat llGo;
    @NonNull
    public final LinearLayoutCompat llMachine;
    @NonNull
    public final LinearLayoutCompat llOccupy;
    @NonNull
    public final LinearLayoutCompat llOccupyButton;
    @NonNull
    public final LinearLayoutCompat llShare;
    @NonNull
    public final LinearLayoutCompat llTools;
    @NonNull
    public final LinearLayoutCompat llUser;
    @NonNull
    public final LinearLayoutCompat llWaitingGame;
    @NonNull
    public final RecyclerView recyclerTool;
    @NonNull
    public final RecyclerView recyclerViewChat;
    /**
     * Taken from the root itself rather than found by a child lookup, because
     * ViewBindings.findChildViewById searches only below the view it is given and cannot return
     * that view.
     */
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final RelativeLayout rlChat;
    @NonNull
    public final RelativeLayout rlChatContent;
    @NonNull
    public final ShapeRelativeLayout rlDollPushCoin;
    @NonNull
    public final RelativeLayout rlDollRoomFrontBottomBg;
    @NonNull
    public final RelativeLayout rlInnerUser;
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
    public final AppCompatTextView tvDollCountDown;
    @NonNull
    public final AppCompatTextView tvDollRoomFrontTopBg;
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
    public final ShapeTextView tvRechargeExchange;
    @NonNull
    public final AppCompatTextView tvRefundText1;
    @NonNull
    public final AppCompatTextView tvRefundText2;
    @NonNull
    public final AppCompatTextView tvRefundText3;
    @NonNull
    public final AppCompatTextView tvWatchCount;
    @NonNull
    public final TXCloudVideoView videoView;
    public ActivityDollBinding(@NonNull RelativeLayout rootView, @NonNull DanMuView danMuView, @NonNull TextEditTextView etChat, @NonNull MaskImageView ivChat, @NonNull AppCompatImageView ivExpand, @NonNull MaskImageView ivFix, @NonNull AppCompatImageView ivInput, @NonNull MaskImageView ivStrategyTip, @NonNull MaskImageView ivTools, @NonNull LinearLayoutCompat layoutDollPlaying, @NonNull LinearLayoutCompat llBtn, @NonNull LinearLayoutCompat llChat, @NonNull LinearLayoutCompat llCountDown, @NonNull LinearLayoutCompat llExpand, @NonNull LinearLayoutCompat llGo, @NonNull LinearLayoutCompat llMachine, @NonNull LinearLayoutCompat llOccupy, @NonNull LinearLayoutCompat llOccupyButton, @NonNull LinearLayoutCompat llShare, @NonNull LinearLayoutCompat llTools, @NonNull LinearLayoutCompat llUser, @NonNull LinearLayoutCompat llWaitingGame, @NonNull RecyclerView recyclerTool, @NonNull RecyclerView recyclerViewChat, @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlChat, @NonNull RelativeLayout rlChatContent, @NonNull ShapeRelativeLayout rlDollPushCoin, @NonNull RelativeLayout rlDollRoomFrontBottomBg, @NonNull RelativeLayout rlInnerUser, @NonNull RelativeLayout rlMachine, @NonNull RelativeLayout rlTopRight, @NonNull RelativeLayout rlTopUser, @NonNull ShapeTextViewDarkColor tvBack, @NonNull AppCompatTextView tvCenter, @NonNull AppCompatTextView tvCharterCardCountDownTime, @NonNull ShapeTextView tvChatSend, @NonNull AppCompatTextView tvCoin, @NonNull AppCompatTextView tvCountDown, @NonNull AppCompatTextView tvCountDownTip, @NonNull AppCompatTextView tvDollCountDown, @NonNull AppCompatTextView tvDollRoomFrontTopBg, @NonNull AppCompatTextView tvGo, @NonNull AppCompatTextView tvLottery, @NonNull AppCompatTextView tvMachineName, @NonNull AppCompatTextView tvNotice, @NonNull AppCompatTextView tvOccupyCount, @NonNull AppCompatTextView tvOccupyTip, @NonNull ShapeTextView tvRechargeExchange, @NonNull AppCompatTextView tvRefundText1, @NonNull AppCompatTextView tvRefundText2, @NonNull AppCompatTextView tvRefundText3, @NonNull AppCompatTextView tvWatchCount, @NonNull TXCloudVideoView videoView) {
        // The assignments follow the parameter order, which matches the field order. When a view
        // is added or removed, the fields, this parameter list and the argument list at the end of
        // bind must change together, because the arguments are positional and many share a type,
        // so a swap still compiles.
        this.rootView = rootView;
        this.danMuView = danMuView;
        this.etChat = etChat;
        this.ivChat = ivChat;
        this.ivExpand = ivExpand;
        this.ivFix = ivFix;
        this.ivInput = ivInput;
        this.ivStrategyTip = ivStrategyTip;
        this.ivTools = ivTools;
        this.layoutDollPlaying = layoutDollPlaying;
        this.llBtn = llBtn;
        this.llChat = llChat;
        this.llCountDown = llCountDown;
        this.llExpand = llExpand;
        this.llGo = llGo;
        this.llMachine = llMachine;
        this.llOccupy = llOccupy;
        this.llOccupyButton = llOccupyButton;
        this.llShare = llShare;
        this.llTools = llTools;
        this.llUser = llUser;
        this.llWaitingGame = llWaitingGame;
        this.recyclerTool = recyclerTool;
        this.recyclerViewChat = recyclerViewChat;
        this.rlRoot = rlRoot;
        this.rlChat = rlChat;
        this.rlChatContent = rlChatContent;
        this.rlDollPushCoin = rlDollPushCoin;
        this.rlDollRoomFrontBottomBg = rlDollRoomFrontBottomBg;
        this.rlInnerUser = rlInnerUser;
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
        this.tvDollCountDown = tvDollCountDown;
        this.tvDollRoomFrontTopBg = tvDollRoomFrontTopBg;
        this.tvGo = tvGo;
        this.tvLottery = tvLottery;
        this.tvMachineName = tvMachineName;
        this.tvNotice = tvNotice;
        this.tvOccupyCount = tvOccupyCount;
        this.tvOccupyTip = tvOccupyTip;
        this.tvRechargeExchange = tvRechargeExchange;
        this.tvRefundText1 = tvRefundText1;
        this.tvRefundText2 = tvRefundText2;
        this.tvRefundText3 = tvRefundText3;
        this.tvWatchCount = tvWatchCount;
        this.videoView = videoView;
    }

    /**
     * Returns the same RelativeLayout as rlRoot; when the binding came from inflate without a
     * parent, this root has no parent yet and can be handed to Activity.setContentView.
     */
    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attach, so the returned root
     * gets no layout params from a parent and is not yet in any hierarchy.
     */
    @NonNull
    public static ActivityDollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then adds the root itself when asked, so bind
     * receives the layout's own root; with true, LayoutInflater.inflate would return the parent
     * instead, and bind would search the wrong tree.
     */
    @NonNull
    public static ActivityDollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching still lets LayoutInflater build the root's layout
        // params from the parent's type, so the root's layout_width and layout_height attributes
        // take effect.
        View root = inflater.inflate(R.layout.activity_doll, parent, false);
        // A true attachToParent with a null parent reaches parent.addView and throws
        // NullPointerException, so a true value must come with a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a required view is missing, the root is
        // already a child of parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Accepts any tree whose root is a RelativeLayout with all the listed ids below it, whether
     * inflated here or elsewhere. The lookups run in a fixed order and the first null ends the
     * block, so one call reports at most one missing id. For example, if et_chat and tv_go are
     * both absent, the search stops at et_chat, the message names it, and tv_go is never checked.
     */
    @NonNull
    public static ActivityDollBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // The labeled block stands in for deep nesting: break missingId jumps past the block with
        // id still holding the failing resource, while the success path returns from inside the
        // block and never reaches the throw.
        missingId: {
            id = R.id.dan_mu_view;
            // findChildViewById is generic, so its result is cast to the declared type when it is
            // assigned; a view that has this id but another class raises ClassCastException here,
            // not the missing-view NullPointerException.
            DanMuView danMuView = ViewBindings.findChildViewById(rootView, id);
            if (danMuView == null) {
                break missingId;
            }

            id = R.id.et_chat;
            TextEditTextView etChat = ViewBindings.findChildViewById(rootView, id);
            if (etChat == null) {
                break missingId;
            }

            // Views of one class, such as the MaskImageView entries, are told apart only by id, so
            // a wrong id in one of these lookups still compiles and silently binds a different
            // view of the same type.
            id = R.id.iv_chat;
            MaskImageView ivChat = ViewBindings.findChildViewById(rootView, id);
            if (ivChat == null) {
                break missingId;
            }

            id = R.id.iv_expand;
            AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.iv_fix;
            MaskImageView ivFix = ViewBindings.findChildViewById(rootView, id);
            if (ivFix == null) {
                break missingId;
            }

            id = R.id.iv_input;
            AppCompatImageView ivInput = ViewBindings.findChildViewById(rootView, id);
            if (ivInput == null) {
                break missingId;
            }

            id = R.id.iv_strategy_tip;
            MaskImageView ivStrategyTip = ViewBindings.findChildViewById(rootView, id);
            if (ivStrategyTip == null) {
                break missingId;
            }

            id = R.id.iv_tools;
            MaskImageView ivTools = ViewBindings.findChildViewById(rootView, id);
            if (ivTools == null) {
                break missingId;
            }

            id = R.id.layout_doll_playing;
            LinearLayoutCompat layoutDollPlaying = ViewBindings.findChildViewById(rootView, id);
            if (layoutDollPlaying == null) {
                break missingId;
            }

            id = R.id.ll_btn;
            LinearLayoutCompat llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.ll_chat;
            LinearLayoutCompat llChat = ViewBindings.findChildViewById(rootView, id);
            if (llChat == null) {
                break missingId;
            }

            id = R.id.ll_count_down;
            LinearLayoutCompat llCountDown = ViewBindings.findChildViewById(rootView, id);
            if (llCountDown == null) {
                break missingId;
            }

            id = R.id.ll_expand;
            LinearLayoutCompat llExpand = ViewBindings.findChildViewById(rootView, id);
            if (llExpand == null) {
                break missingId;
            }

            id = R.id.ll_go;
            LinearLayoutCompat llGo = ViewBindings.findChildViewById(rootView, id);
            if (llGo == null) {
                break missingId;
            }

            id = R.id.ll_machine;
            LinearLayoutCompat llMachine = ViewBindings.findChildViewById(rootView, id);
            if (llMachine == null) {
                break missingId;
            }

            id = R.id.ll_occupy;
            LinearLayoutCompat llOccupy = ViewBindings.findChildViewById(rootView, id);
            if (llOccupy == null) {
                break missingId;
            }

            id = R.id.ll_occupy_button;
            LinearLayoutCompat llOccupyButton = ViewBindings.findChildViewById(rootView, id);
            if (llOccupyButton == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayoutCompat llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.ll_tools;
            LinearLayoutCompat llTools = ViewBindings.findChildViewById(rootView, id);
            if (llTools == null) {
                break missingId;
            }

            id = R.id.ll_user;
            LinearLayoutCompat llUser = ViewBindings.findChildViewById(rootView, id);
            if (llUser == null) {
                break missingId;
            }

            id = R.id.ll_waiting_game;
            LinearLayoutCompat llWaitingGame = ViewBindings.findChildViewById(rootView, id);
            if (llWaitingGame == null) {
                break missingId;
            }

            id = R.id.recycler_tool;
            RecyclerView recyclerTool = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTool == null) {
                break missingId;
            }

            // R.id.recyclerView_chat keeps the mixed case of the id as written in the layout, so
            // renaming that id in the layout means changing this reference too.
            id = R.id.recyclerView_chat;
            RecyclerView recyclerViewChat = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewChat == null) {
                break missingId;
            }

            // A plain cast, placed between recyclerViewChat and rlChat to match the field order.
            // If the root is not a RelativeLayout, this throws ClassCastException, but only after
            // every earlier lookup has passed, so a view missing earlier in the order is still
            // reported first.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.rl_chat;
            RelativeLayout rlChat = ViewBindings.findChildViewById(rootView, id);
            if (rlChat == null) {
                break missingId;
            }

            id = R.id.rl_chat_content;
            RelativeLayout rlChatContent = ViewBindings.findChildViewById(rootView, id);
            if (rlChatContent == null) {
                break missingId;
            }

            // This view is declared as ShapeRelativeLayout, not RelativeLayout; if the layout used
            // a plain RelativeLayout for this id, the assignment would throw ClassCastException
            // instead of reporting a missing view.
            id = R.id.rl_doll_push_coin;
            ShapeRelativeLayout rlDollPushCoin = ViewBindings.findChildViewById(rootView, id);
            if (rlDollPushCoin == null) {
                break missingId;
            }

            id = R.id.rl_doll_room_front_bottom_bg;
            RelativeLayout rlDollRoomFrontBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (rlDollRoomFrontBottomBg == null) {
                break missingId;
            }

            id = R.id.rl_inner_user;
            RelativeLayout rlInnerUser = ViewBindings.findChildViewById(rootView, id);
            if (rlInnerUser == null) {
                break missingId;
            }

            id = R.id.rl_machine;
            RelativeLayout rlMachine = ViewBindings.findChildViewById(rootView, id);
            if (rlMachine == null) {
                break missingId;
            }

            id = R.id.rl_top_right;
            RelativeLayout rlTopRight = ViewBindings.findChildViewById(rootView, id);
            if (rlTopRight == null) {
                break missingId;
            }

            id = R.id.rl_top_user;
            RelativeLayout rlTopUser = ViewBindings.findChildViewById(rootView, id);
            if (rlTopUser == null) {
                break missingId;
            }

            id = R.id.tv_back;
            ShapeTextViewDarkColor tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_center;
            AppCompatTextView tvCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvCenter == null) {
                break missingId;
            }

            id = R.id.tv_charter_card_count_down_time;
            AppCompatTextView tvCharterCardCountDownTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCharterCardCountDownTime == null) {
                break missingId;
            }

            id = R.id.tv_chat_send;
            ShapeTextView tvChatSend = ViewBindings.findChildViewById(rootView, id);
            if (tvChatSend == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            AppCompatTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            AppCompatTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tv_count_down_tip;
            AppCompatTextView tvCountDownTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDownTip == null) {
                break missingId;
            }

            id = R.id.tv_doll_count_down;
            AppCompatTextView tvDollCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvDollCountDown == null) {
                break missingId;
            }

            id = R.id.tv_doll_room_front_top_bg;
            AppCompatTextView tvDollRoomFrontTopBg = ViewBindings.findChildViewById(rootView, id);
            if (tvDollRoomFrontTopBg == null) {
                break missingId;
            }

            id = R.id.tv_go;
            AppCompatTextView tvGo = ViewBindings.findChildViewById(rootView, id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tv_lottery;
            AppCompatTextView tvLottery = ViewBindings.findChildViewById(rootView, id);
            if (tvLottery == null) {
                break missingId;
            }

            id = R.id.tv_machine_name;
            AppCompatTextView tvMachineName = ViewBindings.findChildViewById(rootView, id);
            if (tvMachineName == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            AppCompatTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tv_occupy_count;
            AppCompatTextView tvOccupyCount = ViewBindings.findChildViewById(rootView, id);
            if (tvOccupyCount == null) {
                break missingId;
            }

            id = R.id.tv_occupy_tip;
            AppCompatTextView tvOccupyTip = ViewBindings.findChildViewById(rootView, id);
            if (tvOccupyTip == null) {
                break missingId;
            }

            id = R.id.tv_recharge_exchange;
            ShapeTextView tvRechargeExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvRechargeExchange == null) {
                break missingId;
            }

            id = R.id.tv_refund_text1;
            AppCompatTextView tvRefundText1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRefundText1 == null) {
                break missingId;
            }

            id = R.id.tv_refund_text2;
            AppCompatTextView tvRefundText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRefundText2 == null) {
                break missingId;
            }

            id = R.id.tv_refund_text3;
            AppCompatTextView tvRefundText3 = ViewBindings.findChildViewById(rootView, id);
            if (tvRefundText3 == null) {
                break missingId;
            }

            id = R.id.tv_watch_count;
            AppCompatTextView tvWatchCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWatchCount == null) {
                break missingId;
            }

            // The last required view. Once it is found, every check has passed and the block
            // returns, so the code after the block runs only when a break was taken.
            id = R.id.videoView;
            TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView parameter. This cast cannot fail,
            // because the same cast already succeeded above, and both rootView and rlRoot receive
            // the same object.
            return new ActivityDollBinding((RelativeLayout) rootView, danMuView, etChat, ivChat,
                    ivExpand, ivFix, ivInput, ivStrategyTip, ivTools, layoutDollPlaying, llBtn,
                    llChat, llCountDown, llExpand, llGo, llMachine, llOccupy, llOccupyButton,
                    llShare, llTools, llUser, llWaitingGame, recyclerTool, recyclerViewChat, rlRoot,
                    rlChat, rlChatContent, rlDollPushCoin, rlDollRoomFrontBottomBg, rlInnerUser,
                    rlMachine, rlTopRight, rlTopUser, tvBack, tvCenter, tvCharterCardCountDownTime,
                    tvChatSend, tvCoin, tvCountDown, tvCountDownTip, tvDollCountDown,
                    tvDollRoomFrontTopBg, tvGo, tvLottery, tvMachineName, tvNotice, tvOccupyCount,
                    tvOccupyTip, tvRechargeExchange, tvRefundText1, tvRefundText2, tvRefundText3,
                    tvWatchCount, videoView);
        }
        // getResourceName turns the integer held in id into the full name, in the form
        // package:type/entry, so the message is readable; it throws Resources.NotFoundException
        // instead if the id is not in the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException whose message is the fixed prefix followed by the
        // resource name from above, so a caller that wants to recover from a layout mismatch must
        // catch that exception type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
