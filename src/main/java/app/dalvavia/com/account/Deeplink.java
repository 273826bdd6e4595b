package app.dalvavia.com.account;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;

import listeners.ActionClickRouter;
import listeners.ClickRouter;
import listeners.NavClickRouter;

/**
 * Account notice opened with a "msg" extra. With "reset" true it offers a reset (clears the
 * stored secrets and starts over from Splash, NavClickRouter kind 4) or quit (ActionClickRouter
 * kind 1); otherwise it only offers quit (ClickRouter kind 2).
 */
public class Deeplink extends BaseAppCompat {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_screen);
        ((TextView) findViewById(R.id.notice_text)).setText(getIntent().getStringExtra("msg"));
        if (getIntent().getBooleanExtra("reset", false)) {
            new ResetPrompt(this);
        } else {
            new ErrorPrompt(this);
        }
    }

    public static final class ResetPrompt {
        public final Deeplink owner;

        public ResetPrompt(Deeplink owner) {
            this.owner = owner;
            Button reset = owner.findViewById(R.id.notice_action);
            reset.setVisibility(android.view.View.VISIBLE);
            reset.setText(R.string.deeplink_reset);
            reset.setOnClickListener(new NavClickRouter(this, 4));
            Button quit = owner.findViewById(R.id.notice_close);
            quit.setText(R.string.deeplink_quit);
            quit.setOnClickListener(new ActionClickRouter(this, 1));
        }
    }

    public static final class ErrorPrompt {
        public final Deeplink owner;

        public ErrorPrompt(Deeplink owner) {
            this.owner = owner;
            Button quit = owner.findViewById(R.id.notice_close);
            quit.setText(R.string.deeplink_quit);
            quit.setOnClickListener(new ClickRouter(this, 2));
        }
    }
}
