/*
 * Runs the Youmi install and run-time tasks against a local OfferServer under Robolectric, with
 * the offers wall started for user u1. Each test sets a step of offer 1002 to status 1 and runs
 * the save and report tasks. It then waits until the server moves that step to 2 or a stored row
 * goes away. Last it checks which rows InstallTaskStore and AppRunTimeStore still hold.
 */
package youmi.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.function.BooleanSupplier;

import net.youmi.overseas.android.YoumiOffersWallSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager;

import storage.AppRunTimeStore;
import storage.InstallTaskStore;

import youmi.server.OfferServer;

@RunWith(RobolectricTestRunner.class)
public class YoumiTasksTest {
    private OfferServer server;
    private Activity activity;

    /**
     * The server is started before startOffersWall, and tearDown stops it, so each test gets a
     * fresh server on DEFAULT_PORT.
     */
    @Before
    public void setUp() throws Exception {
        server = new OfferServer(OfferServer.DEFAULT_PORT);
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        YoumiOffersWallSdk.startOffersWall(activity, "u1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Checks every 10 ms for up to 1500 tries, about 15 seconds, and fails if the condition is
     * still false after that.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void newPackageIsReportedUnlessTheSavedListHoldsThatVeryName() throws Exception {
        InstallReportManager manager = InstallReportManager.getInstance();
        server.offers.get(1002L).steps.get(0).status = 1;
        new SaveReportedPackagesTask(manager, "u1", "[{\"packageName\":\"com.example.racing2\"}]").run();
        new SaveInstallTask("u1", "com.example.racing", 1002, "10021", 10021, 1).run();
        // A longer saved name that starts with the package's is not the package.
        new PackageTaskRunner(manager, "com.example.racing").run();
        // Status 2 shows that the install was reported although the saved list held
        // com.example.racing2, and the install row stays stored.
        waitFor(() -> server.offers.get(1002L).steps.get(0).status == 2);
        assertNotNull(InstallTaskStore.find("u1", "com.example.racing"));
        // Once the exact name is in the saved list, the runner drops the install row; this is
        // checked right after run, with no wait.
        new SaveReportedPackagesTask(manager, "u1", "[{\"packageName\":\"com.example.racing\"}]").run();
        new PackageTaskRunner(manager, "com.example.racing").run();
        assertNull(InstallTaskStore.find("u1", "com.example.racing"));
    }

    @Test
    public void runTimeIsReportedAtTargetAndRowDroppedOnlyWhenServerTakesIt() throws Exception {
        server.offers.get(1002L).steps.get(1).status = 1;
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE));
        // Each package gets foreground time in a window that ends a minute ago: racing and refused
        // ran 200 000 ms, over the 180 000 ms target, and slow ran 100 000 ms, under it.
        long now = System.currentTimeMillis();
        String[] packages = {"com.example.racing", "com.example.slow", "com.example.refused"};
        long[] ran = {200_000L, 100_000L, 200_000L};
        for (int i = 0; i < 3; i++) {
            usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                    .setPackageName(packages[i]).setFirstTimeStamp(now - 3_600_000L).setLastTimeStamp(now - 60_000L)
                    .setTotalTimeInForeground(ran[i]).build());
        }
        new SaveAppRunTimeTask("u1", "com.example.slow", 180_000L, "10022", 1002, 10022, 2).run();
        // refused names step 10021 with index 1, while racing and slow name 10022 with index 2.
        new SaveAppRunTimeTask("u1", "com.example.refused", 180_000L, "10021", 1002, 10021, 1).run();
        new SaveAppRunTimeTask("u1", "com.example.racing", 180_000L, "10022", 1002, 10022, 2).run();
        // Racing's row goes away once its report is taken, and step 1 of offer 1002 is then at
        // status 2.
        waitFor(() -> AppRunTimeStore.find("u1", "com.example.racing") == null);
        assertEquals(2, server.offers.get(1002L).steps.get(1).status);
        // slow is under the target, so its row stays and holds the measured 100 000 ms.
        assertEquals(100_000L, AppRunTimeStore.find("u1", "com.example.slow").ranTime);
        // There is no change to wait for when the report of refused is not taken, so a fixed sleep
        // lets it finish before its row is checked.
        Thread.sleep(300);
        assertEquals(200_000L, AppRunTimeStore.find("u1", "com.example.refused").ranTime);
    }
}
