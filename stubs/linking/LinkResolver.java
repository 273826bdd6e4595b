/*
 * Stand-in: Firebase Dynamic Links' resolver (not served). A dynamic link carries its deep link in
 * the "link" parameter; a plain link is its own deep link; an intent without one fails.
 */
package linking;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import dynamiclinks.PendingLinkData;
import platform.AppInstance;

public final class LinkResolver {
    private static final LinkResolver instance = new LinkResolver();

    public static LinkResolver forApp(AppInstance app) {
        return instance;
    }

    public Task<PendingLinkData> resolve(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) return Tasks.forException(new IllegalArgumentException("No link in the intent"));
        String deep = data.isHierarchical() ? data.getQueryParameter("link") : null;
        return Tasks.forResult(new PendingLinkData(deep == null ? data : Uri.parse(deep)));
    }
}
