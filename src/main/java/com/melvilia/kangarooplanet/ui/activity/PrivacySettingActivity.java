/*
 * Shows the privacy settings screen, using BaseActivity's title bar with the title text and a
 * style and colour set in onCreate. Its one bound row opens the remove-account screen through
 * Navigator. bindViews registers this activity as that row's click listener, and onClick first
 * passes each click to BaseActivity before checking for the row's id.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;

import app.util.Navigator;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

public final class PrivacySettingActivity extends BaseActivity {
    private RelativeLayout removeAccountLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication2.getInstance().addActivity(this);
        // The content layout is set before bindViews, so the row can be found.
        setContentLayout(R.layout.activity_privacy_setting);
        setTitleText("隐私设置");
        setTitleBarStyle(1);
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3));
        bindViews();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);

    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Lets BaseActivity handle its own clicks before the row check.
        super.onClick(v);
        if (v.getId() == R.id.rl_remove_account) {
            Navigator.launcher.startRemoveAccount(this);
        }

    }

    private void bindViews() {
        View findViewById = findViewById(R.id.rl_remove_account);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.rl_remove_account)");
        RelativeLayout relativeLayout = (RelativeLayout) findViewById;
        this.removeAccountLayout = relativeLayout;
        // findViewById has already passed a non-null check, so execution continues to register the
        // listener.
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rlRemoveAccount");
            relativeLayout = null;
        }
        relativeLayout.setOnClickListener(this);
    }
}
