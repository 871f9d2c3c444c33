/*
 * Lets the player pick one lock card for a game type and hands the choice to a
 * DialogLockCardListener. Each call to show clears the previous choice and fetches the player's
 * cards for mTypeCode. The result fills the list and switches the empty hint on or off. Tapping a
 * row stores the card at that position in mLockCardInfos. The positive button passes that card to
 * the listener and dismisses, and dismiss also resets the adapter's selected position.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.LockCardAdapter;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.LockCardInfo;
import com.melvilia.kangarooplanet.ui.view.ShapeTextView;

import java.util.ArrayList;
import java.util.List;

import app.model.GameType;

import app.net.ApiService;

import app.callback.LockCardListCallback;
import listener.DialogLockCardListener;
import app.listener.OnItemClickListener;

import app.util.Logger;
import app.util.UserSession;
import app.util.ToastUtils;

/**
 * 锁机卡
 */
public final class LockCardDialog extends BaseDialog {

    private final ApiService mTopArcadeRequest;
    private LockCardAdapter mLockCardDialogAdapter;
    private RecyclerView recyclerView;
    private LockCardInfo mSelectedLockCardInfo;
    private AppCompatTextView tvTip;
    private AppCompatTextView tvTipText;
    private AppCompatTextView tv_none_tip;
    private ShapeTextView tvPositive;
    /**
     * Fixed at construction; it chooses which cards the request returns and names the game in the
     * empty-list toast.
     */
    private final int mTypeCode;
    /**
     * The same list is handed to the adapter, so a tapped row's position indexes straight into it.
     */
    private List<LockCardInfo> mLockCardInfos = new ArrayList<>();
    private DialogLockCardListener mDialogLockCardListener;

    public LockCardDialog(@NonNull Context context, int typeCode) {
        super(context, R.style.dialog_default_style);
        mTopArcadeRequest = ApiService.getInstance(context);
        mTypeCode = typeCode;
    }

    public void setDialogLockCardListener(DialogLockCardListener dialogLockCardListener) {
        mDialogLockCardListener = dialogLockCardListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDialogContentView(R.layout.dialog_lock_card);

        setTitleText("锁机卡");

        // 初始化控件
        setupUIElement();

        // Runs after setupUIElement because it needs the recyclerView field that method looks up.
        initRecyclerView();

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getMContext(), RecyclerView.VERTICAL, false));

        mLockCardDialogAdapter = new LockCardAdapter();
        recyclerView.setAdapter(mLockCardDialogAdapter);

        mLockCardDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping another row simply replaces the stored choice; the choice is cleared
                // again on the next show.
                mSelectedLockCardInfo = mLockCardInfos.get(position);
                Logger.log(String.valueOf(mSelectedLockCardInfo));
            }
        });
    }

    private void requestData() {

        mTopArcadeRequest.fetchPlayerLockCardsInRoom(UserSession.getToken(getContext()), mTypeCode, new LockCardListCallback() {
            @Override
            public void onSuccess(@Nullable List<LockCardInfo> lockCardInfos) {
                // A null reply and an empty reply are handled alike: a toast names the game and
                // the no-cards hint is shown.
                if (lockCardInfos == null || lockCardInfos.isEmpty()) {
                    ToastUtils.show(getMContext(), "暂无" + GameType.labelForCode(mTypeCode) + "的锁机卡");
                    tv_none_tip.setVisibility(View.VISIBLE);
                } else {
                    tv_none_tip.setVisibility(View.GONE);
                }

                // A null reply becomes an empty list, so the adapter is cleared and row positions
                // still match mLockCardInfos.
                mLockCardInfos = lockCardInfos != null ? lockCardInfos : new ArrayList<>();
                mLockCardDialogAdapter.setData(mLockCardInfos);
            }

            // Failures do nothing, so the list and hint from the last successful load stay on
            // screen.
            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    private void setupUIElement() {
        tvTip = findViewById(R.id.tv_tip);
        tvTipText = findViewById(R.id.tv_tip_text);
        tv_none_tip = findViewById(R.id.tv_none_tip);
        tvPositive = findViewById(R.id.tv_positive);
        recyclerView = findViewById(R.id.recyclerView1);

        tvTip.setOnClickListener(this);
        tvPositive.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mLockCardDialogAdapter != null) {
            // Sets the adapter's selected position to -1, matching show clearing
            // mSelectedLockCardInfo. The null check covers a dismiss before onCreate has built the
            // adapter.
            mLockCardDialogAdapter.setSelectedPosition(-1);
        }
    }

    @Override
    public void onClick(View v) {
        // BaseDialog handles the click first; the switch below reacts only to the two views
        // registered in setupUIElement.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_positive:
                // If no row has been tapped since the last show, warn the user and keep the dialog
                // open.
                if (mSelectedLockCardInfo == null) {
                    ToastUtils.show(getContext(), "请选择要使用的锁机卡");
                } else {
                    if (mDialogLockCardListener != null) {
                        mDialogLockCardListener.onLockCardSelected(mSelectedLockCardInfo);
                    }
                    dismiss();
                }
                break;

            case R.id.tv_tip:
                // The tip label switches the explanation text between visible and gone.
                if (tvTipText.getVisibility() == View.GONE) {
                    tvTipText.setVisibility(View.VISIBLE);
                } else {
                    tvTipText.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void show() {
        // On first display super.show runs onCreate, so the views and adapter exist before
        // requestData uses them.
        super.show();
        mSelectedLockCardInfo = null;
        requestData();
    }
}
