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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import a.a.a.a.f.d_2;
import app.dispatch.CueVideoRunnable;
import app.dispatch.IntActionRunnable;
import app.tasks.RateChangeTask;
import app.tasks.TaskOwner;
import player.core.web.bridge.host.ListenerHost;

/** H8: the player glue (app.player, app.dispatch) on its own. */
@RunWith(RobolectricTestRunner.class)
public class PlayerGlueTest {
    @Test
    public void runnablesSendEscapedCallsAndTogglerFiresOnlyOnChange() {
        d_2 player = new d_2(RuntimeEnvironment.getApplication());
        new CueVideoRunnable(player, "a'b\\", 3f).run();
        assertEquals("javascript:cueVideo('a\\'b\\\\', 3.0)", shadowOf(player).getLastLoadedUrl());
        new IntActionRunnable(player, 40, 0).run();
        assertEquals("javascript:setVolume(40)", shadowOf(player).getLastLoadedUrl());

        View view = new View(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
        FullSizeToggle toggle = new FullSizeToggle(view);
        int[] calls = new int[2];
        toggle.getListeners().add(new t8.b_2() {
            @Override public void g() { calls[0]++; }
            @Override public void e() { calls[1]++; }
        });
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
        s8.a_2 player = new s8.a_2() { };
        tracker.k(player, PlayerState.PLAYING);
        assertEquals(true, tracker.isPlaying());
        tracker.k(player, PlayerState.ENDED);
        assertEquals(false, tracker.isPlaying());
        tracker.f(player, PlayerError.UNKNOWN);
        assertNull(tracker.getError());
        tracker.f(player, PlayerError.HTML_5_PLAYER);
        assertEquals(PlayerError.HTML_5_PLAYER, tracker.getError());
        ListenerHost bridge = new ListenerHost() {
            @Override public java.util.Collection<t8.a_2> getListeners() { return java.util.List.of(tracker); }
            @Override public s8.a_2 getInstance() { return player; }
        };
        new RateChangeTask(new TaskOwner(bridge), 12.5f, 1).run();
        assertEquals(12.5f, tracker.getCurrentSecond(), 0f);
    }

    @Test
    public void networkReceiverReportsADisconnect() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        int[] calls = new int[1];
        receiver.setOnDisconnected(() -> { calls[0]++; return kotlin.Unit.INSTANCE; });
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(1, calls[0]);
    }
}
