/*
 * Shows a server message built from extras: an optional HTML "title", the "info" text and an "id".
 * The OK button is wired to ClickRouter kind 14. Back does nothing, so OK is the way out. A
 * missing extras bundle or any exception closes the screen.
 */
package app.dalvavia.com.helper;

import referral.ScreenUtils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import app.dalvavia.com.R;

import listeners.ClickRouter;

import util.UiUtils;

public class GlobalMsg extends BaseAppCompat {
    public String id;
    public CheckBox dntShow;

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    @SuppressLint("ClickableViewAccessibility")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle bundle = getIntent().getExtras();
            String title = bundle.getString("title");
            setContentView(R.layout.global_msg);
            TextView msgTxt;
            // Without a title, the title view keeps whatever the layout holds.
            if (title!=null) {
                msgTxt = findViewById(R.id.global_msg_title);
                msgTxt.setText(ScreenUtils.fromHtml(title));
            }
            String msg = bundle.getString("info");
            msgTxt = findViewById(R.id.global_msg_text);
            // "info" is rendered as HTML, like the title.
            msgTxt.setText(ScreenUtils.fromHtml(msg));
            // The id and checkbox are read by the OK button (ClickRouter kind 14).
            id = bundle.getString("id");
            dntShow = findViewById(R.id.global_dsd);
            findViewById(R.id.g_msg_ok).setOnClickListener(new ClickRouter(this, 14));
        }catch (Exception e) {
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back navigation is intentionally disabled on this screen
    }
}
