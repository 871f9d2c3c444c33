/*
 * Binds the CatchLoach room layout into GameRoomActivity's views holder and wires its two play
 * buttons to this activity. onRoomClick maps the coin button to COIN_OPERATED and the catch button
 * to OPERATE_LAUNCH, both through sendCommand. This room has no collect or swing button.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.view.View;

import app.model.MachineCommand;
import app.ui.coin.CoinLayoutBinding;

/**
 * The catch-loach pusher (CatchLoach, 204): coin, and catch when a loach comes out.
 */
public class Coin3Activity extends GameRoomActivity {
    /**
     * Inflated in bindRoom and read by onRoomClick to match clicked views.
     */
    private CoinLayoutBinding binding;

    @Override
    protected View bindRoom() {
        binding = CoinLayoutBinding.inflate(getLayoutInflater());
        views.machineName = binding.machineNameText;
        views.coin = binding.coinText;
        views.lottery = binding.lotteryText;
        views.watchCount = binding.watchCountText;
        views.users = binding.innerUserLayout;
        views.refundNum = binding.refundNumText;
        views.back = binding.backText;
        views.go = binding.goText;
        views.idle = binding.goLayout;
        views.waiting = binding.waitingGameLayout;
        views.playing = binding.catchLoachPlayingLayout;
        views.tools = binding.toolsImage;
        views.fix = binding.fixImage;
        views.strategyTip = binding.strategyTipImage;
        views.settlement = binding.settlementImage;
        views.charter = binding.roomCharterImage;
        views.recharge = binding.rechargeExchangeImage;
        views.occupy = binding.occupyButtonLayout;
        views.chatToggle = binding.chatContentToggle;
        views.chatSend = binding.chatSendText;
        views.chatList = binding.chatRecyclerView;
        views.chatInput = binding.chatEditText;
        views.danMu = binding.danMuView;
        // Only these two play buttons are wired here; the rest of the layout goes to the views
        // holder.
        binding.catchLoachPushCoinText.setOnClickListener(this);
        binding.catchLoachCatchText.setOnClickListener(this);
        return binding.getRootView();
    }

    @Override
    protected void onRoomClick(View v) {
        if (v == binding.catchLoachPushCoinText) {
            sendCommand(MachineCommand.COIN_OPERATED);
        } else if (v == binding.catchLoachCatchText) {
            // Catching uses the same OPERATE_LAUNCH command that drops a ball in the jump-ball
            // room.
            sendCommand(MachineCommand.OPERATE_LAUNCH);
        }
    }
}
