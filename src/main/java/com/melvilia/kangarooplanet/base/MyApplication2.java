package com.melvilia.kangarooplanet.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.bun.miitmdid.core.JLibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: it holds the application context and the stack of open activities.
 */
public class MyApplication2 extends Application {
    private static MyApplication2 instance;

    /** The open activities, oldest first. */
    public final List<Activity> activity = new ArrayList<>();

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
