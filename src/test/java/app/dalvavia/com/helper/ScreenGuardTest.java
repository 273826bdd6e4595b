/*
 * Checks the start guard that Screen inherits from BaseAppCompat, under Robolectric, by creating
 * Screen twice with different CacheStore state. With CacheStore not initialized, creating Screen
 * must start Splash and finish itself. With CacheStore initialized and a pending URL, it must
 * start an ACTION_VIEW intent for that URL and set CacheStore.pendingUrl to null. Both halves
 * share CacheStore's static fields, so the order of the two halves matters.
 */
package app.dalvavia.com.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dalvavia.com.Splash;
import app.referral.CacheStore;

/** A2: an unready start goes to Splash; a ready one opens the pending link once. */
@RunWith(RobolectricTestRunner.class)
public class ScreenGuardTest {
    /**
     * Adds nothing, so the test sees only what Screen inherits from BaseAppCompat.
     */
    public static class Screen extends BaseAppCompat {
    }

    @Test
    public void guardSendsUnreadyStartToSplashElseOpensPendingLink() {
        CacheStore.initialized = false;
        ActivityController<Screen> first = Robolectric.buildActivity(Screen.class).create();
        Intent next = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(Splash.class.getName(), next.getComponent().getClassName());
        assertTrue(first.get().isFinishing());

        // The second half flips the flag and sets a link; the final assertNull shows the link is
        // consumed rather than left for a later start.
        CacheStore.initialized = true;
        CacheStore.pendingUrl = "https://example.invalid/x";
        ActivityController<Screen> second = Robolectric.buildActivity(Screen.class).create();
        next = shadowOf(second.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://example.invalid/x", next.getDataString());
        assertNull(CacheStore.pendingUrl);
    }
}
