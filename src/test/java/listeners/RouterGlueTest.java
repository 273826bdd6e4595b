/*
 * Checks three click routes that end in library classes: a TrackedButton's tap, a click on the
 * player's settings control and then on one of its rows, and a logout dialog button on
 * LoginManager. Each test sets by hand the fields its route reads, clicks through
 * ViewClickListener, ActionClickRouter, DialogClickListener or the button itself, and checks the
 * visible outcome.
 */
package listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.SdkConfig;
import app.listeners.DialogClickListener;
import app.listeners.ViewClickListener;

import com.facebook.login.LoginManager;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import sdk.AccessTokenStore;
import social.TrackedButton;

/** H8: the routers' kinds that serve SDK internals, joined to their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RouterGlueTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void facebookButtonTapGoesToTheInternalListenerFirst() {
        ArrayList<String> clicks = new ArrayList<>();
        TrackedButton button = new TrackedButton(context, "fb_login_button_create");
        button.setOnClickListener(v -> clicks.add("external"));
        button.performClick();
        // Until this line taps reach only the external listener; once internalClickListener is
        // set, the second tap records "internal" alone, so the list ends with one entry of each.
        button.internalClickListener = v -> clicks.add("internal");
        button.performClick();
        assertEquals(java.util.List.of("external", "internal"), clicks);
    }

    @Test
    public void playerSettingsRowsOpenTheirListOrClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StyledPlayerControlView player = new StyledPlayerControlView(activity);
        FrameLayout root = activity.findViewById(android.R.id.content);
        root.addView(player);
        // The view stored in B is added to the same root as the player, and j and l get two-row
        // adapters, before kind 22 is clicked.
        player.B = new View(activity);
        root.addView(player.B);
        player.j = new Rows();
        player.l = new Rows();
        new ViewClickListener(player, 22).onClick(player);
        assertTrue(player.m.isShowing());
        // The popup that kind 22 shows holds a RecyclerView bound to the j adapter.
        assertEquals(player.j, ((RecyclerView) player.m.getContentView()).getAdapter());
        StyledPlayerControlView.f_2 row = new StyledPlayerControlView.f_2(player, new View(activity));
        // Kind 13 on a settings row closes that popup.
        new ActionClickRouter(row, 13).onClick(row.itemView);
        assertFalse(player.m.isShowing());
    }

    @Test
    public void facebookLogoutClearsTheTokenAndExpressLogin() {
        SdkConfig.context = context;
        LoginManager manager = LoginManager.getInstance();
        // commit() writes synchronously, so the flag is stored before the dialog click reads it.
        manager.c.edit().putBoolean("express_login_allowed", true).commit();
        new DialogClickListener(manager, 1).onClick(new android.app.AlertDialog.Builder(context).create(), 0);
        assertNull(AccessTokenStore.getInstance().current);
        // The read defaults to true, so false means the click stored false rather than removing
        // the key.
        assertFalse(manager.c.getBoolean("express_login_allowed", true));
    }

    private static final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // Two rows give the popup's list something to lay out.
            return 2;
        }
    }
}
