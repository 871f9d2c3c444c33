/*
 * Base for every game room screen. A subclass inflates its layout in bindRoom and fills views, and
 * the base wires the shared buttons, the chat list and the state panels. Starting a game runs the
 * legality check, then the queue, then operateRoom with OPERATE_START; a queued player waits for
 * the MSG_QUEUE_TURN event. Ending a game runs OPERATE_END, then the snapshot, then onGameSettled.
 * mIsPlaying and mIsWaiting decide which of the idle, waiting and playing panels shows, and they
 * gate commands and settlement. From onCreate to onDestroy a heartbeat repeats every ten seconds,
 * and an IM listener turns custom messages into onRoomEvent calls.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.BeforeEntryRoomCheck;
import com.melvilia.kangarooplanet.data.bean.ChatInfo;
import com.melvilia.kangarooplanet.data.bean.ExchangeLottery;
import com.melvilia.kangarooplanet.data.bean.LockCardInfo;
import com.melvilia.kangarooplanet.data.bean.LoginInfo;
import com.melvilia.kangarooplanet.data.bean.MachineClassification;
import com.melvilia.kangarooplanet.data.bean.PlayGame;
import com.melvilia.kangarooplanet.data.bean.PlayerInfo;
import com.melvilia.kangarooplanet.data.bean.RoomLockInfo;
import com.melvilia.kangarooplanet.data.bean.RoomQueueInfo;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;
import com.melvilia.kangarooplanet.data.bean.UserInfo;
import com.melvilia.kangarooplanet.ui.dialog.CharterCardDialog;
import com.melvilia.kangarooplanet.ui.dialog.ExchangeLotterySuccessInRoomDialog;
import com.melvilia.kangarooplanet.ui.dialog.ExitRoomDialog;
import com.melvilia.kangarooplanet.ui.dialog.FixDialog;
import com.melvilia.kangarooplanet.ui.dialog.LockCardDialog;
import com.melvilia.kangarooplanet.ui.dialog.LockingInRoomDialog;
import com.melvilia.kangarooplanet.ui.dialog.PlayStrategyTipDialog;
import com.melvilia.kangarooplanet.ui.dialog.RechargeInRoomDialog;
import com.melvilia.kangarooplanet.ui.dialog.SettlementDialog;
import com.melvilia.kangarooplanet.ui.dialog.ToolsDialog;
import com.melvilia.kangarooplanet.ui.view.DanMuView;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.ChatAdapter;
import app.callback.ActionCallback;
import app.callback.ExchangeCallback;
import app.callback.LockingInRoomListener;
import app.callback.PlayGameCallback;
import app.callback.RoomCheckCallback;
import app.callback.RoomQueueCallback;
import app.callback.UniversalCallback;
import app.model.ArcadeGame;
import app.model.CoinPusherGame;
import app.model.CurrencyType;
import app.model.DollClawGame;
import app.model.GameType;
import app.model.MachineCommand;
import app.net.ApiService;
import app.ui.coin.DirectionPadBinding;
import app.util.Logger;
import app.util.ScreenUtil;
import app.util.ToastUtils;
import app.util.UserSession;
import listener.AutoOperateListener;

/**
 * What every game room does: it shows the machine opened with the JSON extra "machineDetail",
 * checks, queues and starts a game (with a charter card when one is picked), sends machine
 * commands, chats, keeps the heartbeat, opens the room dialogs, reacts to the game events that
 * arrive as IM custom messages (the extension names the event, the description carries it), and
 * leaves through the settlement. Each room hands its binding's views over in {@link #views}.
 */
public abstract class GameRoomActivity extends BaseRootActivity implements View.OnClickListener {
    /** operateType of agRoomOperationApi: go on the machine, lock it with a lock card, go off it (settle). */
    static final String OPERATE_START = "10";
    static final String OPERATE_LOCK = "20";
    static final String OPERATE_END = "30";
    /**
     * 10_000 ms is 10 s between heartbeats; each heartbeat also refreshes the online players.
     */
    static final long HEARTBEAT_MILLIS = 10_000;

