/*
 * Shows a searchable list of the apps installed on the device, beside a side drawer with feedback,
 * agreement, share, settings and exit actions. Until the start button stores a flag through
 * DataUtil, a permission panel is shown instead of the list. Once the flag is set, onCreate, each
 * onResume and the start button call searchAllApp. It loads the apps on a background thread and
 * hands them to showListView on the UI thread. showListView builds a fresh MyAdapter and a search
 * filter over the cached list. Tapping a row stores the app in DataUtil.mAppBeanNow and opens
 * ApkFileDetailActivity, sometimes after an ad.
 */
package com.quabenor.badsaveapks.Activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quabenor.badsaveapks.AD.ADSDK;
import com.quabenor.badsaveapks.AD.MyApp;
import com.quabenor.badsaveapks.R;
import com.quabenor.badsaveapks.ShareFile.FileShareSDK;
import com.quabenor.badsaveapks.Util.ActivityUtil;
import com.quabenor.badsaveapks.Util.DataUtil;
import com.quabenor.badsaveapks.Util.DebugUtli;
import com.quabenor.badsaveapks.Util.LayoutDialogUtil;
import com.quabenor.badsaveapks.Util.PhoneUtil;
import com.quabenor.badsaveapks.Util.RandomUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MySearchView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnClickListener so initView can register this activity as the single handler for the
 * drawer and panel buttons, which onClick tells apart by view id.
 */
