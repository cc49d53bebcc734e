package com.quabenor.badsaveapks.ShareFile;

import android.app.Activity;
import android.content.Intent;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Scanning is left to a QR code scanner app, through the ZXing scan intent.
 */
public class FileShareSDK {

    private static final FileShareSDK mInstance = new FileShareSDK();

    public static FileShareSDK getInstance() {
        return mInstance;
    }

    public void zxing(Activity activity) {
        try {
            activity.startActivity(new Intent("com.google.zxing.client.android.SCAN"));
        } catch (Exception e) {
            ToastUtil.warning("没有找到扫码应用");
        }
    }
}
