/*
 * Fills the item_apk_file layout with the icon, name, version and package name of the app held in
 * DataUtil.mAppBeanNow.
 */
package com.quabenor.badsaveapks.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabenor.badsaveapks.R;
import com.quabenor.badsaveapks.Util.DataUtil;
import com.youyi.yyviewsdklibrary.Bean.AppBean;

/**
 * Detail screen of the app in DataUtil.mAppBeanNow.
 */
public class ApkFileDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_apk_file);
        // Read once, in onCreate; a null mAppBeanNow here throws NullPointerException, so a caller
        // must set it before this screen starts.
        AppBean b = DataUtil.mAppBeanNow;
        ((ImageView) findViewById(R.id.id_img)).setImageDrawable(b.getAppIcon());
        ((TextView) findViewById(R.id.id_app_name)).setText(b.getAppName());
        ((TextView) findViewById(R.id.id_app_version)).setText("版本号：" + b.getVersionName());
        ((TextView) findViewById(R.id.id_app_packname)).setText(b.getPackageName());
    }
}
