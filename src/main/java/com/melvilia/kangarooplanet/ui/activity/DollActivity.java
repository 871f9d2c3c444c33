/*
 * Runs the claw machine room on top of GameRoomActivity. bindRoom fills the views holder and hands
 * the direction pad to bindPad; onRoomClick lets the base see each click first, then shows a
 * waiting dialog when the pad's centre is pressed during play. The catch result ends play,
 * refreshes the room's state and opens a result dialog. That dialog's once-a-second countdown runs
 * on mHandler until the dialog closes or the screen is destroyed.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.dialog.CatchDollResultDialog;
import com.melvilia.kangarooplanet.ui.dialog.CatchedDollWaitingDialog;

import app.ui.coin.ActivityDollBinding;
import callback.DialogResultListener;

/**
 * The claw machine: the pad moves the claw, its centre drops it, and the server answers with
 * MSG_CATCH_RESULT ("1" caught, "0" missed), which ends the game.
 */
public class DollActivity extends GameRoomActivity {
    private ActivityDollBinding binding;
    private CatchedDollWaitingDialog mWaitingDialog;
    private CatchDollResultDialog mResultDialog;
    /**
     * Main-looper handler, so mResultTick runs on the UI thread where the dialog lives.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** The result dialog counts down to leaving, one second at a time. */
    private final Runnable mResultTick = new Runnable() {
        @Override
        public void run() {
            // The tick stops rescheduling itself once the dialog is closed, so no loop is left
            // running.
            if (mResultDialog != null && mResultDialog.isShowing()) {
                mResultDialog.setSeconds();
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected View bindRoom() {
        binding = ActivityDollBinding.inflate(getLayoutInflater());
        // "抓" is the label passed for the pad's centre button.
        bindPad(binding.getRootView().findViewById(R.id.layout_doll_direction_btn), "抓");
        views.machineName = binding.tvMachineName;
        views.coin = binding.tvCoin;
        views.lottery = binding.tvLottery;
        views.watchCount = binding.tvWatchCount;
        views.users = binding.rlInnerUser;
        views.back = binding.tvBack;
        views.go = binding.tvGo;
        views.idle = binding.llGo;
        views.waiting = binding.llWaitingGame;
        views.playing = binding.layoutDollPlaying;
        views.tools = binding.ivTools;
        views.fix = binding.ivFix;
        views.strategyTip = binding.ivStrategyTip;
        views.recharge = binding.tvRechargeExchange;
        views.occupy = binding.llOccupyButton;
        views.chatToggle = binding.ivChat;
        views.chatSend = binding.tvChatSend;
        views.chatList = binding.recyclerViewChat;
        views.chatInput = binding.etChat;
        views.danMu = binding.danMuView;
        return binding.getRootView();
    }

    @Override
    protected void onRoomClick(View v) {
        super.onRoomClick(v);
        // mIsPlaying keeps a press outside a game from opening the waiting dialog.
        if (v == pad.centerText && mIsPlaying) {
            mWaitingDialog = new CatchedDollWaitingDialog(this);
            mWaitingDialog.show();
        }
    }

    @Override
    protected void onRoomEvent(String type, String payload) {
        if ("MSG_CATCH_RESULT".equals(type)) {
            // Any payload other than "1" counts as a miss.
            showCatchResult("1".equals(payload) ? 1 : 0);
        } else {
            super.onRoomEvent(type, payload);
        }
    }

    private void showCatchResult(int result) {
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
        }
        // Play is marked over before showState, so the room shows its non-playing state behind the
        // dialog.
        mIsPlaying = false;
        showState();
        CatchDollResultDialog dialog = new CatchDollResultDialog(this);
        mResultDialog = dialog;
        dialog.setDialogResultListener(new DialogResultListener() {
            @Override
            public void onSuccess() {
                // The dialog is dismissed before the new game starts, so the countdown tick stops
                // on its next run.
                dialog.dismiss();
                startGame(null);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setResultType(result);
        // The first countdown tick comes one second after the dialog is shown.
        mHandler.postDelayed(mResultTick, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending countdown tick so it cannot run after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
