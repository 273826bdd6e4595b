/*
 * Robolectric tests for the support chat screen, started with chat id "c1", check what runs on the
 * device without a server answer: the emoji popup, the two listeners that fill the list and keep
 * polling, the send queue, the attachment limit, blocking senders and audio rows. Every test
 * begins from an activity whose create threw once the first load reached ServerConfig, so each
 * test works on the views built before that point and calls listener methods directly. Blocked
 * senders persist in Home.prefs under "cblk" as ids, each followed by "||".
 */
package app.dalvavia.com.chatsupp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashMap;

import app.chat.listeners.AudioPlayer;
import app.chat.listeners.ChatLoadListener;
import app.chat.listeners.ChatSupportListener;
import app.dalvavia.com.Home;
import app.dalvavia.com.R;
import app.referral.CacheStore;

/** E1: the support chat. Loading, polling and sending stop at ServerConfig's hidden table (HS). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity taken from the controller after create threw; fields set up before the throw
     * are what every test uses.
     */
    private Chat chat;

    @Before
    public void open() {
        CacheStore.initialized = true;
        // The block tests read "cblk" back from these prefs; mode 0 is MODE_PRIVATE.
        Home.prefs = app.getSharedPreferences("test", 0);
        ActivityController<Chat> controller = Robolectric.buildActivity(Chat.class, new Intent(app, Chat.class).putExtra("id", "c1"));
        // HS: the first load reaches ServerConfig, whose class init throws.
        assertThrows(Throwable.class, controller::create);
        // get() still returns the instance even though create failed partway.
        chat = controller.get();
    }

    @Test
    public void emojiKeyboardToggles() {
        chat.emojiButton.performClick();
        assertTrue(chat.emojiPopup.isShowing());
        assertEquals(View.VISIBLE, chat.emojiPopup.d.getVisibility());
        // With the input empty, tapping the first emoji child makes the input hold exactly that
        // emoji's text.
        chat.emojiPopup.d.getChildAt(0).performClick();
        assertEquals("\uD83D\uDE00", chat.messageInput.getText().toString());
        chat.emojiButton.performClick();
        assertFalse(chat.emojiPopup.isShowing());
    }

    @Test
    public void firstLoadShowsMessagesAndKeepsPolling() {
        // Flags as the first load returns them; "attachment" "1" is what makes the attach button
        // visible below.
        HashMap<String, String> flags = new HashMap<>();
        flags.put("warn", "");
        flags.put("attachment", "1");
        flags.put("attach_size", "1000");
        ChatSupportListener first = new ChatSupportListener(chat);
        first.onItem(flags);
        assertEquals(View.VISIBLE, chat.attachButton.getVisibility());
        HashMap<String, String> message = new HashMap<>();
        message.put("id", "s1");
        message.put("msg", "hello");
        first.onList(new ArrayList<>(java.util.Collections.singletonList(message)));
        assertEquals(1, chat.adapter.getItemCount());
        // A positive next scheduled time on the main looper shows that delivering the list queued
        // the next poll.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
        // A poll marks the fetch; its answer clears the same flag, so the next poll fetches again.
        chat.isFetching = true;
        // Even an error answer, here code -9, resets isFetching.
        new ChatLoadListener(chat).onError(-9, "offline");
        assertFalse(chat.isFetching);
    }

    @Test
    public void sendingWaitsForTheLoadThenStopsAtServerConfig() {
        chat.messageInput.setText("hi");
        // The first load still counts as fetching, so the click queues the text instead of sending
        // it.
        chat.recordButton.performClick();
        assertEquals(1, chat.messageQueue.size());
        // With no fetch in flight the next click sends at once.
        chat.isFetching = false;
        chat.messageInput.setText("hi");
        // HS: the send reaches ServerConfig, whose class init throws.
        assertThrows(Throwable.class, chat.recordButton::performClick);
    }

    @Test
    public void attachmentsAreAtMostThree() {
        HashMap<String, String> flags = new HashMap<>();
        flags.put("warn", "");
        flags.put("attachment", "1");
        flags.put("attach_size", "1000");
        new ChatSupportListener(chat).onItem(flags);
        // With the permission granted the click goes straight to an ACTION_PICK request.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.attachButton.performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(chat).getNextStartedActivityForResult().intent.getAction());
        // Three attachments reach the limit, so the next click starts nothing; the earlier request
        // was already consumed at 106, so null means no new one.
        for (int i = 0; i < 3; i++) {
            chat.attachments.add(Uri.parse("file:///f" + i));
        }
        chat.attachButton.performClick();
        assertEquals(null, shadowOf(chat).getNextStartedActivityForResult());
    }

    @Test
    public void blockHidesTheSendersMessages() {
        // The first block click appends "s1||" and dismisses the dialog.
        chat.adapter.showOptions("s1");
        ShadowDialog.getLatestDialog().findViewById(R.id.block).performClick();
        assertEquals("s1||", Home.prefs.getString("cblk", ""));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Now that s1 is listed, the same button removes it, leaving "".
        chat.adapter.showOptions("s1");
        ShadowDialog.getLatestDialog().findViewById(R.id.block).performClick();
        assertEquals("", Home.prefs.getString("cblk", ""));
    }

    @Test
    public void blockMatchesWholeIdsOnly() {
        // "11||" contains "1" as text, yet the dialog still offers to block, so matching compares
        // whole ids between separators.
        chat.adapter.blockedIds = "11||";
        chat.adapter.showOptions("1");
        assertEquals(chat.getString(R.string.chat_block), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.block)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.block).performClick();
        // Unblocking then removes only the "1||" entry and leaves "11||" intact.
        assertEquals("11||1||", Home.prefs.getString("cblk", ""));
        chat.adapter.showOptions("1");
        ShadowDialog.getLatestDialog().findViewById(R.id.block).performClick();
        assertEquals("11||", Home.prefs.getString("cblk", ""));
    }

    @Test
    public void audioRowPlays() {
        Uri uri = Uri.parse("http://127.0.0.1/a.mp3");
        // ShadowMediaPlayer plays only sources that have registered info: a 3000 ms duration and
        // no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chat, uri, new HashMap<>()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        HashMap<String, String> message = new HashMap<>();
        message.put("id", "s1");
        message.put("audio", uri.toString());
        Chat.addMessages(chat, new ArrayList<>(java.util.Collections.singletonList(message)));
        // The RecyclerView creates row views only after measure and layout, so getChildAt(0) needs
        // this call first.
        layOut(chat.recyclerView);
        // The row's button toggles the shared AudioPlayer: the first click plays and the second
        // pauses.
        chat.recyclerView.getChildAt(0).findViewById(R.id.recordButton).performClick();
        assertTrue(AudioPlayer.instance.mediaPlayer.isPlaying());
        chat.recyclerView.getChildAt(0).findViewById(R.id.recordButton).performClick();
        assertFalse(AudioPlayer.instance.mediaPlayer.isPlaying());
    }

    /**
     * Measures the view at exactly 1000 by 1000 px and lays it out at the origin.
     */
    private static void layOut(android.view.View view) {
        int spec = android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 1000, 1000);
    }
}
