/*
 * Checks the offer wall's drawer and navigation under Robolectric against a local OfferServer
 * started before and stopped after each test. The menu view toggles the drawer, the records and
 * offers items switch which fragment is shown, and the recommend item starts an activity with
 * recommendLink as its data.
 */
package listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import net.youmi.overseas.android.YoumiOffersWallSdk;
import net.youmi.overseas.android.ui.activity.YoumiOffersWallActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import youmi.server.OfferServer;

/** F1/F5: the wall's drawer, served by the routers' youmi kinds. */
@RunWith(RobolectricTestRunner.class)
public class YoumiDrawerTest {
    private OfferServer server;

    @Before
    public void setUp() throws Exception {
        server = new OfferServer(OfferServer.DEFAULT_PORT);
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void settle() {
        // Runs every main-looper task due within the next second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void drawerTogglesSwitchesPagesAndOpensTheRecommendLink() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // The wall is built from the intent that startOffersWall sends for user u1 from a plain
        // activity.
        YoumiOffersWallSdk.startOffersWall(launcher, "u1");
        Intent start = shadowOf(launcher).getNextStartedActivity();
        YoumiOffersWallActivity wall = Robolectric.buildActivity(YoumiOffersWallActivity.class, start).setup().get();
        View menu = wall.findViewById(net.youmi.overseas.android.R.id.tv_menu);
        menu.performClick();
        settle();
        wall.drawerLayout.computeScroll(); // no frames are drawn here: the drawer's slide is stepped by hand
        settle();
        assertTrue(wall.drawerLayout.isDrawerOpen(Gravity.START));
        menu.performClick();
        settle();
        wall.drawerLayout.computeScroll();
        settle();
        assertFalse(wall.drawerLayout.isDrawerOpen(Gravity.START));

        wall.navRecords.performClick();
        // executePendingTransactions commits the fragment switch at once, so the checks below see
        // it.
        wall.getSupportFragmentManager().executePendingTransactions();
        assertTrue(wall.navRecords.isSelected());
        assertTrue(wall.recordFragment.isAdded() && wall.adsListFragment.isHidden());
        // While records are shown, the list status view stays GONE.
        assertEquals(View.GONE, wall.listStatusView.getVisibility());
        wall.navOffers.performClick();
        wall.getSupportFragmentManager().executePendingTransactions();
        assertTrue(wall.navOffers.isSelected());
        // Going back to offers hides the records fragment rather than removing it.
        assertTrue(wall.recordFragment.isHidden() && !wall.adsListFragment.isHidden());

        wall.recommendLink = "https://play.google.com/store/apps/details?id=a.b";
        wall.findViewById(net.youmi.overseas.android.R.id.tv_nav_recommend).performClick();
        // The started activity's data string equals the link set just above.
        assertEquals(wall.recommendLink, shadowOf(wall).getNextStartedActivity().getDataString());
    }
}
