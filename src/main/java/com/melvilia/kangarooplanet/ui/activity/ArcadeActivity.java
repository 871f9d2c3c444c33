/*
 * Supplies the arcade room's views to GameRoomActivity. It inflates the binding, wires the
 * direction pad, and picks the normal or Gemstone start controls. Every view the base class drives
 * is then stored in its views holder. When a game settles, it opens a refund dialog whose button
 * closes it and starts another game. The later refund count is written into that same dialog.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.view.View;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.dialog.RefundDialog;

import app.model.GameType;
import app.ui.coin.ActivityArcadeBinding;
import app.ui.coin.OccupyBinding;

/**
 * The arcade machines (101-104): the pad aims, its centre fires; a settled game pays out its
 * tickets in the refund dialog, the count arriving with MSG_ROOM_REFUND.
 */
public class ArcadeActivity extends GameRoomActivity {
    private ActivityArcadeBinding binding;
    private RefundDialog mRefundDialog;
    /**
     * Remembers whether the settled game used a charter, so onRefund can reapply it to the dialog.
     */
    private boolean mRefundIsCharter;

    @Override
    protected View bindRoom() {
        binding = ActivityArcadeBinding.inflate(getLayoutInflater());
        bindPad(binding.getRoot().findViewById(R.id.layout_arcade_direction_btn), "发射");
        OccupyBinding start = binding.incStartGame;
        // Gemstone has its own set of start buttons; the other set is hidden.
        boolean gemstone = machineType() == GameType.Gemstone.code;
        // Exactly one of the two button sets is visible. The views fields below point at the
        // visible set, so the base class never drives the hidden one.
        for (View v : new View[]{start.llGo, start.llOccupy, start.llShare, start.llWaitingGame}) {
            show(v, !gemstone);
        }
        for (View v : new View[]{start.llGoGemstone, start.llOccupyGemstone, start.llShareGemstone, start.llWaitingGameGemstone}) {
            show(v, gemstone);
        }
        views.machineName = binding.tvMachineInfo;
        views.coin = binding.tvCoin;
        views.lottery = binding.tvLottery;
        views.watchCount = binding.tvWatchCount;
        views.users = binding.rlInnerUserIcon;
        views.back = binding.tvBack;
        // Each control slot takes the Gemstone or the normal view, chosen by the same flag that
        // set visibility.
        views.go = gemstone ? start.tvGoGemstone : start.tvGo;
        views.idle = gemstone ? start.llGoGemstone : start.llGo;
        views.waiting = gemstone ? start.llWaitingGameGemstone : start.llWaitingGame;
        views.occupy = gemstone ? start.llOccupyButtonGemstone : start.llOccupyButton;
        views.playing = pad.layout;
        views.tools = binding.ivTools;
        views.fix = binding.ivFix;
        views.strategyTip = binding.ivStrategyTip;
        views.settlement = binding.ivSettlement;
        views.charter = binding.ivRoomCharter;
        views.recharge = binding.tvRechargeExchange;
        views.chatToggle = binding.ivChatContentOpenClose;
        views.chatSend = binding.tvChatSend;
        views.chatList = binding.includeRoomChatRelatesLayout.recyclerViewChat;
        views.chatInput = binding.etChat;
        views.danMu = binding.danMuView;
        return binding.getRoot();
    }

    @Override
    protected int charterSettlementType() {
        // Reports settlement type 2 to the base class for charter games in this room.
        return 2;
    }

    @Override
    protected void onGameSettled(boolean wasCharter) {
        mRefundIsCharter = wasCharter;
        // A new dialog is created on each settle and replaces any earlier one held here.
        mRefundDialog = new RefundDialog(this);
        mRefundDialog.setIsCharterCard(wasCharter);
        // The close control stays hidden until onRefund shows the count.
        mRefundDialog.setCloseBackgroundIsVisible(false);
        mRefundDialog.setDialogButtonOnclickListener(v -> {
            mRefundDialog.dismiss();
            // startGame(null) starts the next game straight from the dialog button.
            startGame(null);
        });
        mRefundDialog.show();
    }

    @Override
    protected void onRefund(int num) {
        // A refund that arrives with no prior settle finds no dialog and is dropped.
        if (mRefundDialog == null) {
            return;
        }
        // show() reads these, so they are set before it.
        mRefundDialog.setIsCharterCard(mRefundIsCharter);
        mRefundDialog.setCloseBackgroundIsVisible(true);
        mRefundDialog.show();
        // Both texts receive the count; a refund of 12 is set as the string "12" and as the int
        // 12.
        mRefundDialog.setRefundNumText(String.valueOf(num));
        mRefundDialog.setCharterRefundNumText(num);
    }
}
