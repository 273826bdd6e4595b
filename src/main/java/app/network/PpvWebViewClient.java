/*
 * Shows the owner's loading view while each page loads and hides it when the page finishes; the
 * owner's pageLoaded flag makes onPageReady run only once.
 */
package app.network;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.mintsoft.mintlib.PPV;

public final class PpvWebViewClient extends WebViewClient {
    public final PPV owner;

    public PpvWebViewClient(PPV owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        owner.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        owner.loadingView.setVisibility(View.GONE);
        // Only the first finished page triggers onPageReady, because the flag is set before the
        // call.
        if (!owner.pageLoaded) {
            owner.pageLoaded = true;
            owner.onPageReady();
        }
    }
}
