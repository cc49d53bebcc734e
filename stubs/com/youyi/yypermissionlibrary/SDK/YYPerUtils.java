// Stand-in for yypermissionlibrary's YYPerUtils: opens the system's app details settings page.
package com.youyi.yypermissionlibrary.SDK;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class YYPerUtils {

    public static void gotoSettingByPackName(Activity activity, String packName) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packName, null)));
    }
}
