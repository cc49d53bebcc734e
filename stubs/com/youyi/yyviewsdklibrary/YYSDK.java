// Stand-in for yyviewsdklibrary's YYSDK, written from its callers in this app.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.youyi.yyviewsdklibrary.Bean.AppBean;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class YYSDK {

    private static final YYSDK mInstance = new YYSDK();
    private static Context mContext;

    public static YYSDK getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return mContext;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static List<AppBean> getAllApp(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppBean> list = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            list.add(new AppBean(info.applicationInfo.loadLabel(pm).toString(), info.packageName,
                    info.versionName, info.applicationInfo.loadIcon(pm)));
        }
        return list;
    }

    // Whether the MD5 of the app's signing certificate is the given text
    public boolean isRightSignString(String md5) {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                byte[] digest = MessageDigest.getInstance("MD5").digest(signature.toByteArray());
                if (String.format("%032x", new BigInteger(1, digest)).equalsIgnoreCase(md5)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // No signature: false
        }
        return false;
    }

    public void jumpShareList(Activity activity) {
        share(activity, "分享列表");
    }

    public void jumpShareSDK(Activity activity) {
        share(activity, "分享应用");
    }

    // The SDK's share screens are not rebuilt: Android's share chooser stands in for them.
    private void share(Activity activity, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
