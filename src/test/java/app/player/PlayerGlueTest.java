/*
 * Tests the player glue classes without a real player page. The runnables are checked by the
 * javascript: URL they load into a shadowed WebView player, and the full-size toggle by its view's
 * layout height and listener calls. The state tracker is checked through direct callbacks and a
 * rate task routed through a bridge, and the network receiver through a shadowed
 * ConnectivityManager with no active network.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.ytplayer.library.player.PlayerConstants.PlayerError;
import com.ytplayer.library.player.PlayerConstants.PlayerState;
import com.ytplayer.library.player.YouTubePlayer;
import com.ytplayer.library.player.YouTubePlayerBridge.YouTubePlayerBridgeCallbacks;
import com.ytplayer.library.player.listeners.AbstractYouTubePlayerListener;
import com.ytplayer.library.player.listeners.YouTubePlayerFullScreenListener;
import com.ytplayer.library.player.views.WebViewYouTubePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dispatch.CueVideoRunnable;
import app.dispatch.IntActionRunnable;
import app.tasks.RateChangeTask;
import app.tasks.TaskOwner;

/** The player glue (app.player, app.dispatch) on its own. */
@RunWith(RobolectricTestRunner.class)
public class PlayerGlueTest {
    @Test
    public void runnablesSendEscapedCallsAndTogglerFiresOnlyOnChange() {
        WebViewYouTubePlayer player = new WebViewYouTubePlayer(RuntimeEnvironment.getApplication());
        // The video id a'b\ is expected to be escaped for a single-quoted script string, the quote
        // as \' and the backslash as \\, giving cueVideo('a\'b\\', 3.0).
        new CueVideoRunnable(player, "a'b\\", 3f).run();
        assertEquals("javascript:cueVideo('a\\'b\\\\', 3.0)", shadowOf(player).getLastLoadedUrl());
        // With 40 and 0, the expected load is setVolume(40).
        new IntActionRunnable(player, 40, 0).run();
        assertEquals("javascript:setVolume(40)", shadowOf(player).getLastLoadedUrl());

        View view = new View(RuntimeEnvironment.getApplication());
        // A bare View has no layout params until they are set here, and the toggle's height
        // changes are read back from them.
        view.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
        FullSizeToggle toggle = new FullSizeToggle(view);
        int[] calls = new int[2];
        toggle.getListeners().add(new YouTubePlayerFullScreenListener() {
            @Override public void onYouTubePlayerEnterFullScreen() { calls[0]++; }
            @Override public void onYouTubePlayerExitFullScreen() { calls[1]++; }
        });
        // The second expand happens while the view is already expanded and must not notify again.
        // Together with the one collapse, each listener method is expected to run once.
        toggle.expand();
        toggle.expand();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().height);
        toggle.collapse();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view.getLayoutParams().height);
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }

    @Test
    public void trackerFollowsStatesErrorsAndTheBridgesTime() {
        PlayerStateTracker tracker = new PlayerStateTracker();
        YouTubePlayer player = new YouTubePlayer() { };
        tracker.onStateChange(player, PlayerState.PLAYING);
        assertEquals(true, tracker.isPlaying());
        tracker.onStateChange(player, PlayerState.ENDED);
        assertEquals(false, tracker.isPlaying());
        // An UNKNOWN error leaves getError null, while HTML_5_PLAYER is stored.
        tracker.onError(player, PlayerError.UNKNOWN);
        assertNull(tracker.getError());
        tracker.onError(player, PlayerError.HTML_5_PLAYER);
        assertEquals(PlayerError.HTML_5_PLAYER, tracker.getError());
        // The bridge hands its callers the listeners, here only the tracker, and the player
        // instance.
        YouTubePlayerBridgeCallbacks bridge = new YouTubePlayerBridgeCallbacks() {
            @Override public java.util.Collection<AbstractYouTubePlayerListener> getListeners() { return java.util.List.of(tracker); }
            @Override public YouTubePlayer getInstance() { return player; }
        };
        // Running the task with 12.5 through the owner must reach the tracker and set its current
        // second to 12.5.
        new RateChangeTask(new TaskOwner(bridge), 12.5f, 1).run();
        assertEquals(12.5f, tracker.getCurrentSecond(), 0f);
    }

    @Test
    public void networkReceiverReportsADisconnect() {
        Context context = RuntimeEnvironment.getApplication();
        // No active network info stands for a disconnect. The Kotlin function type requires the
        // Java lambda to return Unit.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        int[] calls = new int[1];
        receiver.setOnDisconnected(() -> { calls[0]++; return kotlin.Unit.INSTANCE; });
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(1, calls[0]);
    }
}