public class AppMainActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AppMainActivity";
    private TitleBarView mIdTitleBar;
    private LinearLayout mIdRemain;
    private RoundedImageView mIdLogo;
    private LinearLayout mIdBtQuetion;
    private TextView mIdVersion;
    private LinearLayout mIdBtUpdate;
    private LinearLayout mIdServer;
    private View mIdServerLine;
    private LinearLayout mIdPrivate;
    private TextView mIdBtExit;
    private LinearLayout mIdLeft;
    private DrawerLayout mIdDrawlayout;
    private TextView mIdStart;
    private LinearLayout mIdPermissionLayout;
    private LinearLayout mBtShareList;
    private LinearLayout mBtShareSdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_main);
        initView();
        // Release builds quit when the signing key does not match
        if (!DebugUtli.isDebugVersion(MyApp.getContext()) && !YYSDK.getInstance().isRightSignString("32455f9d83d406bad87cbc0a49835ada")) {
            MyApp.getInstance().exit();
        }
        // onResume runs right after onCreate and repeats this check, so a launch with the flag
        // already set starts two loads, and whichever finishes last builds the adapter that stays
        // on screen.
        if (DataUtil.getHasPer(MyApp.getContext())) {
            mIdPermissionLayout.setVisibility(View.GONE);
            searchAllApp();
        } else {
            mIdPermissionLayout.setVisibility(View.VISIBLE);
        }
        // Only in debug builds, a long press on the logo opens two screens in a row, the second
        // launched on top of the first.
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            mIdLogo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(AppMainActivity.this, qyqapkYYUserActivity001.class);
                    ActivityUtil.skipActivity(AppMainActivity.this, qyqsaveapklistBaseSetActivity001.class);
                    // Returning true consumes the long press, so no normal click is delivered
                    // after it.
                    return true;
                }
            });
        }
    }

    /**
     * Assigned on a background thread by searchAllApp and read on the UI thread by showListView
     * and the search filter; it stays null until the first load has finished.
     */
    private List<AppBean> mAppBeanList;
    private ListView mIdListview;
    private MySearchView mIdSearchView;
    private MyAdapter mMyAdapter;
    /**
     * The last text typed into the search view, where null or empty means no filter; both the
     * filter and MyAdapter.getView read it, so the rows highlight the current query.
     */
    private String mSearchName;
    private LinearLayout mIdAppPermission;
    private Intent mIntent;

    /**
     * The app lookup runs off the UI thread, and the result comes back through runOnUiThread
     * because showListView changes views, which Android allows only on the UI thread.
     */
    private void searchAllApp() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mAppBeanList = YYSDK.getAllApp(MyApp.getContext());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showListView();
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume; when getVersion fails it returns an empty string, so the
        // label then shows only its prefix.
        mIdVersion.setText(getString(R.string.now_version) + getVersion());
        if (DataUtil.getHasPer(MyApp.getContext())) {
            mIdPermissionLayout.setVisibility(View.GONE);
            searchAllApp();
        } else {
            mIdPermissionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a mailto intent whose subject carries the app version and whose body lists brand,
     * model, Android version and the PhoneUtil.getIMEI value. If no installed app handles
     * ACTION_SENDTO, startActivity throws and the catch shows a warning toast instead.
     */
    private void sendMail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String info = getString(R.string.pbb) + PhoneUtil.getBrand()
                    + "\n" + getString(R.string.pdn) + PhoneUtil.getModel() +
                    "\n【手机版本】: Android" +
                    PhoneUtil.getSystemVersion() +
                    "\n【用户信息】:" +
                    PhoneUtil.getIMEI(MyApp.getContext())
                    + "\n" +
                    getString(R.string.qsn);
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            intent.putExtra(Intent.EXTRA_TEXT, info);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    /**
     * 获取App版本号
     */
    private String getVersion() {
        // Reads versionName from this app's own PackageInfo, where flag 0 asks for no extra data;
        // any exception falls through to the empty string below.
        try {
            String packageName = getPackageName();
            PackageManager packageManager = getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_quetion:
                sendMail();
                break;
            case R.id.id_bt_update:
                ToastUtil.info("已经是最新版！");
                break;
            case R.id.id_server:
                // Both agreement pages open in WebViewActivity, which reads the "title" and "url"
                // extras set here; the url is ADSDK.HOST followed by the page path.
                mIntent = new Intent(AppMainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(AppMainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_start:
                // The flag is saved before the panel is hidden, so later onCreate and onResume
                // calls skip the panel and load the list directly.
                DataUtil.setHasPer(MyApp.getContext(), true);
                mIdPermissionLayout.setVisibility(View.GONE);
                searchAllApp();
                break;
            case R.id.id_bt_exit:
                LayoutDialogUtil.showSureDialog(this, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean is) {
                        // The app exits only when the confirm dialog reports true; cancelling
                        // leaves everything as it was.
                        if (is) {
                            MyApp.getInstance().exit();
                        }
                    }
                });
                break;
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(this);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(this);
                break;
            case R.id.id_app_permission:
                // Opens the system settings page for this package; showListView shows this button
                // only when two or fewer apps were found.
                YYPerUtils.gotoSettingByPackName(this, getPackageName());
                break;
            default:
                break;
        }

    }

    private TextView mBtApp;

    /**
     * Must run right after setContentView and before any other step in onCreate, because every
     * other method relies on the views and listeners bound here.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdRemain = findViewById(R.id.id_remain);
        mIdLogo = findViewById(R.id.id_logo);
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdVersion = findViewById(R.id.id_version);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        mIdStart = findViewById(R.id.id_start);
        mIdPermissionLayout = findViewById(R.id.id_permission_layout);
        mIdStart.setOnClickListener(AppMainActivity.this);
        mIdBtQuetion.setOnClickListener(AppMainActivity.this);
        mIdBtUpdate.setOnClickListener(AppMainActivity.this);
        mIdServer.setOnClickListener(AppMainActivity.this);
        mIdPrivate.setOnClickListener(AppMainActivity.this);
        mIdBtExit.setOnClickListener(AppMainActivity.this);
        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);
        mBtApp = findViewById(R.id.bt_app);
        mIdAppPermission = findViewById(R.id.id_app_permission);
        mIdSearchView = findViewById(R.id.id_search_view);
        mIdListview = findViewById(R.id.id_listview);
        mIdAppPermission.setOnClickListener(AppMainActivity.this);
        // The title bar's back icon opens the drawer instead of leaving the screen, and its menu
        // icon calls FileShareSDK.zxing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View title) {
            }

            @Override
            public void onBackClick(View back) {
                mIdDrawlayout.openDrawer(Gravity.START);
            }

            @Override
            public void onMenuClick(View menu) {
                FileShareSDK.getInstance().zxing(AppMainActivity.this);
            }
        });
    }

    private void detailMethod(AppBean b) {
        // The chosen app goes through the static field DataUtil.mAppBeanNow, set before the next
        // activity starts, rather than through intent extras.
        DataUtil.mAppBeanNow = b;
        ActivityUtil.skipActivity(AppMainActivity.this, ApkFileDetailActivity.class);
    }

    /**
     * Runs on the UI thread after each load and needs mAppBeanList to be non-null.
     */
    private void showListView() {
        MySearchView.OnTextChangeListener filter = new MySearchView.OnTextChangeListener() {
            @Override
            public void change(String s) {
                mSearchName = s;
                if (TextUtils.isEmpty(mSearchName)) {
                    mMyAdapter.setData(mAppBeanList);
                } else {
                    List<AppBean> list = new ArrayList<>();
                    for (AppBean b : mAppBeanList) {
                        String appName = b.getAppName().toLowerCase();
                        String packName = b.getPackageName().toLowerCase();
                        String s1 = mSearchName.toLowerCase();
                        if (appName.equals(s1) || appName.contains(s1)) {
                            list.add(b);
                            continue;
                        }
                        if (packName.equals(s1) || packName.contains(s1)) {
                            list.add(b);
                        }
                    }
                    mMyAdapter.setData(list);
                }
            }

            @Override
            public void onclick(String s) {

            }
        };
        mIdSearchView.setOnTextChangeListener(filter);
        // When two or fewer apps were found the settings shortcut is shown, otherwise it is
        // hidden.
        if (mAppBeanList.size() <= 2) {
            mIdAppPermission.setVisibility(View.VISIBLE);
        } else {
            mIdAppPermission.setVisibility(View.GONE);
        }
        // A new adapter is created on each load and the search text is applied to it again. The
        // listener reads mMyAdapter and mAppBeanList, so filtering goes through the latest ones.
        mMyAdapter = new MyAdapter(mAppBeanList);
        mIdListview.setAdapter(mMyAdapter);
        filter.change(mSearchName);
    }

    /**
     * Holds the list now on screen, either the full list or a filtered copy, and setData swaps it
     * and tells the ListView to redraw.
     */
    private class MyAdapter extends BaseAdapter {
        private List<AppBean> mList;

        public MyAdapter(List<AppBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a new row on each call and binds the name, package, version and icon from the
         * AppBean at this position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = View.inflate(AppMainActivity.this, R.layout.item_apk_file, null);
            ImageView img = convertView.findViewById(R.id.id_img);
            TextView name = convertView.findViewById(R.id.id_app_name);
            TextView version = convertView.findViewById(R.id.id_app_version);
            TextView packName = convertView.findViewById(R.id.id_app_packname);
            final AppBean b = mList.get(position);
            String appName = b.getAppName();
            String packageName = b.getPackageName();
            // Highlighting wraps each exact, case-sensitive occurrence of the query in a red font
            // tag and renders it with Html.fromHtml. Because replace is case-sensitive, the query
            // "map" keeps "Photo Maps" in the list but highlights nothing in it.
            if (TextUtils.isEmpty(mSearchName)) {
                name.setText(appName);
            } else {
                appName = appName.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>");
                name.setText(Html.fromHtml(appName));
            }
            if (TextUtils.isEmpty(mSearchName)) {
                packName.setText(packageName);
            } else {
                packageName = packageName.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>");
                packName.setText(Html.fromHtml(packageName));
            }
            version.setText("版本号：" + b.getVersionName());
            // Glide loads the icon asynchronously into the row's ImageView.
            Glide.with(AppMainActivity.this).load(b.getAppIcon()).into(img);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When ADSDK.mIsGDT is false, an ad is shown first whenever RandomUtil returns
                    // 2, and the detail screen opens from the ad callback whatever result it
                    // reports.
                    if (ADSDK.mIsGDT) {
                        detailMethod(b);
                    } else {
                        int random = RandomUtil.getRandomNum(1, 5);
                        if (random == 2) {
                            ADSDK.getInstance().showAD(AppMainActivity.this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isFinish) {
                                    detailMethod(b);
                                }
                            });
                        } else {
                            detailMethod(b);
                        }
                    }
                }
            });
            return convertView;
        }

        /**
         * Replaces the backing list without copying it, then calls notifyDataSetChanged so
         * getCount and getView see the new list.
         */
        public void setData(List<AppBean> list) {
            mList = list;
            notifyDataSetChanged();
        }
    }
}
