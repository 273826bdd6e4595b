package app.dalvavia.com.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dalvavia.com.R;
import app.referral.CacheStore;

/** D6: the in-app browser shows its page and hands a download to DownloadManager. */
@RunWith(RobolectricTestRunner.class)
public class SurfTest {
    @Test
    public void showsPageAndDownloads() {
        // Set before building the activity, as the other screen tests do, so the start counts as
        // ready.
        CacheStore.initialized = true;
        Context app = RuntimeEnvironment.getApplication();
        Surf surf = Robolectric.buildActivity(Surf.class, new Intent(app, Surf.class).putExtra("url", "http://127.0.0.1/p")).setup().get();
        assertEquals("http://127.0.0.1/p", shadowOf(surf.webView).getLastLoadedUrl());
        // Arguments are URL, user agent, an empty content disposition, the APK MIME type and a
        // length of 10. The request count is read only after the dialog's yes click.
        shadowOf(surf.webView).getDownloadListener().onDownloadStart("http://127.0.0.1/f.apk", "ua", "", "application/vnd.android.package-archive", 10);
        ShadowDialog.getLatestDialog().findViewById(R.id.download_yes).performClick();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("f.apk", surf.fileName);
    }
}
