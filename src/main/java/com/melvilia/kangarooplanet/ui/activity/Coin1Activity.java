/*
 * Inflates the SuperCircus room layout, hands its widgets to GameRoomActivity through the views
 * holder, and returns the root. Three machine buttons get this activity as their listener.
 * onRoomClick turns each of them into one MachineCommand passed to sendCommand.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.view.View;

import app.model.MachineCommand;
import app.ui.coin.Coin1Binding;

/**
 * The coin pusher with one-coin, three-coin and swing buttons (SuperCircus, 201).
 */
public class Coin1Activity extends GameRoomActivity {
    /**
     * Set in bindRoom. onRoomClick compares the clicked view with its fields, so it relies on
     * bindRoom having run.
     */
    private Coin1Binding binding;

    @Override
    protected View bindRoom() {
        binding = Coin1Binding.inflate(getLayoutInflater());
        views.machineName = binding.tvMachineName;
        views.coin = binding.tvCoin;
        views.lottery = binding.tvLottery;
        views.watchCount = binding.tvWatchCount;
        views.users = binding.rlInnerUser;
        views.refundNum = binding.tvRefundNum;
        views.back = binding.tvBack;
        views.go = binding.tvGo;
        views.idle = binding.llGo;
        views.waiting = binding.llWaitingGame;
        views.playing = binding.llPlayingGameSuperCircus;
        views.tools = binding.ivTools;
        views.fix = binding.ivFix;
        views.strategyTip = binding.ivStrategyTip;
        views.settlement = binding.ivSettlement;
        views.charter = binding.ivRoomCharter;
        views.recharge = binding.ivRechargeExchange;
        views.occupy = binding.llOccupyButton;
        views.chatToggle = binding.ivChatContentOpenClose;
        views.chatSend = binding.tvChatSend;
        views.chatList = binding.recyclerViewChat;
        views.chatInput = binding.etChat;
        views.danMu = binding.danMuView;
        // These three are the only views not handed to views, so they are wired here; onRoomClick
        // tells them apart by identity.
        for (View v : new View[]{binding.tvPushCoin, binding.tvThreeCoin, binding.llSwing}) {
            v.setOnClickListener(this);
        }
        return binding.getRoot();
    }

    @Override
    protected void onRoomClick(View v) {
        // Compares view identity, so the clicks must come from the binding made in bindRoom.
        if (v == binding.tvPushCoin) {
            sendCommand(MachineCommand.COIN_OPERATED);
        } else if (v == binding.tvThreeCoin) {
            sendCommand(MachineCommand.COIN_THREE_OPERATED);
        } else if (v == binding.llSwing) {
            sendCommand(MachineCommand.OPERATE_SWING);
        }
    }
}
