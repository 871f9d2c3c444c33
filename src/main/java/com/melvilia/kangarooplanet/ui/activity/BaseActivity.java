/*
 * Supplies a shared frame for screens. onCreate installs activity_base, hides the action bar and
 * wires the title bar's back and right buttons to onClick; setContentLayout then inflates a
 * screen's own layout into base_content. Every setter works on views found in onCreate, so
 * subclasses must call super.onCreate before any of them. The base onClick acts only on the back
 * button; clicks on the right button reach onClick but are left to subclasses.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.melvilia.kangarooplanet.R;

import app.net.ApiService;

/**
 * A screen with the app's title bar (back, title, an optional right button) above the content
 * that setContentLayout puts in. Subclasses that handle clicks call super.onClick, which closes
 * the screen on back.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private View titleBar;
    private TextView backView;
    private TextView titleView;
    private TextView rightView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // super.setContentView installs the frame. Screens add their own layout through
        // setContentLayout, not setContentView, so the title bar stays.
        super.setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.base_title_bar);
        backView = findViewById(R.id.titlbarback);
        titleView = findViewById(R.id.base_title);
        rightView = findViewById(R.id.tv_title_right_btn);
        backView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    /** Puts the screen's own layout below the title bar. */
    public void setContentLayout(int layoutResId) {
        ViewGroup content = findViewById(R.id.base_content);
        // Clearing first makes a second call replace the content instead of stacking another
        // layout under it.
        content.removeAllViews();
        // attachToRoot true adds the inflated views straight into base_content.
        getLayoutInflater().inflate(layoutResId, content, true);
    }

    public ApiService getApiService() {
        // Asked for anew on each call, with this activity as the context.
        return ApiService.getInstance(this);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    /** Style 1 is the light bar: white, with a dark title and dark back and right buttons. */
    public void setTitleBarStyle(int style) {
        // Any other style value leaves the bar unchanged. A later setTitleTextColor overrides the
        // title colour set here, as the order and bill screens do.
        if (style == 1) {
            titleBar.setBackgroundColor(Color.WHITE);
            titleView.setTextColor(Color.DKGRAY);
            backView.setTextColor(Color.DKGRAY);
            rightView.setTextColor(Color.DKGRAY);
        }
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void setStatusBarTransparent(boolean transparent) {
        if (transparent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setTitleBarVisible(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShowBack(boolean show) {
        backView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public View getBackView() {
        return backView;
    }

    public void setRightText(String text) {
        // Showing the button here means a screen needs no separate setRightVisible call once it
        // sets text.
        rightView.setText(text);
        rightView.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a colour resource id and resolves it, unlike setTitleTextColor, which takes an already
     * resolved colour.
     */
    public void setRightTextColor(int colorRes) {
        rightView.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    public void setRightVisible(boolean visible) {
        rightView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public View getRightView() {
        return rightView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.titlbarback) {
            finish();
        }
    }
}
