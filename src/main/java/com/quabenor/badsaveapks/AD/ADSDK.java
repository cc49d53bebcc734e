package com.quabenor.badsaveapks.AD;

import android.app.Activity;

/**
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad and reports that at once.
 */
public class ADSDK {

    // Host of server.html and private.html: a placeholder
    public static final String HOST = "https://app.example";
    public static boolean mIsGDT;
    private static final ADSDK mInstance = new ADSDK();

    public static ADSDK getInstance() {
        return mInstance;
    }

    public void showAD(Activity activity, boolean isFull, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean isFinish);
    }
}
