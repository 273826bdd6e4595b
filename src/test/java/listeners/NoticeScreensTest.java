/*
 * Opens notice-style screens under Robolectric with chosen extras and clicks their buttons: the
 * four notice screens show the info extra and finish on close, Support checks message length
 * before its loading dialog appears, and Deeplink either finishes or runs its reset action. A
 * click that ends in a throw is expected through assertThrows, and the screen's state after the
 * throw is then checked.
 */
package listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.dalvavia.com.Faq;
import app.dalvavia.com.Leaderboard;
import app.dalvavia.com.R;
import app.dalvavia.com.Support;
import app.dalvavia.com.account.Deeplink;
import app.dalvavia.com.helper.PopupNotif;
import app.dalvavia.com.helper.PushMsg;
import app.referral.CacheStore;

/** A8, B13, B14: the screens whose buttons only the routers serve. */
@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {
    @Before
    public void ready() {
        CacheStore.initialized = true;
    }

    private static <T extends Activity> T open(Class<T> type, Intent extras) {
        // setClass points the extras-only intent at the screen, so callers never name the class
        // twice; setup() takes the screen through create, start and resume.
        return Robolectric.buildActivity(type, extras.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void noticeScreensShowTheirTextAndClose() {
        // All four screens share the notice_text and notice_close ids and read the same title and
        // info extras.
        for (Class<? extends Activity> type : java.util.List.of(Faq.class, Leaderboard.class, PushMsg.class, PopupNotif.class)) {
            Activity screen = open(type, new Intent().putExtra("title", "News").putExtra("info", "Hello"));
            assertEquals("Hello", ((TextView) screen.findViewById(R.id.notice_text)).getText().toString());
            screen.findViewById(R.id.notice_close).performClick();
            // The simple name labels a failure, since one assertion runs for each of the four
            // screens.
            assertTrue(type.getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void supportSendsOnlyMessagesOfTwentyCharacters() {
        Support support = open(Support.class, new Intent());
        support.messageInput.setText("Too short");
        support.findViewById(R.id.notice_action).performClick();
        assertEquals(support.getString(R.string.support_too_short), ShadowToast.getTextOfLatestToast());
        // "Too short" has 9 characters, so it is turned away with a toast before the loading
        // dialog opens; the next message has 34.
        assertFalse(support.loadingDialog.isShowing());
        // HS: a long message goes to ServerConfig, whose class init throws.
        support.messageInput.setText("My reward did not arrive yesterday");
        assertThrows(Throwable.class, () -> support.findViewById(R.id.notice_action).performClick());
        // The dialog is already showing when the click throws, so it opens before the long message
        // is sent on.
        assertTrue(support.loadingDialog.isShowing());
    }

    @Test
    public void deeplinkQuitsOrResets() {
        Deeplink error = open(Deeplink.class, new Intent().putExtra("msg", "Blocked"));
        error.findViewById(R.id.notice_close).performClick();
        assertTrue(error.isFinishing());
        Deeplink reset = open(Deeplink.class, new Intent().putExtra("msg", "Device changed").putExtra("reset", true));
        // HS: the reset clears the stored secrets through ApiClient, whose class init throws.
        assertThrows(Throwable.class, () -> reset.findViewById(R.id.notice_action).performClick());
        // No screen has been started once the reset click has thrown.
        assertEquals(null, shadowOf(reset).getNextStartedActivity());
        reset.findViewById(R.id.notice_close).performClick();
        assertTrue(reset.isFinishing());
    }
}
