/*
 * Tracks every activity of the app so that exit() can finish them all: onCreate stores this
 * instance in a static field, initializes YYSDK with it, and registers itself for activity
 * lifecycle callbacks. Each activity is added to mActivityList when it is created and removed when
 * it is destroyed; the other callbacks do nothing.
 */
package com.quabenor.badsaveapks.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities, so that exit() can close them all.
 */
public class MyApp extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate; until then getContext and getInstance return null.
     */
    private static MyApp mInstance;
    private final List<Activity> mActivityList = new ArrayList<>();

    public static Context getContext() {
        return mInstance;
    }

    public static MyApp getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        YYSDK.getInstance().init(this);
        registerActivityLifecycleCallbacks(this);
    }

    public void exit() {
        // Loops over a copy, so that onActivityDestroyed removing entries from mActivityList
        // cannot disturb the loop.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityList.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityList.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
