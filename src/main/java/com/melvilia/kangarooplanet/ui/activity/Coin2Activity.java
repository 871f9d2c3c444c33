/*
 * Binds the MagicJumpBall room layout into the views holder that GameRoomActivity uses, and wires
 * three machine buttons of its own. The coin and drop buttons send COIN_OPERATED and
 * OPERATE_LAUNCH through sendCommand. The collect button calls settle instead of sending a
 * command.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.view.View;

import app.model.MachineCommand;
import app.ui.coin.ActivityCoin2Binding;

/**
 * The jump-ball pusher (MagicJumpBall, 202): coin, drop a ball, and collect the winnings, which
 * settles the game.
 */
public class Coin2Activity extends GameRoomActivity {
    /**
     * Kept for onRoomClick, which matches clicks against its buttons by identity.
     */
    private ActivityCoin2Binding binding;

    @Override
    protected View bindRoom() {
        binding = ActivityCoin2Binding.inflate(getLayoutInflater());
        views.machineName = binding.machineNameTextView;
        views.coin = binding.coinTextView;
        views.lottery = binding.lotteryTextView;
        views.watchCount = binding.watchCountTextView;
        views.users = binding.innerUserContainer;
        views.refundNum = binding.refundNumTextView;
        views.back = binding.backTextView;
        views.go = binding.goTextView;
        views.idle = binding.goLayout;
        views.waiting = binding.waitingGameLayout;
        views.playing = binding.jumpBallPlayingLayout;
        views.tools = binding.toolsImage;
        views.fix = binding.fixImage;
        views.strategyTip = binding.strategyTipImage;
        views.settlement = binding.settlementImage;
        views.charter = binding.roomCharterImage;
        views.recharge = binding.rechargeExchangeImage;
        views.occupy = binding.occupyButtonLayout;
        views.chatToggle = binding.chatContentOpenCloseImage;
        views.chatSend = binding.chatSendTextView;
        views.chatList = binding.chatRecyclerView;
        views.chatInput = binding.chatEditText;
        views.danMu = binding.danMuView;
        // These three play buttons are the only views outside the views holder, so only they route
        // their clicks here.
        for (View v : new View[]{binding.pushCoinJumpBallTextView, binding.pushBallJumpBallTextView,
                binding.getCoinJumpBallTextView}) {
            v.setOnClickListener(this);
        }
        return binding.getRootView();
    }

    @Override
    protected void onRoomClick(View v) {
        if (v == binding.pushCoinJumpBallTextView) {
            sendCommand(MachineCommand.COIN_OPERATED);
        } else if (v == binding.pushBallJumpBallTextView) {
            sendCommand(MachineCommand.OPERATE_LAUNCH);
        } else if (v == binding.getCoinJumpBallTextView) {
            // Collecting goes through the base's settle rather than a MachineCommand, which sets
            // this pusher apart from the other two coin rooms.
            settle();
        }
    }
}