    /**
     * Filled by bindRoom before onCreate reads it; the views read without a null check, such as
     * machineName, coin, chatList and watchCount, must be set.
     */
    protected final RoomViews views = new RoomViews();
    /**
     * Parsed from the "machineDetail" extra in onCreate; machineId and machineType read it.
     */
    protected MachineClassification.MachineDetail mMachineDetail;
    protected ApiService mApi;
    /**
     * True from a start answered with code 100 until a settled OPERATE_END or a given-up lock.
     */
    protected boolean mIsPlaying;
    /** The charter card the current game runs on, or null. */
    protected String mCharterCardId;
    /** The direction pad of the rooms that have one, else null. */
    protected DirectionPadBinding pad;
    /**
     * True from joining the queue until goOnMachine gets an answer.
     */
    private boolean mIsWaiting;
    /**
     * The charter card chosen before queuing, used again when MSG_QUEUE_TURN arrives.
     */
    private String mQueuedCardId;
    /**
     * Tracked so that going off the machine first stops continuous coining.
     */
    private boolean mIsAutoCoin;
    /**
     * Tracked so that going off the machine first stops continuous launching.
     */
    private boolean mIsAutoLunch;
    /**
     * Taken from the start answer and sent with the going-down snapshot.
     */
    private String mGameBatchNo;
    private ChatAdapter mChatAdapter;
    /**
     * Kept so that a new lock event can dismiss the previous lock dialog.
     */
    private LockingInRoomDialog mLockingDialog;
    private FixDialog mFixDialog;
    /**
     * The avatars showPlayers added, so the next refresh removes only these and not the layout's
     * own children.
     */
    private final List<View> mPlayerIcons = new ArrayList<>();
    /**
     * Bound to the main looper, so the heartbeat runs on the UI thread and its view updates are
     * allowed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** The views a room shows; a view its binding lacks stays null. */
    protected static final class RoomViews {
        /**
         * The coin view shows either the coin or the doll coin balance, depending on isDoll.
         */
        TextView machineName, coin, lottery, watchCount, refundNum;
        /** Where the online players' avatars show. */
        RelativeLayout users;
        /**
         * idle, waiting and playing are the three panels that showState switches between.
         */
        View back, go, idle, waiting, playing, tools, fix, strategyTip, settlement, charter, recharge, occupy,
                chatToggle, chatSend;
        RecyclerView chatList;
        EditText chatInput;
        DanMuView danMu;
    }

    private final Runnable mHeartbeat = new Runnable() {
        @Override
        public void run() {
            // Sends the heartbeat, refreshes the online players, then posts itself again, so it
            // repeats every HEARTBEAT_MILLIS until onDestroy clears the handler.
            mApi.sendRoomHeartbeat(getLoginUser().getUserCode(), machineId());
            loadWatchers();
            mHandler.postDelayed(this, HEARTBEAT_MILLIS);
        }
    };

