package app.dalvavia.com.helper;

import android.app.Activity;
import android.os.Bundle;

import app.handlers.ForwardingCallback;

import linking.LinkResolver;

import platform.AppInstance;

import unnamed.ScreenResultCallback;

/**
 * Entry point for incoming links. It hands the intent to LinkResolver and routes success to
 * ScreenResultCallback and failure to ForwardingCallback.
 */
public class Dlink extends Activity {
    public static final int DEFAULT_VALUE = 0;

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinkResolver resolver;
        // The resolver lookup is done while holding the LinkResolver class lock.
        synchronized (LinkResolver.class) {
            resolver = LinkResolver.forApp(AppInstance.current());
        }
        // Only the success listener is registered with this activity; the failure listener is not.
        resolver.resolve(getIntent())
                .addOnSuccessListener(this, new ScreenResultCallback(this, 8))
                .addOnFailureListener(new ForwardingCallback(this));
    }

    public interface DeepLinkCallback {
    }
}
