/*
 * Shows the page named by the "url" extra in a JavaScript-enabled WebView with back, forward and
 * close buttons. When the page starts a download, its link, user agent, MIME type and a guessed
 * file name are stored on the activity, and a confirm dialog is shown whose buttons hand the
 * activity to shared listeners.
 */
package app.dalvavia.com.helper;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.dalvavia.com.R;
import app.listeners.ClickDispatcher;
import app.listeners.ViewClickListener;
import listeners.ScreenClickListener;
import listeners.ActionClickRouter;
import listeners.NavClickRouter;

/**
 * The in-app browser: shows the "url" extra; back/forward/close buttons. A download asks first,
 * then goes to DownloadManager (ActionClickRouter kind 10) with the page's cookies and agent.
 */
public class Surf extends BaseAppCompat {
    /**
     * These fields are filled by the download listener and read back through the activity by the
     * download dialog's buttons, which receive only this activity.
     */
    public WebView webView;
    public Dialog dialog;
    public String url;
    public String mimeType;
    public String userAgent;
    public String fileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surf);
        webView = findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this WebView instead of handing them to
        // another browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener((link, agent, disposition, type, length) -> {
            url = link;
            userAgent = agent;
            mimeType = type;
            // The name is guessed from the link, the Content-Disposition header and the MIME type,
            // so a server-given name wins over the URL's last segment.
            fileName = URLUtil.guessFileName(link, disposition, type);
            // Each download builds a new dialog and overwrites the fields, so only the most recent
            // download's details remain for the buttons.
            dialog = new Dialog(this);
            dialog.setContentView(R.layout.surf_download);
            ((TextView) dialog.findViewById(R.id.download_text)).setText(fileName);
            dialog.findViewById(R.id.download_yes).setOnClickListener(new ActionClickRouter(this, 10));
            dialog.findViewById(R.id.download_no).setOnClickListener(new NavClickRouter(this, 15));
            dialog.show();
        });
        findViewById(R.id.back).setOnClickListener(new ClickDispatcher(this, 17));
        findViewById(R.id.forward).setOnClickListener(new ViewClickListener(this, 18));
        findViewById(R.id.close).setOnClickListener(new ScreenClickListener(this, 17));
        // The page is loaded last, after the download listener and buttons are wired, so a
        // download started by the first page already finds its handler.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
