/*
 * Lists the current user's charter cards for one game type and passes the tapped card to a
 * listener when the positive view is pressed. onCreate sets the layout, binds the views and builds
 * the adapter. Every show() clears the previous pick and fetches the cards again. Row clicks store
 * the card at that position in the list from the last successful fetch, and dismiss() clears the
 * adapter's highlighted row. The tip view shows or hides a second text view.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CharterCardAdapter;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.CharterCardInfo;
import com.melvilia.kangarooplanet.ui.view.ShapeTextView;

import java.util.ArrayList;
import java.util.List;

import app.model.GameType;

import app.net.ApiService;

import app.callback.CharterCardCallback;
import listener.CharterCardSelectListener;
import app.listener.OnItemClickListener;

import app.util.Logger;
import app.util.UserSession;
import app.util.ToastUtils;

public final class CharterCardDialog extends BaseDialog {

    private CharterCardAdapter mCharterCardDialogAdapter;
    private final ApiService mTopArcadeRequest;
    private CharterCardSelectListener mDialogCharterCardListener;

    private RecyclerView recyclerView;
    private AppCompatTextView tv_charter_card_none;
    private AppCompatTextView tvTip;
    private AppCompatTextView tvTipText;
    private ShapeTextView tvPositive;

    /**
     * Game type code sent with the card request and also turned into a label for the empty-list
     * message.
     */
    private final int mTypeCode;
    /**
     * Cards from the latest non-empty response. Adapter positions index into this list, so it must
     * always be replaced together with the adapter's list.
     */
    private List<CharterCardInfo> mCharterCardInfos = new ArrayList<>();
    /**
     * Null until a row is tapped and reset on every show(); the check at the positive button
     * relies on this.
     */
    private CharterCardInfo mSelectedCharterCardInfo;

    public CharterCardDialog(Context context, int typeCode) {
        super(context);
        mTopArcadeRequest = ApiService.getInstance(context);
        mTypeCode = typeCode;
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getMContext(), LinearLayoutManager.VERTICAL, false));
        mCharterCardDialogAdapter = new CharterCardAdapter();
        recyclerView.setAdapter(mCharterCardDialogAdapter);
        mCharterCardDialogAdapter.setClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Looks up the card by adapter position in mCharterCardInfos; for example, tapping
                // the third row selects mCharterCardInfos.get(2).
                mSelectedCharterCardInfo = mCharterCardInfos.get(position);
                Logger.log(String.valueOf(mSelectedCharterCardInfo));
            }
        });
    }

    private void requestData() {
        // Queries with the logged-in user id and mTypeCode. The other numeric arguments are fixed,
        // so each show() repeats the same request.
        mTopArcadeRequest.fetchPlayerCharterCardsInRoom(UserSession.getUserId(getContext()), 0, mTypeCode, 0, 10,
                new CharterCardCallback() {
                    @Override
                    public void onSuccess(List<CharterCardInfo> cardInfo) {
                        // A null or empty list hides the list and shows a message that names the
                        // game type, taken from GameType.labelForCode.
                        if (cardInfo == null || cardInfo.isEmpty()) {
                            tv_charter_card_none.setText(String.format("暂无%s的包机卡", GameType.labelForCode(mTypeCode)));
                            tv_charter_card_none.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            tv_charter_card_none.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The backing list and the adapter get the same list instance, so
                            // click positions match the rows drawn. On an empty result the old
                            // list is kept, but it is hidden.
                            mCharterCardInfos = cardInfo;
                            mCharterCardDialogAdapter.setCardList(cardInfo);
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        // Failure codes are not told apart; every failure shows the same
                        // load-failed text in place of the list.
                        tv_charter_card_none.setText("包机卡加载失败");
                        tv_charter_card_none.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                });
    }

    private void setupUIElement() {
        tvTip = findViewById(R.id.tv_tip);
        tvTipText = findViewById(R.id.tv_tip_text);
        tvPositive = findViewById(R.id.tv_positive);
        recyclerView = findViewById(R.id.recyclerView1);
        tv_charter_card_none = findViewById(R.id.tv_charter_card_none);
        // Both views route to this dialog's onClick, which runs super.onClick before handling
        // them.
        tvTip.setOnClickListener(this);
        tvPositive.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mCharterCardDialogAdapter != null) {
            // Setting -1 clears the adapter's highlight, so a reopened dialog does not show a row
            // as picked while mSelectedCharterCardInfo is null.
            mCharterCardDialogAdapter.setSelectedPosition(-1);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_tip) {
            // GONE becomes VISIBLE, and any other state, including INVISIBLE, becomes GONE.
            if (tvTipText.getVisibility() == View.GONE) {
                tvTipText.setVisibility(View.VISIBLE);
            } else {
                tvTipText.setVisibility(View.GONE);
            }
        } else if (id == R.id.tv_positive) {
            // Without a tapped row the user gets a toast and the listener is not called.
            if (mSelectedCharterCardInfo == null) {
                ToastUtils.show(getContext(), "请选择要使用的包机卡");
                return;
            }
            // The dialog is not dismissed here after the card is passed on.
            if (mDialogCharterCardListener != null) {
                mDialogCharterCardListener.onCharterCardSelected(mSelectedCharterCardInfo);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before setupUIElement looks up views, and setupUIElement
        // must run before initRecyclerView uses recyclerView.
        setDialogContentView(R.layout.dialog_charter_card);
        setTitleText("包机卡");
        setupUIElement();
        initRecyclerView();
    }

    @Override
    public void show() {
        super.show();
        // Clears the last pick before reloading, so a card chosen in an earlier opening cannot be
        // confirmed.
        mSelectedCharterCardInfo = null;
        requestData();
    }

    public void setDialogCharterCardListener(CharterCardSelectListener dialogCharterCardListener) {
        mDialogCharterCardListener = dialogCharterCardListener;
    }
}