    private final V2TIMAdvancedMsgListener mMessageListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Only custom elements carry room events; other messages are ignored.
            if (msg == null || msg.getCustomElem() == null) {
                return;
            }
            V2TIMCustomElem elem = msg.getCustomElem();
            if (elem.getExtension() == null || elem.getDescription() == null) {
                return;
            }
            // The extension bytes, decoded as UTF-8, give the event type such as "MSG_ROOM_CHAT",
            // and the description is its payload.
            onRoomEvent(new String(elem.getExtension(), StandardCharsets.UTF_8), elem.getDescription());
        }
    };

    /** Inflates the room's binding, fills {@link #views} and returns the root. */
    protected abstract View bindRoom();

    /** The room's own buttons (machine commands); by default the pad's arrows move, its centre launches. */
    protected void onRoomClick(View v) {
        // Rooms without a pad ignore the clicks that reach this point.
        if (pad == null) {
            return;
        }
        if (v == pad.upImage) {
            sendCommand(MachineCommand.DIRECTION_UP_SINGLE);
        } else if (v == pad.downImage) {
            sendCommand(MachineCommand.DIRECTION_DOWN_SINGLE);
        } else if (v == pad.leftImage) {
            sendCommand(MachineCommand.DIRECTION_LEFT_SINGLE);
        } else if (v == pad.rightImage) {
            sendCommand(MachineCommand.DIRECTION_RIGHT_SINGLE);
        } else if (v == pad.centerText) {
            sendCommand(MachineCommand.OPERATE_LAUNCH);
        }
    }

    /** Binds the room's direction pad, with its centre button's text, and listens to its buttons. */
    protected void bindPad(View padView, String centerText) {
        // Bound before the listeners are set, so that onRoomClick can compare the clicked view
        // with the pad's views.
        pad = DirectionPadBinding.bind(padView);
        pad.centerText.setText(centerText);
        for (View v : new View[]{pad.upImage, pad.downImage, pad.leftImage, pad.rightImage, pad.centerText}) {
            // These clicks go to onClick, which matches none of the shared views and passes them
            // on to onRoomClick.
            v.setOnClickListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        mMachineDetail = new Gson().fromJson(getIntent().getStringExtra("machineDetail"),
                MachineClassification.MachineDetail.class);
        mApi = ApiService.getInstance(this);
        MyApplication2.getInstance().addActivity(this);
        // Must run before views is read below, because bindRoom is what fills it.
        setContentView(bindRoom());

        views.machineName.setText(mMachineDetail.getName());
        UserInfo user = getLoginUser();
        // Doll rooms show the doll coin balance and other rooms the coin balance; the MSG_BALANCE
        // events keep it current by the same rule.
        views.coin.setText(String.valueOf(isDoll() ? user.getDollCoin() : user.getCoin()));
        if (views.lottery != null) {
            views.lottery.setText(String.valueOf(user.getLotteryBalance()));
        }
        mChatAdapter = new ChatAdapter(this, 0);
        views.chatList.setLayoutManager(new LinearLayoutManager(this));
        views.chatList.setAdapter(mChatAdapter);
        // Includes views.lottery, so tapping the lottery balance exchanges it; views a room lacks
        // are skipped.
        for (View v : new View[]{views.back, views.go, views.tools, views.fix, views.strategyTip, views.settlement,
                views.charter, views.recharge, views.lottery, views.occupy, views.chatToggle, views.chatSend}) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        // Both flags start false, so the idle panel shows first.
        showState();
        // The listener and the heartbeat start last, after the views exist, because both write to
        // them.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mMessageListener);
        mHandler.post(mHeartbeat);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending heartbeat, so none runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(mMessageListener);
        MyApplication2.getInstance().removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same confirmation as the room's back button instead of
        // finishing at once.
        leave();
    }

    @Override
    public void onClick(View v) {
        if (v == views.back) {
            leave();
        } else if (v == views.go) {
            // The start button starts a game without a charter card.
            startGame(null);
        } else if (v == views.tools) {
            showTools();
        } else if (v == views.fix) {
            // One dialog for the room's life: it keeps the time of the last call for its cooldown.
            if (mFixDialog == null) {
                mFixDialog = new FixDialog(this, machineId());
            }
            mFixDialog.show();
        } else if (v == views.strategyTip) {
            PlayStrategyTipDialog dialog = new PlayStrategyTipDialog(this);
            dialog.show();
            // Shows the description of this machine type, looked up by gameDescription.
            dialog.setRefundNumText(gameDescription(machineType()), null);
        } else if (v == views.settlement) {
            settle();
        } else if (v == views.charter) {
            CharterCardDialog dialog = new CharterCardDialog(this, machineType());
            dialog.setDialogCharterCardListener(card -> {
                dialog.dismiss();
                // The picked card's id runs the whole check, queue and start chain.
                startGame(card.getId());
            });
            dialog.show();
        } else if (v == views.recharge) {
            new RechargeInRoomDialog(this, isDoll() ? CurrencyType.Doll : CurrencyType.Coin).show();
        } else if (v == views.lottery) {
            exchangeLottery();
        } else if (v == views.occupy) {
            LockCardDialog dialog = new LockCardDialog(this, machineType());
            // A picked lock card goes to useLockCard.
            dialog.setDialogLockCardListener(this::useLockCard);
            dialog.show();
        } else if (v == views.chatToggle) {
            // Each tap flips the chat list between shown and hidden.
            views.chatList.setVisibility(views.chatList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (v == views.chatSend) {
            sendChat();
        } else {
            onRoomClick(v);
        }
    }

    /** Sends one machine command; only the player on the machine can. */
    protected void sendCommand(MachineCommand command) {
        // Nothing is sent unless this player is on the machine.
        if (!mIsPlaying) {
            ToastUtils.show(this, "请先开始游戏");
            return;
        }
        mApi.sendGameCommand(UserSession.getUserId(this), machineId(), command.code);
    }

    /** Legality check, then the queue, then the machine. */
    protected void startGame(String charterCardId) {
        mApi.checkLegality(UserSession.getToken(this), machineId(), new RoomCheckCallback() {
            @Override
            public void onMachineDetail(MachineClassification.MachineDetail machineDetail) {
                // A clean check goes straight to the queue.
                queue(charterCardId);
            }

            @Override
            public void onRoomCheck102(BeforeEntryRoomCheck check) {
                // Locked to a machine: only this one may be played.
                if (TextUtils.equals(check.getMachineId(), machineId())) {
                    // A locked player may queue only for the machine they are locked to.
                    queue(charterCardId);
                } else {
                    ToastUtils.show(GameRoomActivity.this, "您处在锁机状态，无法进入该房间");
                }
            }

            @Override
            public void onRoomCheck103(BeforeEntryRoomCheck check) {
                ToastUtils.show(GameRoomActivity.this, "您正在其他房间排队");
            }

            @Override
            public void onRoomCheck104(BeforeEntryRoomCheck check) {
                ToastUtils.show(GameRoomActivity.this, "您还有游戏正在进行");
            }

            @Override
            public void onError(int code, String message) {
                // For code 101 the server's message is shown; any other code gets the generic text
                // with the code appended.
                ToastUtils.show(GameRoomActivity.this, 101 == code ? message : "网络发生错误，请重试。" + code);
            }
        });
    }

    private void queue(String charterCardId) {
        // 1 joins the queue; leave sends 0 to quit it.
        mApi.operateQueue(UserSession.getToken(this), 1, machineId(), new RoomQueueCallback() {
            @Override
            public void onSuccess(RoomQueueInfo info) {
                // 1 means the player has to wait; any other value means the machine is free, and
                // the player goes on directly.
                if (info.getIsJoinQueue() == 1) {
                    // The server sends MSG_QUEUE_TURN when the machine is free for this player.
                    mIsWaiting = true;
                    // Kept so that the card is still known when the turn comes.
                    mQueuedCardId = charterCardId;
                    showState();
                    // Tells the player their position in the queue, taken from the answer.
                    ToastUtils.show(GameRoomActivity.this, "排队中，您排在第" + info.getQueueCurNo() + "位");
                } else {
                    goOnMachine(charterCardId);
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.show(GameRoomActivity.this, message + " " + code);
            }
        });
    }

    private void goOnMachine(String charterCardId) {
        mApi.operateRoom(UserSession.getUserId(this), machineId(), OPERATE_START, charterCardId, new PlayGameCallback() {
            @Override
            public void onSuccess(PlayGame playGame) {
                // Waiting ends either way, so a failed start brings back the idle panel.
                mIsWaiting = false;
                // Only code 100 counts as started; the null check comes first so a null Integer is
                // never unboxed.
                if (playGame.getCode() != null && playGame.getCode() == 100) {
                    mIsPlaying = true;
                    // Remembered so that settlement offers the charter version of the dialog.
                    mCharterCardId = charterCardId;
                    mGameBatchNo = playGame.getGameBatchNo();
                } else {
                    ToastUtils.show(GameRoomActivity.this, playGame.getInfo() != null ? playGame.getInfo() : "上机失败，请重试");
                }
                showState();
            }

            @Override
            public void onFailure(int code) {
                mIsWaiting = false;
                showState();
                ToastUtils.show(GameRoomActivity.this, "上机失败，请重试 " + code);
            }
        });
    }

    /** Sends the picked lock card; the server's MSG_ROOM_LOCK then shows the lock. */
    private void useLockCard(LockCardInfo card) {
        mApi.useLockCard(UserSession.getUserId(this), machineId(), OPERATE_LOCK, card.getId(), new PlayGameCallback() {
            @Override
            public void onSuccess(PlayGame playGame) {
                // Success shows nothing here; the lock appears through the MSG_ROOM_LOCK event.
                if (playGame.getCode() == null || playGame.getCode() != 100) {
                    ToastUtils.show(GameRoomActivity.this, playGame.getInfo() != null ? playGame.getInfo() : "锁机失败，请重试");
                }
            }

            @Override
            public void onFailure(int code) {
                ToastUtils.show(GameRoomActivity.this, "锁机失败，请重试 " + code);
            }
        });
    }

    /** Settles the game: confirm, then go off the machine. */
    protected void settle() {
        // Settlement is offered only while this player is on the machine.
        if (!mIsPlaying) {
            ToastUtils.show(this, "请先开始游戏");
            return;
        }
        // A charter game uses charterSettlementType, which is 3 unless a room overrides it; any
        // other game uses 0.
        SettlementDialog dialog = new SettlementDialog(this, settlementGameType(),
                mCharterCardId != null ? charterSettlementType() : 0);
        dialog.setDialogButtonOnclickListener(v -> {
            dialog.dismiss();
            // Confirming settles the game with no follow-up actions.
            goOffMachine(null, null);
        });
        dialog.show();
    }

    /** SettlementDialog's type for ending a charter game. */
    protected int charterSettlementType() {
        // Rooms may override this to pass a different type to the dialog.
        return 3;
    }

    /**
     * Goes off the machine and files the snapshot of the game that ended; onDone runs after a
     * settled game, onFailed when the server refuses.
     */
    protected void goOffMachine(Runnable onDone, Runnable onFailed) {
        String userId = UserSession.getUserId(this);
        // Continuous launching and coining are stopped before going off the machine; the flags are
        // reset without waiting for those requests.
        if (mIsAutoLunch) {
            mApi.sendCoinCommand(userId, machineId(), MachineCommand.STOP_CONTINUOUS_LAUNCH.code, 0);
        }
        if (mIsAutoCoin) {
            mApi.sendCoinCommand(userId, machineId(), MachineCommand.STOP_CONTINUOUS_COIN.code, 0);
        }
        mIsAutoLunch = false;
        mIsAutoCoin = false;
        mApi.operateRoom(userId, machineId(), OPERATE_END, null, new PlayGameCallback() {
            @Override
            public void onSuccess(PlayGame playGame) {
                // Any code other than 100, null included, is a refusal: the game stays on and
                // onFailed runs.
                if (playGame.getCode() == null || playGame.getCode() != 100) {
                    failed(playGame.getInfo() != null ? playGame.getInfo() : "下机失败请重试");
                    return;
                }
                // No picture of the machine is taken, so the snapshot carries no image.
                mApi.saveGoDownSnapshot(userId, OPERATE_END, mGameBatchNo, "", new LogCallback("snapshot"));
                // Read before the reset, because onGameSettled needs to know whether the game ran
                // on a charter card.
                boolean wasCharter = mCharterCardId != null;
                mIsPlaying = false;
                mCharterCardId = null;
                showState();
                onGameSettled(wasCharter);
                if (onDone != null) {
                    onDone.run();
                }
            }

            @Override
            public void onFailure(int code) {
                failed("下机失败请重试");
            }

            // Shared by a refusal and a network failure, so both show a toast and run onFailed.
            private void failed(String message) {
                ToastUtils.show(GameRoomActivity.this, message);
                if (onFailed != null) {
                    onFailed.run();
                }
            }
        });
    }

    /** A game has been settled; rooms that pay out in a dialog show it here. */
    protected void onGameSettled(boolean wasCharter) {
    }

    /** Asks to leave; a player on the machine settles first, a queued one leaves the queue. */
    protected void leave() {
        // Uses dialog type 1 while playing and 4 otherwise.
        SettlementDialog dialog = new SettlementDialog(this, settlementGameType(), mIsPlaying ? 1 : 4);
        dialog.setDialogButtonOnclickListener(v -> {
            dialog.dismiss();
            // Stays shown while the leave request runs; exit dismisses it and finishes the
            // activity.
            ExitRoomDialog exitDialog = new ExitRoomDialog(this);
            exitDialog.show();
            Runnable exit = () -> {
                exitDialog.dismiss();
                finish();
            };
            if (mIsPlaying) {
                // If settlement is refused, only the exit dialog is dismissed and the player stays
                // in the room, still playing.
                goOffMachine(exit, exitDialog::dismiss);
            } else if (mIsWaiting) {
                // Quits the queue with 0; exit runs on success and on error alike, so a failed
                // dequeue does not keep the player in the room.
                mApi.operateQueue(UserSession.getToken(this), 0, machineId(), new RoomQueueCallback() {
                    @Override
                    public void onSuccess(RoomQueueInfo info) {
                        exit.run();
                    }

                    @Override
                    public void onError(int code, String message) {
                        exit.run();
                    }
                });
            } else {
                exit.run();
            }
        });
        dialog.show();
    }

    private void showTools() {
        ToolsDialog dialog = new ToolsDialog(this, machineType());
        // The dialog is given the current playing and auto-coin state to show.
        dialog.setIsPlaying(mIsPlaying);
        dialog.setIsAutoCoin(mIsAutoCoin);
        dialog.setAutoOperateListener(new AutoOperateListener() {
            @Override
            public void onSaveMusicSetting(boolean isOpen) {
                saveMusicSetting(isOpen);
            }

            @Override
            public void onStartAutoLunch(int times) {
                // Only this method sets the flag, and only goOffMachine clears it.
                mIsAutoLunch = true;
                mApi.sendCoinCommand(UserSession.getUserId(GameRoomActivity.this), machineId(),
                        MachineCommand.CONTINUOUS_LAUNCH.code, times);
            }

            @Override
            public void onStartAutoCoin(int times) {
                // The same button starts and stops continuous coining.
                mIsAutoCoin = !mIsAutoCoin;
                // The first tap turns the flag true and sends CONTINUOUS_COIN with times; the next
                // tap turns it false and sends STOP_CONTINUOUS_COIN with 0.
                mApi.sendCoinCommand(UserSession.getUserId(GameRoomActivity.this), machineId(),
                        mIsAutoCoin ? MachineCommand.CONTINUOUS_COIN.code : MachineCommand.STOP_CONTINUOUS_COIN.code,
                        mIsAutoCoin ? times : 0);
            }
        });
        dialog.show();
    }

    private void saveMusicSetting(boolean isOpen) {
        LoginInfo loginInfo = UserSession.getLoginInfo(this);
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("userId", loginInfo.getUserInfo().getUserId());
        params.put("userCode", loginInfo.getUserInfo().getUserCode());
        params.put("userGameMusic", isOpen ? "1" : "0");
        mApi.editUserInfo(params, new ActionCallback() {
            @Override
            public void onSuccess(UniversalBean bean) {
                if (100 == bean.getCode()) {
                    // The cached login info changes only after the server accepts with code 100,
                    // so the local setting matches the server's.
                    loginInfo.getUserInfo().setMusicStatus(isOpen ? 1 : 0);
                    UserSession.saveLoginInfo(GameRoomActivity.this, new Gson().toJson(loginInfo));
                } else {
                    ToastUtils.show(GameRoomActivity.this, "修改失败请重试 " + bean.getCode());
                }
            }

            @Override
            public void onFailure(int code) {
                ToastUtils.show(GameRoomActivity.this, "修改失败请重试 " + code);
            }
        });
    }

    /** Exchanges the lottery balance, in whole hundreds, for coins. */
    private void exchangeLottery() {
        LoginInfo loginInfo = UserSession.getLoginInfo(this);
        // Integer division rounds down to whole hundreds, so 250 becomes 200 and 99 becomes 0.
        int amount = loginInfo.getUserInfo().getLotteryBalance() / 100 * 100;
        if (amount <= 0) {
            ToastUtils.show(this, "满100" + getString(R.string.game_output_reward_name) + "才可兑换");
            return;
        }
        // The amount is sent as a decimal string.
        mApi.exchangeCoin(UserSession.getUserId(this), String.valueOf(amount), new ExchangeCallback() {
            @Override
            public void onSuccess(ExchangeLottery lottery) {
                // The dialog's text names the prize the server returns.
                new ExchangeLotterySuccessInRoomDialog(GameRoomActivity.this)
                        .setContentText("成功兑换" + lottery.getPrizeName() + getString(R.string.game_recharge_reward_name), "")
                        .show();
            }

            @Override
            public void onFailure(int code) {
                ToastUtils.show(GameRoomActivity.this, "兑换失败，请重试");
            }
        });
    }

    private void sendChat() {
        String text = views.chatInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(this, "请输入聊天内容");
            return;
        }
        // The message is sent to the server and shown locally at once with the player's avatar,
        // without waiting for an answer.
        mApi.saveRoomChat(UserSession.getUserId(this), machineId(), text);
        showChat(new ChatInfo(getLoginUser().getAvatar(), text));
        views.chatInput.setText("");
    }

    private void showChat(ChatInfo chat) {
        mChatAdapter.addMessage(chat);
        // Scrolls to the newest message; the danmu overlay is filled only in rooms that have one.
        views.chatList.scrollToPosition(mChatAdapter.getItemCount() - 1);
        if (views.danMu != null) {
            views.danMu.addDanMu(chat.getContent());
        }
    }

    private void loadWatchers() {
        mApi.fetchOnlinePlayerInfo(UserSession.getUserId(this), machineId(), new UniversalCallback() {
            @Override
            public void onSuccess(UniversalBean bean) {
                // The answer may arrive after the activity is destroyed, and then the views are
                // left alone.
                if (isDestroyed()) {
                    return;
                }
                // The count is the size of the data when it is a List, and 0 otherwise.
                int count = bean.getData() instanceof List ? ((List<?>) bean.getData()).size() : 0;
                views.watchCount.setText(count + "人在线");
                // The data arrives as a generic object, so it is written back to JSON and parsed
                // as PlayerInfo[]; a count of 0 gives an empty array, which clears the avatars.
                showPlayers(count > 0 ? new Gson().fromJson(new Gson().toJson(bean.getData()), PlayerInfo[].class) : new PlayerInfo[0]);
            }

            @Override
            public void onFailure(int code) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /** Shows the online players' avatars side by side in the room's user view. */
    private void showPlayers(PlayerInfo[] players) {
        // Removes the previous refresh's avatars before adding the new ones.
        for (View icon : mPlayerIcons) {
            views.users.removeView(icon);
        }
        mPlayerIcons.clear();
        int size = ScreenUtil.dpToPx(28);
        for (int i = 0; i < players.length; i++) {
            AppCompatImageView icon = new AppCompatImageView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            // Each avatar starts i sizes in: with a 28 dp size, the third (i = 2) starts 56 dp
            // from the start, so the avatars sit side by side.
            params.setMarginStart(i * size);
            views.users.addView(icon, params);
            mPlayerIcons.add(icon);
            Glide.with(this).load(players[i].getUserImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(icon);
        }
    }

    /** A game event of this room, by its type. */
    protected void onRoomEvent(String type, String payload) {
        // Event types not listed below are ignored.
        switch (type) {
            case "MSG_BALANCE_GOLD":
                // Each balance event updates the coin view only in the matching kind of room, gold
                // for the others and baby for doll rooms.
                if (!isDoll()) {
                    views.coin.setText(payload);
                }
                break;
            case "MSG_BALANCE_BABY":
                if (isDoll()) {
                    views.coin.setText(payload);
                }
                break;
            case "MSG_BALANCE_LOTTERY":
                // Kept in the login info too, which the lottery exchange reads.
                LoginInfo loginInfo = UserSession.getLoginInfo(this);
                // The payload must be an integer string, since parseInt throws
                // NumberFormatException otherwise.
                loginInfo.getUserInfo().setLotteryBalance(Integer.parseInt(payload));
                UserSession.saveLoginInfo(this, new Gson().toJson(loginInfo));
                if (views.lottery != null) {
                    views.lottery.setText(payload);
                }
                break;
            case "MSG_ROOM_CHAT":
                showChat(new Gson().fromJson(payload, ChatInfo.class));
                break;
            case "MSG_ROOM_LOCK":
                showLock(new Gson().fromJson(payload, RoomLockInfo.class));
                break;
            case "MSG_QUEUE_TURN":
                // Ignored unless the player is still waiting, for example after the queue was
                // already left.
                if (mIsWaiting) {
                    // Goes on with the card stored when the player joined the queue.
                    goOnMachine(mQueuedCardId);
                }
                break;
            case "MSG_ROOM_REFUND":
                // The payload must be an integer string, as for the lottery balance.
                onRefund(Integer.parseInt(payload));
                break;
            default:
                break;
        }
    }

    /** The payout of the game, in the room's refund text. */
    protected void onRefund(int num) {
        // Rooms without a refund view ignore the payout here; subclasses may override this method.
        if (views.refundNum != null) {
            views.refundNum.setText(String.valueOf(num));
        }
    }

    /** The machine is locked (for this player to recharge, or by another player's lock card). */
    private void showLock(RoomLockInfo lockInfo) {
        // Only one lock dialog shows at a time; a new lock event replaces the old dialog.
        if (mLockingDialog != null) {
            mLockingDialog.dismiss();
        }
        LockingInRoomDialog dialog = new LockingInRoomDialog(this, machineType());
        mLockingDialog = dialog;
        // The lock counts as the player's own when its user id equals the session's user id.
        dialog.setIfIsMyLockCard(TextUtils.equals(lockInfo.getUserId(), UserSession.getUserId(this)), machineId(), lockInfo);
        dialog.setDialogLockingInRoomListener(new LockingInRoomListener() {
            @Override
            public void onConfirmed() {
                // The lock is given up: the machine is free and this player watches again.
                dialog.dismiss();
                // The flags reset locally without any request to the server.
                mIsPlaying = false;
                mCharterCardId = null;
                showState();
            }

            @Override
            public void onDeclined() {
                dialog.dismiss();
                // Declining settles the game through the normal going-down path.
                goOffMachine(null, null);
            }

            @Override
            public void onBack(boolean isMyLockCard) {
                dialog.dismiss();
                // Going back asks to leave through the usual confirmation.
                leave();
            }
        });
        dialog.show();
    }

    /** Shows the start button, the queue or the game controls. */
    protected void showState() {
        // The idle panel shows only when the player is neither playing nor waiting; the other two
        // panels follow their own flags.
        show(views.idle, !mIsPlaying && !mIsWaiting);
        show(views.waiting, mIsWaiting);
        show(views.playing, mIsPlaying);
    }

    protected static void show(View v, boolean visible) {
        // Null views are skipped, so a room without one of the panels still works.
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected String machineId() {
        return mMachineDetail.getId();
    }

    protected int machineType() {
        return mMachineDetail.getMachineType();
    }

    protected boolean isDoll() {
        // A room counts as a doll room when its machine type is a valid doll claw game code.
        return DollClawGame.isValidCode(machineType());
    }

    private String settlementGameType() {
        // Gemstone rooms pass the gemstone label to the settlement dialog, and other rooms an
        // empty string.
        return machineType() == GameType.Gemstone.code ? "宝石" : "";
    }

    private UserInfo getLoginUser() {
        // Read from the session on each call, so it reflects every saveLoginInfo done in between.
        return UserSession.getLoginInfo(this).getUserInfo();
    }

    static String gameDescription(int code) {
        // Coin pusher games are searched first, then doll claw games, then the arcade lookup; the
        // first matching code wins.
        for (CoinPusherGame game : CoinPusherGame.values()) {
            if (game.code == code) {
                return game.description;
            }
        }
        for (DollClawGame game : DollClawGame.values()) {
            if (game.code == code) {
                return game.description;
            }
        }
        return ArcadeGame.findDescription(code);
    }

    /** Logs the answer of a request whose result the room does not show. */
    private static final class LogCallback implements UniversalCallback {
        /**
         * A label put before each log line, so a snapshot answer with code 100 logs "snapshot
         * 100".
         */
        private final String what;

        LogCallback(String what) {
            this.what = what;
        }

        @Override
        public void onSuccess(UniversalBean bean) {
            Logger.log(what + " " + bean.getCode());
        }

        @Override
        public void onFailure(int code) {
            Logger.log(what + " failed " + code);
        }

        @Override
        public void onError(int code, String message) {
            Logger.log(what + " failed " + code + " " + message);
        }
    }
}
