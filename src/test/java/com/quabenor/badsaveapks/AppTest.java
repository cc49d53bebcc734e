/*
 * Robolectric tests that drive AppMainActivity and the screens it opens. Packages are added
 * through the shadow package manager, and start() builds the activity as a debug build with a
 * chosen stored permission flag. settle() lets background loads and their posted work finish
 * before any checks. click() runs the main looper and returns the next intent main started, so
 * tests check intents, toasts, dialogs and visibility. start() sets controller and main, which the
 * helpers use, so start() must run before view, list, row or click.
 */
package com.quabenor.badsaveapks;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import com.quabenor.badsaveapks.AD.ADSDK;
import com.quabenor.badsaveapks.Activity.*;
import com.quabenor.badsaveapks.Util.DataUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AppMainActivity> controller;
    private AppMainActivity main;

    /**
     * Adds an installed package with label name and version 2.1, which the app list then shows.
     */
    private void install(String name, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "2.1";
        info.applicationInfo = new ApplicationInfo();
        // loadLabel returns nonLocalizedLabel when it is set, so the row shows name.
        info.applicationInfo.nonLocalizedLabel = name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    // Waits for the loads on the background thread, then runs what they posted
    private void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // This works because BackgroundExecutor runs its tasks in order on one thread: when this
        // task runs, every load queued before it has finished.
        BackgroundExecutor.execute(done::countDown);
        // Fails the test instead of hanging if the queue does not drain within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(getMainLooper()).idle();
    }

    // A debug build, behind the release check
    private void start(boolean hasPer) throws InterruptedException {
        // Sets the bit that DebugUtli.isDebugVersion tests, before the activity is created.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // Stored before setup, so the activity starts with the permission gate (false) or without
        // it (true).
        DataUtil.setHasPer(app, hasPer);
        controller = Robolectric.buildActivity(AppMainActivity.class).setup();
        main = controller.get();
        settle();
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    private ListView list() {
        return (ListView) view(R.id.id_listview);
    }

    /**
     * Asks the adapter for a fresh row view at position instead of the one on screen, and returns
     * the text of view id in it; no layout pass is needed.
     */
    private CharSequence row(int position, int id) {
        return ((TextView) list().getAdapter().getView(position, null, list()).findViewById(id)).getText();
    }

    /**
     * Returns null when the click started nothing.
     */
    private Intent click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent click(int id) {
        return click(view(id));
    }

    /**
     * Part 0 is the back item, 1 the title and 2 the menu, since TitleBarView adds them in that
     * order.
     */
    private View titleBar(Activity activity, int part) {
        return ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(part);
    }

    @Test
    public void releaseBuildQuits() {
        main = Robolectric.setupActivity(AppMainActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(view(R.id.id_logo).isLongClickable());
    }

    @Test
    public void permissionGateThenLoad() throws Exception {
        install("Demo", "org.demo");
        start(false);
        assertEquals(View.VISIBLE, view(R.id.id_permission_layout).getVisibility());
        assertNull(list().getAdapter());
        click(R.id.id_start);
        settle();
        assertTrue(DataUtil.getHasPer(app));
        assertEquals(View.GONE, view(R.id.id_permission_layout).getVisibility());
        // The list also holds this app, and packages come back in no fixed order, so the row is
        // picked by its package name.
        int i = "org.demo".contentEquals(row(0, R.id.id_app_packname)) ? 0 : 1;
        assertEquals("Demo 版本号：2.1", row(i, R.id.id_app_name) + " " + row(i, R.id.id_app_version));
    }

    @Test
    public void laterStartLoadsByItself() throws Exception {
        // With hasPer stored, the gate stays hidden and the list loads without a tap; with nothing
        // installed it holds one row, this app itself.
        start(true);
        assertEquals(View.GONE, view(R.id.id_permission_layout).getVisibility());
        assertEquals(1, list().getCount());
    }

    @Test
    public void searchByNameThenPackageIgnoringCase() throws Exception {
        install("Camera", "com.cam.camera");
        install("Photos", "org.cam.photos");
        install("Notes", "com.notes");
        start(true);
        EditText search = (EditText) view(R.id.id_search_view);
        // cam matches Camera by name and Photos by its package org.cam.photos, but not Notes, so
        // two rows remain.
        search.setText("cam");
        assertEquals(2, list().getCount());
        Spanned pack = (Spanned) row(1, R.id.id_app_packname);
        ForegroundColorSpan red = pack.getSpans(0, pack.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, red.getForegroundColor());
        // cam begins at index 4 in the matched package, for example org.cam.photos, so the red
        // span starts there.
        assertEquals(4, pack.getSpanStart(red));
        // Upper-case PHOTOS still matches the name Photos, so matching ignores case.
        search.setText("PHOTOS");
        assertEquals(1, list().getCount());
        assertEquals(0, ((Spanned) row(0, R.id.id_app_name)).getSpans(0, 6, Object.class).length);
        // Pausing and resuming reloads the list; after settle the query PHOTOS still filters it to
        // one row.
        controller.pause().resume();
        settle();
        assertEquals(1, list().getCount());
        search.setText("");
        // An empty query shows all four rows: the three installed apps plus this app.
        assertEquals(4, list().getCount());
    }

    @Test
    public void rowOpensDetail() throws Exception {
        start(true);
        Intent intent = null;
        // Thirty taps reach the ad path too
        for (int i = 0; i < 30; i++) {
            // Cleared before each tap, so every click must set the app that the detail screen
            // reads.
            DataUtil.mAppBeanNow = null;
            intent = click(list().getAdapter().getView(0, null, list()));
            assertEquals(ApkFileDetailActivity.class.getName(), intent.getComponent().getClassName());
        }
        // The detail screen reads mAppBeanNow from the last tap, and row 0 here is this app.
        ApkFileDetailActivity detail = Robolectric.buildActivity(ApkFileDetailActivity.class, intent).setup().get();
        assertEquals(app.getPackageName(), ((TextView) detail.findViewById(R.id.id_app_packname)).getText());
    }

    @Test
    public void backIconOpensDrawer() throws Exception {
        start(true);
        titleBar(main, 0).performClick();
        // idleFor runs both posted and delayed work over two seconds of looper time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        DrawerLayout drawer = (DrawerLayout) view(R.id.id_drawlayout);
        drawer.computeScroll(); // Robolectric draws no frames
        shadowOf(getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void menuIconScans() throws Exception {
        start(true);
        assertEquals("com.google.zxing.client.android.SCAN", click(titleBar(main, 2)).getAction());
    }

    @Test
    public void feedbackMailOrWarning() throws Exception {
        start(true);
        Intent mail = click(R.id.id_bt_quetion);
        assertEquals("mailto", mail.getData().getScheme());
        // The subject is string bmd followed by the version name 1.0.
        assertEquals(main.getString(R.string.bmd) + "1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("【手机版本】: Android"));
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // so the second tap finds no mail app.
        shadowOf(app).checkActivities(true);
        // Nothing starts; the warning toast with string pnsp shows instead.
        assertNull(click(R.id.id_bt_quetion));
        assertEquals(main.getString(R.string.pnsp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionAndUpdate() throws Exception {
        start(true);
        assertEquals("当前版本：1.0", ((TextView) view(R.id.id_version)).getText());
        click(R.id.id_bt_update);
        assertEquals("已经是最新版！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementPagesInWebView() throws Exception {
        start(true);
        // The page URL travels in the url extra of the started intent.
        assertEquals(ADSDK.HOST + "/private.html", click(R.id.id_private).getStringExtra("url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, click(R.id.id_server)).setup().get();
        assertEquals("《服务协议》", ((TextView) titleBar(web, 1)).getText());
        WebView webView = web.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertEquals(ADSDK.HOST + "/server.html", shadowOf(webView).getLastLoadedUrl());
        // Robolectric loads no page, so onPageFinished is called by hand to show that it hides the
        // loading dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(webView, ADSDK.HOST + "/server.html");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A link returns true and is loaded in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, ADSDK.HOST + "/a.html"));
        assertEquals(ADSDK.HOST + "/a.html", shadowOf(webView).getLastLoadedUrl());
        titleBar(web, 0).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void shareEntries() throws Exception {
        start(true);
        for (int id : new int[]{R.id.bt_share_list, R.id.bt_share_sdk}) {
            Intent chooser = click(id);
            // Each button starts a chooser whose wrapped intent, under EXTRA_INTENT, is a send
            // intent.
            assertEquals(Intent.ACTION_SEND, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        }
    }

    @Test
    public void appPermissionOnlyForTwoAppsOrFewer() throws Exception {
        install("Demo", "org.demo");
        start(true);
        // With two rows, this app and Demo, the entry opens this app's settings page.
        Intent settings = click(R.id.id_app_permission);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        install("Other", "org.other");
        controller.pause().resume();
        settle();
        // After a reload with three apps the entry is hidden, so it appears only for two apps or
        // fewer.
        assertEquals(View.GONE, view(R.id.id_app_permission).getVisibility());
    }

    @Test
    public void exitAsksFirst() throws Exception {
        start(true);
        // A second screen is opened first, so the test can show that exit finishes more than main.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, click(R.id.id_server)).setup().get();
        click(R.id.id_bt_exit);
        assertEquals("您是否要退出APP?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The negative button leaves the app running.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(main.isFinishing());
        click(R.id.id_bt_exit);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(main.isFinishing() && web.isFinishing());
    }

    @Test
    public void debugLongPressOpensTwoScreens() throws Exception {
        start(true);
        view(R.id.id_logo).performLongClick();
        // The last started comes first
        assertEquals(qyqsaveapklistBaseSetActivity001.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(qyqapkYYUserActivity001.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
