/*
 * Holds the app picked for the detail screen in memory, plus a hasPer flag kept in private
 * SharedPreferences.
 */
package com.quabenor.badsaveapks.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.youyi.yyviewsdklibrary.Bean.AppBean;

public class DataUtil {

    public static AppBean mAppBeanNow;

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    public static boolean getHasPer(Context context) {
        // Gives false while nothing has been stored yet.
        return getSP(context).getBoolean("hasPer", false);
    }

    public static void setHasPer(Context context, boolean hasPer) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        getSP(context).edit().putBoolean("hasPer", hasPer).apply();
    }
}
