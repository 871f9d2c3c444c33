/*
 * Registers the page with the app's activity list, lays it out, and styles the title bar. It then
 * fills the version label. onDestroy removes the page again, pairing each add with a remove.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;

import app.util.DeviceUtil;

/**
 * About page: the app's name and version.
 */
public final class AboutUsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication2.getInstance().addActivity(this);
        setContentLayout(R.layout.activity_about_us);
        setTitleText("关于我们");
        setTitleBarStyle(1);
        // The title colour is applied after the bar style, so the style does not override it.
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3));
        TextView tvVersion = findViewById(R.id.tv_version_name);
        // Prefixes the version name with V, so 1.2.3 shows as V1.2.3.
        tvVersion.setText("V" + DeviceUtil.getVersionName(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }
}
