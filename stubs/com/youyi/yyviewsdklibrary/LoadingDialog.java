// Stand-in for yyviewsdklibrary's LoadingDialog: a progress dialog on screen until hidden().
package com.youyi.yyviewsdklibrary;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {

    private static ProgressDialog mDialog;

    public enum DialogType {
        CENTER
    }

    public static void show(Context context, DialogType type, boolean cancelable, String msg) {
        hidden();
        mDialog = ProgressDialog.show(context, null, msg, true, cancelable);
    }

    public static void hidden() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
