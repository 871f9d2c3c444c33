package com.melvilia.kangarooplanet.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.bun.miitmdid.core.JLibrary;
import com.melvilia.kangarooplanet.ui.activity.SinglePixelActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.ReceiverUtils;

/**
 * The app's Application: it holds the application context and the stack of open activities, and
 * keeps the one-pixel screen open while the screen is off.
 */
public class MyApplication2 extends Application {
    private static MyApplication2 instance;

    /** The open activities, oldest first. */
    public final List<Activity> activity = new ArrayList<>();

    /** Starts the one-pixel screen when the screen turns off, and closes it when the screen turns on. */
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                startActivity(new Intent(context, SinglePixelActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                sendBroadcast(new Intent("finishPixelActivity"));
            }
        }
    };

    public static MyApplication2 getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JLibrary.InitEntry(this);
        Utils.init(this);
        ReceiverUtils.INSTANCE.register(this, screenReceiver, Intent.ACTION_SCREEN_OFF);
        ReceiverUtils.INSTANCE.register(this, screenReceiver, Intent.ACTION_SCREEN_ON);
    }

    public void addActivity(Activity opened) {
        if (!activity.contains(opened)) {
            activity.add(opened);
        }
    }

    public void removeActivity(Activity closed) {
        activity.remove(closed);
    }

    /** Finishes every open activity. */
    public void exit() {
        for (Activity open : new ArrayList<>(activity)) {
            open.finish();
        }
        activity.clear();
    }
}
