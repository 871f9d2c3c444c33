/*
 * Shows a consent dialog that cannot be cancelled. Its text holds two tappable protocol links, and
 * its confirm and cancel buttons both report to one listener supplied by the caller. onCreate
 * inflates the layout, turns off cancelling, binds and styles the buttons in initView, and then
 * builds the linked text in initData, which needs the text view already bound. The caller must
 * call setClickListener before any button is tapped and tell the buttons apart by view id.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import app.util.Navigator;

import androidx.core.content.ContextCompat;

public class PolicyDialog extends Dialog {

    private Context mContext;
    private TextView tvUserProtocol;
    private TextView tvConfirm;
    private TextView tvCancel;
    private OnDialogClickListener mOnDialogClickLinstener;
    private SpannableString spannableString;

    public PolicyDialog(Context context) {
        super(context);
        mContext = context;
    }

    private void initData() {
        // The link spans below use fixed character offsets into this string. Their placement
        // therefore depends on the lengths of the two protocol string resources, and changing
        // either text moves which characters are clickable.
        spannableString = new SpannableString("您可阅读《" + mContext.getString(R.string.protocol_user) + "》&《" + mContext.getString(R.string.protocol_privacy)
                + "》了解详细信息。如您同意，请点击“同意”，开始接受我们的服务。");
        //给点击内容添加点击事件
        spannableString.setSpan(new ClickableSpan() {
            // Colors the link text purple and turns off the underline that the base ClickableSpan
            // draws.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.main_purple));//设置文字颜色
                ds.setUnderlineText(false);//设置不显示下划线
            }

            // Opens the protocol screen through Navigator, passing this span's protocol code.
            @Override
            public void onClick(View v) {
                //点击跳转至协议页面
                Navigator.launcher.startProtocol(mContext, "XY0021");
            }
        }, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second link has the same styling but covers the next character range and passes a
        // different protocol code.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.main_purple));//设置文字颜色
                ds.setUnderlineText(false);//设置不显示下划线
            }

            @Override
            public void onClick(View v) {
                //点击跳转至协议页面
                Navigator.launcher.startProtocol(mContext, "XY0020");
            }
        }, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //使链接可点击
        tvUserProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // Taps reach the ClickableSpans only because LinkMovementMethod is set just above; without
        // it the links would render but not respond.
        tvUserProtocol.setText(spannableString);
        //设置点击背景颜色为透明
        tvUserProtocol.setHighlightColor(Color.TRANSPARENT);
    }

    private void initView() {
        tvUserProtocol = findViewById(R.id.tv_user_protocol);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
        // Cancel gets a solid grey fill. Confirm gets a two-stop gradient with the same purple at
        // both ends, so it renders as one color. The value 100 is the corner value given to
        // ShapeDrawables for both buttons.
        tvCancel.setBackground(ShapeDrawables.solid(ContextCompat.getColor(mContext, R.color.grey_ef), 100));
        tvConfirm.setBackground(ShapeDrawables.gradient(new int[]{ContextCompat.getColor(mContext, R.color.main_purple), ContextCompat.getColor(mContext, R.color.main_purple)}, 100));
        // Both buttons forward the tapped view to the same listener. It must be set before a tap,
        // or the call throws NullPointerException.
        tvConfirm.setOnClickListener(v -> {
            mOnDialogClickLinstener.onClick(v);
        });
        tvCancel.setOnClickListener(v -> {
            mOnDialogClickLinstener.onClick(v);
        });
    }

    @Override
    public void dismiss() {
        // Drops the dialog's reference to the spanned string after the base dismiss.
        super.dismiss();
        if (spannableString != null) {
            spannableString = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_policy);

        // With cancelling off, back presses and outside taps do not close the dialog, so closing
        // depends on code such as the listener calling dismiss.
        setCancelable(false);
        initView();
        initData();
    }


    public PolicyDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public interface OnDialogClickListener {
        void onClick(View v);
    }

    public void setClickListener(OnDialogClickListener listener) {
        mOnDialogClickLinstener = listener;
    }
}
