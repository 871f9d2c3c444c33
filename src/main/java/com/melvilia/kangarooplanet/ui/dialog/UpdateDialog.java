/*
 * Shows the new version name with an update button and an optional later button. In onCreate, the
 * force flag, compared as the string "1", decides both whether back and outside taps can cancel
 * and whether the later button is visible. onStart then sizes the window each time the dialog is
 * shown. Any click dismisses first and forwards only the update button to the listener.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.CheckUpdate;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;
import com.melvilia.kangarooplanet.ui.view.ShapeTextView;

/**
 * Tells of a new app version. "Update" dismisses and hands the click on; a forced update ("1") has
 * no "later" button and cannot be cancelled.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;
    /**
     * Any value other than "1", null included, means the update is optional.
     */
    private final String forceUpdate;
    private final CheckUpdate updateInfo;
    private View.OnClickListener mOnClickListener;

    public UpdateDialog(Context context, String forceUpdate, CheckUpdate updateInfo) {
        super(context, R.style.dialog_default_style);
        this.mContext = context;
        this.forceUpdate = forceUpdate;
        this.updateInfo = updateInfo;
    }

    public void setOnclickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        // The comparison starts from the constant, so a null forceUpdate reads as not forced.
        boolean force = "1".equals(forceUpdate);
        setCancelable(!force);

        LinearLayoutCompat llAll = findViewById(R.id.ll_all);
        AppCompatTextView tvVersion = findViewById(R.id.tv_version_name);
        ShapeTextView tvNegative = findViewById(R.id.tv_negative);
        ShapeTextView tvPositive = findViewById(R.id.tv_positive);
        llAll.setBackground(ShapeDrawables.solid(ContextCompat.getColor(mContext, R.color.white), 50f));
        tvNegative.setBackground(ShapeDrawables.solid(ContextCompat.getColor(mContext, R.color.grey_ef), 100f));
        tvPositive.setBackground(ShapeDrawables.solid(ContextCompat.getColor(mContext, R.color.main_purple), 100f));
        // With no update info or no version name, the layout's own text stays.
        if (updateInfo != null && updateInfo.getVersionName() != null) {
            tvVersion.setText("V" + updateInfo.getVersionName());
        }
        // A forced update hides the later button; with setCancelable(false), the update button is
        // then the only way out.
        tvNegative.setVisibility(force ? View.GONE : View.VISIBLE);
        tvNegative.setOnClickListener(this);
        tvPositive.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 80% of the real screen width, as the other dialogs; the height wraps the content.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        // Example: a display 1080 pixels wide gives a window 864 pixels wide.
        getWindow().setLayout((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // The dialog dismisses before the callback, so for a forced update the host has to act
        // inside the listener, because the dialog is already gone.
        dismiss();
        if (v.getId() == R.id.tv_positive && mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }
}
