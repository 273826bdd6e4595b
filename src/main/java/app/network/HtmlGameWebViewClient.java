/*
 * Drives an HtmlGame's web view: it shows the loading view while a page loads and hides it when
 * loading ends. On the first finished load it records the server time in seconds, attaches a
 * GameTouchListener and schedules an HtmlGameTicker. Requests to hosts contained in the game's u
 * get a fixed response built from responseParts instead of reaching the network. URL loading is
 * left to the WebView only while e is null or when the URL contains f.
 */
package app.network;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Random;

import org.mintsoft.mintlib.HtmlGame;

public final class HtmlGameWebViewClient extends WebViewClient {

    public final HtmlGame game;

    public HtmlGameWebViewClient(HtmlGame game) {
        this.game = game;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        game.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        game.loadingView.setVisibility(View.GONE);
        // runs only once, guarded by the r flag
        if(!this.game.r) {
            this.game.r = true;
            // getServerTime returns milliseconds, so dividing by 1000 stores whole seconds.
            this.game.q = ConfigStore.getServerTime() / 1000;
            this.game.h.setOnTouchListener(new GameTouchListener(this.game));

            // posted after a random delay of 5 to 14 seconds
            HtmlGameTicker startGame = new HtmlGameTicker(this.game);
            this.game.interval = new Random().nextInt(10) + 5;
            // interval is kept on the game in seconds, while postDelayed takes milliseconds, hence
            // the multiplication.
            this.game.handler.postDelayed(startGame, this.game.interval * 1000);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String host = request.getUrl().getHost();

        // The WebView calls this off the main thread. A matched host gets a response whose MIME
        // type and encoding come from responseParts and whose body stream is null.
        if(this.game.u.contains(host)) {
            return new WebResourceResponse(responseParts[0], responseParts[1], null);
        }

        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself and true cancels it, so nothing is
        // blocked while e is null.
        if(game.e == null) {return false;}
        if(url.contains(this.game.f)) {
            return false;
        }
        return true;
    }

    /**
     * Holds the MIME type and encoding used for intercepted responses, decoded once at class load.
     */
    public static final String[] responseParts;

    // the parts are stored length-prefixed, each XOR-ed with a 7-step key
    static {
        // Decodes two length-prefixed parts ending at position 15, with a first length of 9,
        // XORing each char with a value picked by its index mod 7.
        String[] parts = new String[2];
        char partLength = '\t';
        int pos = -1;
        int count = 0;
        while (true) {
            int start = pos + 1;
            char[] chars = androidx.browser.browseractions.b_2.i(start, partLength, "", start);
            int length = chars.length;
            int i = 0;
            do {
                chars[i] = (char) (chars[i] ^ (i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 123 : 14 : 104 : 115 : 5 : 32 : 93));
                i++;
            } while (length > i);
            parts[count++] = androidx.appcompat.graphics.drawable.a_2.g(chars);
            pos = start + partLength;
            if (pos < 15) {
                partLength = "".charAt(pos);
                continue;
            }
            break;
        }
        responseParts = parts;
    }
}
