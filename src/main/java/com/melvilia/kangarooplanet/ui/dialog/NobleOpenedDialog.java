/*
 * Shows a noble membership result, with the privileges laid out in a four-column grid. The
 * constructor stores the type and the privilege list. onCreate inflates the layout, initView
 * styles the panels and sets up the grid, and initData then picks the headline texts by type and
 * gives the list to the adapter. Type 1 reads as newly opened and 0 as renewed. Type 2 shows the
 * current membership, and the card kind comes from the first privilege's recharge mode.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.NoblePrivilegeAdapter;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.NoblePrivilege;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import java.util.List;

/**
 * 自定义对话框
 */
public final class NobleOpenedDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private LinearLayoutCompat ll_top;
    private LinearLayoutCompat ll_bottom;
    private AppCompatTextView tvClose;
    private RecyclerView recyclerView;
    private List<NoblePrivilege> noblePrivileges;
    private NoblePrivilegeAdapter mNoblePrivilegeAdapter;
    private AppCompatTextView tvPrivilegeNum;
    private AppCompatTextView tvTip;
    private int type; //0：续费成功  1：开通成功  2：展示已有的贵族身份
    private String tvTitleText;
    private String tvTipText;
    private String tvContentText;

    /**
     * The list is only read later in onCreate. For types 0 to 2 it must be non-null by then,
     * because those texts use its size.
     */
    public NobleOpenedDialog(@NonNull Context context, int type,List<NoblePrivilege> noblePrivileges) {
        super(context, R.style.dialog_default_style);
        mContext = getContext();
        this.noblePrivileges = noblePrivileges;
        this.type = type;
    }

    private void initView() {
        ll_top = findViewById(R.id.ll_top);
        ll_bottom = findViewById(R.id.ll_bottom);
        tvClose = findViewById(R.id.tv_close);
        recyclerView = findViewById(R.id.recyclerView1);
        tvPrivilegeNum = findViewById(R.id.tv_privilege_num);
        tvTip = findViewById(R.id.tv_tip);

        ll_top.setBackground(ShapeDrawables.solid(
                ContextCompat.getColor(mContext, R.color.text_color2B2),
                 50.0F));

        ll_bottom.setBackground(ShapeDrawables.solid(
                Color.WHITE,
                50.0F));

        tvClose.setOnClickListener(this);

        // Four privilege cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        mNoblePrivilegeAdapter = new NoblePrivilegeAdapter();
        recyclerView.setAdapter(mNoblePrivilegeAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置布局
        setContentView(R.layout.dialog_noble_opened);

        // 初始化控件
        initView();

        initData();

    }

    private void initData() {
        // For example, type 1 with three privileges shows the unlock count 3 and the
        // congratulation tip. Any type outside 0 to 2 leaves both texts as the layout defines
        // them.
        if (1 == type) {
            tvPrivilegeNum.setText( "解锁" + noblePrivileges.size() + "项专属特权");
            tvTip.setText("恭喜\n成为贵族玩家");
        } else if (0 == type) {
            tvPrivilegeNum.setText( "继续享受" + noblePrivileges.size() + "项专属特权");
            tvTip.setText("续费成功！");
        } else if (2 == type) {
            tvPrivilegeNum.setText( "享有" + noblePrivileges.size() + "项专属特权");
            // Only the first privilege's recharge mode names the card; an empty list gives no
            // prefix, so the text starts directly with the noble label.
            String nobleMode = noblePrivileges.isEmpty() ? "" : getNobleMode(noblePrivileges.get(0).getRechargeMode());
            tvTip.setText( nobleMode + "贵族玩家");
        }
        mNoblePrivilegeAdapter.setData(noblePrivileges);
    }

    /**
     * Each of these setters stores its text and returns this, so calls can be chained.
     */
    public NobleOpenedDialog setTitleText(String tvTitleText) {
        this.tvTitleText = tvTitleText;
        return this;
    }

    public NobleOpenedDialog setTipText(String tvTipText) {
        this.tvTipText = tvTipText;
        return this;
    }

    public NobleOpenedDialog setContentText(String tvContentText) {
        this.tvContentText = tvContentText;
        return this;
    }

    /**
     * Maps the recharge mode codes "0", "1" and "2" to the week card, month card and continuous
     * monthly labels; any other value gives an empty prefix.
     */
    private String getNobleMode(String rechargeMode) {
        switch (rechargeMode) {
            case "0":
                return "周卡";
            case "1":
                return "月卡";
            case "2":
                return "连续包月";
            default:
                return "";
        }
    }
}
