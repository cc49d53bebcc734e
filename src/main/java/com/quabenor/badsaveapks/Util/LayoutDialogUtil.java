/*
 * Shows a two-button AlertDialog and reports the choice to one listener: the negative button gives
 * result(false) and the positive button gives result(true).
 */
package com.quabenor.badsaveapks.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class LayoutDialogUtil {

    /**
     * cancelable covers the back key and canceledOnTouchOutside covers a tap outside; a dismissal
     * either way calls the listener not at all, because only the two buttons report.
     */
    public static void showSureDialog(Activity activity, String title, String msg, boolean cancelable, boolean canceledOnTouchOutside, String cancel, String sure, final OnResultClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setCancelable(cancelable)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.result(false);
                    }
                })
                .setPositiveButton(sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.result(true);
                    }
                }).create();
        // Set on the built dialog, because AlertDialog.Builder has no setter for it.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public interface OnResultClickListener {
        void result(boolean is);
    }
}
