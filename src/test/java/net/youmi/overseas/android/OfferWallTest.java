/*
 * Runs the offer wall and task detail screens against a local OfferServer that is started before
 * and stopped after each test, and whose offers and steps the tests edit to set up each case.
 * Screens open through YoumiOffersWallSdk.startOffersWall, and waitFor pumps the main looper while
 * real time passes, until a server answer has been applied. The cases cover paging of offers and
 * records, the error text for an unknown user, a detail's steps, button and countdown, the
 * permission prompt, and the install, run-time and package-broadcast records kept per user and
 * package in the storage stores.
 */
package net.youmi.overseas.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.youmi.overseas.android.ui.activity.YoumiOffersWallActivity;
import net.youmi.overseas.android.ui.activity.YoumiTaskDetailActivity;
import net.youmi.overseas.android.ui.fragment.YoumiUserTaskRecordListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import storage.AppRunTimeStore;
import storage.InstallTaskStore;
import storage.InstalledPackagesStore;
import storage.PackageIntentStore;

import youmi.server.OfferServer;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {
    private OfferServer server;
    private Activity launcher;

    @Before
    public void setUp() throws Exception {
        server = new OfferServer(OfferServer.DEFAULT_PORT);
        server.start();
        // A plain activity that startOffersWall is called from; its next started intent is read
        // back to build the wall.
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each of up to 1500 rounds advances the main looper by 10 ms and sleeps 10 ms of real time,
     * so server answers on other threads can arrive and their posted callbacks can run; a
     * condition still false after about 15 s fails the final assert.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private YoumiOffersWallActivity openWall(String userId) throws Exception {
        YoumiOffersWallSdk.startOffersWall(launcher, userId);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // The intent must target YoumiOffersWallActivity before it is used to build that activity.
        assertEquals(YoumiOffersWallActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(YoumiOffersWallActivity.class, next).setup().get();
    }

    private YoumiTaskDetailActivity openDetail(long oid) throws Exception {
        // Calling startOffersWall first prepares the SDK for user u1; its intent is left unread,
        // and the detail screen is built from an intent carrying only the oid.
        YoumiOffersWallSdk.startOffersWall(launcher, "u1");
        YoumiTaskDetailActivity detail = Robolectric.buildActivity(YoumiTaskDetailActivity.class,
                new Intent().putExtra("oid", oid)).setup().get();
        // Returns only after the detail has arrived from the server.
        waitFor(() -> detail.taskDetail != null);
        return detail;
    }

    @Test
    public void f1OpensTheWallOnTheOfferPage() throws Exception {
        YoumiOffersWallActivity wall = openWall("u1");
        // The first page holds 20 offers, headed by "Daily Quiz Sprint".
        waitFor(() -> wall.adsListFragment.taskList.size() == 20);
        assertTrue(wall.navOffers.isSelected());
        assertFalse(wall.navRecords.isSelected());
        assertEquals("Earn Coins", wall.titleView.getText().toString());
        assertEquals("Daily Quiz Sprint", wall.adsListFragment.taskList.get(0).getName());
    }

    @Test
    public void f2LoadsMoreThenRefreshesAndShowsErrorCodes() throws Exception {
        YoumiOffersWallActivity wall = openWall("u1");
        waitFor(() -> wall.adsListFragment.taskList.size() == 20);
        // F reads true after page one, and false once the next page has added three offers (20 + 3
        // = 23).
        assertTrue(wall.adsListFragment.refreshLayout.F);
        wall.adsListFragment.refreshLayout.f0.run();
        waitFor(() -> wall.adsListFragment.taskList.size() == 23);
        assertFalse(wall.adsListFragment.refreshLayout.F);
        // b0 is set again only when the page-3 answer (-1300, no more) has arrived.
        wall.adsListFragment.refreshLayout.b0 = false;
        wall.adsListFragment.refreshLayout.f0.run();
        waitFor(() -> wall.adsListFragment.pageIndex == 3 && wall.adsListFragment.refreshLayout.b0 && !wall.adsListFragment.refreshLayout.F);
        // Page three added nothing, so the count stays at 23 while pageIndex reaches 3.
        assertEquals(23, wall.adsListFragment.taskList.size());
        wall.adsListFragment.refreshLayout.h();
        // After h() the list is back to the 20 offers of page one, replaced rather than appended.
        waitFor(() -> wall.adsListFragment.taskList.size() == 20);
        // A user the server does not know gets the -5006 text over an empty list.
        offerwall.OfferwallConfig.getInstance().userId = "";
        wall.adsListFragment.refreshLayout.h();
        // Waits until the status view is flagged as shown and the list has been emptied.
        waitFor(() -> wall.listStatusShown && wall.adsListFragment.taskList.isEmpty());
        assertEquals(View.VISIBLE, wall.listStatusView.getVisibility());
        assertEquals(wall.getString(R.string.youmi_net_err_code_5006), wall.listStatusView.statusContent.getText().toString());
    }

    @Test
    public void f3TapOnOfferLoadsAntiCheatPageAndOpensDetail() throws Exception {
        YoumiOffersWallActivity wall = openWall("u1");
        waitFor(() -> wall.adsListFragment.recyclerView.getChildCount() > 0);
        wall.adsListFragment.recyclerView.getChildAt(0).performClick();
        String url = shadowOf(wall.adsListFragment.webView).getLastLoadedUrl();
        // Tapping an offer first loads the server's zz page for that offer, on the local address,
        // in the fragment's WebView.
        assertTrue(url, url.startsWith("http://127.0.0.1:8765/v1/zz?") && url.contains("oid=1001"));
        // The detail is started for result, so the wall hears back when it closes, which f8 relies
        // on.
        Intent detail = shadowOf(wall).getNextStartedActivityForResult().intent;
        assertEquals(1001L, detail.getLongExtra("oid", 0));
    }

    @Test
    public void f4GuideDialogConfirmOpensDetail() throws Exception {
        YoumiOffersWallActivity wall = openWall("u1");
        waitFor(() -> wall.adsListFragment.taskList.size() == 20);
        // The dialog is opened directly for the second offer, id 1002.
        wall.adsListFragment.showGuideTaskDialog(wall.adsListFragment.taskList.get(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Racing Legends", ((TextView) dialog.findViewById(R.id.tv_guide_name)).getText().toString());
        dialog.findViewById(R.id.tv_guide_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirm dismisses the dialog and starts the detail for offer 1002 with a plain start,
        // not for result.
        assertEquals(1002L, shadowOf(wall).getNextStartedActivity().getLongExtra("oid", 0));
    }

    @Test
    public void f5RecordsTabsListAndOpenDetail() throws Exception {
        YoumiOffersWallActivity wall = openWall("u1");
        wall.navRecords.performClick();
        // Commits the tab switch at once, so recordFragment is added before its tab is tapped.
        wall.getSupportFragmentManager().executePendingTransactions();
        wall.recordFragment.rewardedTab.performClick();
        // The rewarded tab is pager item 1.
        assertEquals(1, wall.recordFragment.viewPager.getCurrentItem());
        // Both record pages, recordStatus 1 and 2, must be attached before page() can find them.
        waitFor(() -> wall.recordFragment.getChildFragmentManager().getFragments().size() == 2);
        YoumiUserTaskRecordListFragment rewarded = page(wall, 2);
        waitFor(() -> rewarded.recyclerView.getChildCount() == 1);
        assertEquals("Farm Builder", rewarded.recordList.get(0).getName());
        // The single rewarded record, offer 1003, shows its points as "+80".
        assertEquals("+80", ((TextView) rewarded.recyclerView.getChildAt(0).findViewById(R.id.tv_record_point)).getText().toString());
        YoumiUserTaskRecordListFragment ongoing = page(wall, 1);
        // The ongoing page has no records, so its empty text becomes visible.
        waitFor(() -> ongoing.emptyText.getVisibility() == View.VISIBLE);
        rewarded.recyclerView.getChildAt(0).performClick();
        assertEquals(1003L, shadowOf(wall).getNextStartedActivityForResult().intent.getLongExtra("oid", 0));
    }

    @Test
    public void f5FailedLoadMoreOfRecordsAsksForThatPageAgain() throws Exception {
        for (long oid = 1101; oid <= 1120; oid++) {
            // Marks step 0 of offers 1101 to 1120 as status 2, twenty more rewarded offers, so
            // rewarded page one is full and page two holds the one left (20 + 1 = 21).
            server.offers.get(oid).steps.get(0).status = 2;
        }
        YoumiOffersWallActivity wall = openWall("u1");
        wall.navRecords.performClick();
        wall.getSupportFragmentManager().executePendingTransactions();
        wall.recordFragment.rewardedTab.performClick();
        waitFor(() -> wall.recordFragment.getChildFragmentManager().getFragments().size() == 2);
        YoumiUserTaskRecordListFragment rewarded = page(wall, 2);
        waitFor(() -> rewarded.recordList.size() == 20);
        // Page 2 fails once (-5006), then loading more again brings its one record.
        offerwall.OfferwallConfig.getInstance().userId = "";
        // loadingMore is set by hand, and its return to false marks the failed page as finished.
        rewarded.refreshLayout.loadingMore = true;
        rewarded.refreshLayout.f0.run();
        waitFor(() -> !rewarded.refreshLayout.loadingMore);
        offerwall.OfferwallConfig.getInstance().userId = "u1";
        // With the user restored, the same page is asked for again instead of being skipped.
        rewarded.refreshLayout.f0.run();
        waitFor(() -> rewarded.recordList.size() == 21);
    }

    /**
     * Finds the attached record page by recordStatus and fails the test if none matches.
     */
    private static YoumiUserTaskRecordListFragment page(YoumiOffersWallActivity wall, int status) {
        for (Fragment page : wall.recordFragment.getChildFragmentManager().getFragments()) {
            if (((YoumiUserTaskRecordListFragment) page).recordStatus == status) {
                return (YoumiUserTaskRecordListFragment) page;
            }
        }
        throw new AssertionError("no page " + status);
    }

    @Test
    public void f6DetailShowsStepsButtonAndCountdown() throws Exception {
        YoumiTaskDetailActivity detail = openDetail(1002);
        assertEquals(3, detail.stepList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.doTaskButton.getVisibility());
        // The button text joins the reward and its unit with no space.
        assertEquals("Earn 300Coins", detail.doTaskButton.getText().toString());
        // A step started 30 s ago or less waits out its click interval.
        OfferServer.Offer racing = server.offers.get(1002L);
        racing.steps.get(0).status = 2;
        racing.steps.get(1).status = 1;
        // With step 0 done and step 1 started now, the detail sits on the list's second step,
        // counted as currentStep 2.
        racing.steps.get(1).startedAt = System.currentTimeMillis();
        YoumiTaskDetailActivity waiting = openDetail(1002);
        assertEquals(2, waiting.currentStep);
        // The countdown shows 20 to 29 seconds, for example "29s" shortly after the start.
        waitFor(() -> waiting.doTaskButton.getText().toString().matches("2\\ds"));
        // An offer with no steps shows no button and no error.
        server.offers.get(1003L).steps.clear();
        YoumiTaskDetailActivity empty = openDetail(1003);
        assertEquals(View.GONE, empty.doTaskButton.getVisibility());
        // No alert dialog appeared for the empty step list.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void f7StartingInstallStepSavesInstallTaskAndF8ReturnsOk() throws Exception {
        YoumiTaskDetailActivity detail = openDetail(1002);
        detail.doTaskButton.performClick();
        waitFor(() -> detail.waitingForReturn);
        // The click started step 0 on the server, moving its status to 1.
        assertEquals(1, server.offers.get(1002L).steps.get(0).status);
        waitFor(() -> InstallTaskStore.find("u1", "com.example.racing") != null);
        // The install task saved for the offer's package carries report id 10021.
        assertEquals("10021", InstallTaskStore.find("u1", "com.example.racing").reportId);
        detail.findViewById(R.id.fl_back).performClick();
        // Going back from the detail returns RESULT_OK, which the wall uses to refresh, as f8
        // shows.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void f7RunStepAsksForUsageAccessThenSavesRunTimeTracking() throws Exception {
        // With step 0 done, the button works on step 1, which saves run-time tracking.
        server.offers.get(1002L).steps.get(0).status = 2;
        YoumiTaskDetailActivity detail = openDetail(1002);
        AppOpsManager appOps = (AppOpsManager) detail.getSystemService(Context.APP_OPS_SERVICE);
        // Usage access starts out denied for this app.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), detail.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        detail.doTaskButton.performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.task_detail_request_permissions_tips),
                ((TextView) tip.findViewById(R.id.tv_tip_message)).getText().toString());
        // Step 1 stays at 0 on the server while the permission is missing.
        assertEquals(0, server.offers.get(1002L).steps.get(1).status);
        tip.dismiss();
        // Idling lets the dismiss handling run, and that handling opens the usage access settings.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(detail).getNextStartedActivity().getAction());
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), detail.getPackageName(), AppOpsManager.MODE_ALLOWED);
        detail.doTaskButton.performClick();
        // Once access is allowed, a second click saves both a run-time record and the package's
        // intent.
        waitFor(() -> AppRunTimeStore.find("u1", "com.example.racing") != null
                && PackageIntentStore.find("u1", "com.example.racing") != null);
        // The tracked target is 180000 ms, three minutes.
        assertEquals(180000L, AppRunTimeStore.find("u1", "com.example.racing").targetTime);
        assertEquals(1, server.offers.get(1002L).steps.get(1).status);
    }

    @Test
    public void f8ResultOkRefreshesTheOfferList() throws Exception {
        YoumiOffersWallActivity wall = openWall("u1");
        waitFor(() -> wall.adsListFragment.taskList.size() == 20);
        wall.adsListFragment.refreshLayout.f0.run();
        // Loading page two first makes the later refresh visible: the list drops from 23 back to
        // 20.
        waitFor(() -> wall.adsListFragment.taskList.size() == 23);
        wall.adsListFragment.recyclerView.getChildAt(0).performClick();
        Intent detail = shadowOf(wall).getNextStartedActivityForResult().intent;
        shadowOf(wall).receiveResult(detail, Activity.RESULT_CANCELED, null);
        // A cancelled result leaves the list alone and starts no refresh.
        assertFalse(wall.adsListFragment.refreshLayout.isRefreshing());
        wall.adsListFragment.recyclerView.getChildAt(0).performClick();
        shadowOf(wall).receiveResult(shadowOf(wall).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> wall.adsListFragment.taskList.size() == 20);
        // RESULT_OK reloads from page one.
        assertEquals(1, wall.adsListFragment.pageIndex);
    }

    @Test
    public void f9PackageTasksReportOpenAndForget() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.chess";
        // com.example.chess is installed before the wall opens, so it is among the apps reported.
        shadowOf(app.getPackageManager()).installPackage(installed);
        YoumiTaskDetailActivity detail = openDetail(1002);
        // Opening the wall reported the installed apps and saved them as reported.
        waitFor(() -> String.valueOf(InstalledPackagesStore.query("u1")).contains("com.example.chess"));
        detail.doTaskButton.performClick();
        waitFor(() -> InstallTaskStore.find("u1", "com.example.racing") != null);
        // Runs the usage record task for the racing package directly.
        new usage.UsageRecordTask("u1", "com.example.racing").run();
        PackageInfo racing = new PackageInfo();
        racing.packageName = "com.example.racing";
        shadowOf(app.getPackageManager()).installPackage(racing);
        // The install broadcast is delivered on the main looper, so the receiver runs only after
        // the idle below.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.racing")));
        shadowOf(Looper.getMainLooper()).idle();
        // The install is reported with the step's report id, and the server rewards the step.
        waitFor(() -> server.offers.get(1002L).steps.get(0).status == 2);
        // The saved intent was opened once and dropped.
        waitFor(() -> PackageIntentStore.find("u1", "com.example.racing") == null);
        waitFor(() -> String.valueOf(InstalledPackagesStore.query("u1")).contains("com.example.racing"));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.racing")));
        shadowOf(Looper.getMainLooper()).idle();
        // After the removal broadcast, the racing package leaves the installed list and its
        // install task is dropped, while chess stays.
        waitFor(() -> !InstalledPackagesStore.query("u1").contains("com.example.racing"));
        waitFor(() -> InstallTaskStore.find("u1", "com.example.racing") == null);
        assertTrue(InstalledPackagesStore.query("u1").contains("com.example.chess"));
    }
}
