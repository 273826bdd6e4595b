package app.dalvavia.com;

import android.os.Bundle;
import android.widget.TextView;

import app.dalvavia.com.helper.BaseAppCompat;
import listeners.ActionClickListener;
import listeners.NavigationClickListener;

/**
 * The terms, shown once after sign-in: accepting stores "tos" and opens Home (NavigationClickListener
 * kind 1), declining closes the screen (ActionClickListener kind 2).
 */
public class Tos extends BaseAppCompat {
    public TextView status;
    public boolean accepted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tos);
        status = findViewById(R.id.tos_status);
        findViewById(R.id.tos_accept).setOnClickListener(new NavigationClickListener(this, 1));
        findViewById(R.id.tos_decline).setOnClickListener(new ActionClickListener(this, 2));
    }
}
