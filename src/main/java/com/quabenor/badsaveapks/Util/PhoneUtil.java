/*
 * Gives brand, model and Android release from Build, and the IMEI from TelephonyManager.
 */
package com.quabenor.badsaveapks.Util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class PhoneUtil {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getIMEI(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            // A null id and any exception, such as a SecurityException without the phone
            // permission, both give an empty string, so callers never get null.
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
