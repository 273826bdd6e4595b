/*
 * Video offer screen. onCreate shows a progress dialog and loads the offer through OffersCallback
 * with YtRequestCallback. The claim button's listener uses handleClick, which sends prefix as a
 * ServerRequest path and reports the reply through LoaderCallback. One progress dialog is reused
 * for loading and for claiming.
 */
package app.dalvavia.com.offers;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import app.listeners.ClickDispatcher;
import app.network.ServerConfig;
import app.network.ServerRequest;
import app.network.OffersCallback;
import callbacks.ApiCallbackAdapter;
import callbacks.YtRequestCallback;
import listeners.ScreenClickListener;
import referral.ScreenUtils;

/**
 * Video offers: the offer loads through OffersCallback and YtRequestCallback; the claim button
 * (ScreenClickListener kind 19) asks for the reward of the watched video (prefix).
 */
public class Yt extends BaseAppCompat {
    public static final int DEFAULT_MODE = 0;
    public Dialog dialog;
    public Dialog retryDialog;
    /**
     * Sent as the request path in handleClick, so it must hold the watched video's value before a
     * claim is made.
     */
    public String prefix;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yt);
        // Close and claim both carry kind 19, but their listener classes differ, so they do
        // different things.
        findViewById(R.id.close).setOnClickListener(new ClickDispatcher(this, 19));
        findViewById(R.id.claim).setOnClickListener(new ScreenClickListener(this, 19));
        dialog = ScreenUtils.createProgressDialog(this);
        dialog.show();
        ServerConfig.loadConfig(this, new OffersCallback(this, new YtRequestCallback(this)));
    }

    public static void handleClick(Yt yt) {
        // The same progress dialog as the first load is shown again; LoaderCallback dismisses it
        // on both success and error.
        yt.dialog.show();
        ServerConfig.loadConfig(yt, new ServerRequest(yt, yt.prefix, new OfferLoader.LoaderCallback(yt)));
    }

    public static final class OfferLoader {
        /** The reward claim's reply. */
        public static final class LoaderCallback extends ApiCallbackAdapter {
            public final Yt yt;

            public LoaderCallback(Yt yt) {
                this.yt = yt;
            }

            @Override
            public void onSuccess(String message) {
                yt.dialog.dismiss();
                // Only a successful claim flags Offers for reloading, so its lists show the
                // changed state; an error leaves them as they are.
                Offers.needsReload = true;
                Toast.makeText(yt, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(int code, String message) {
                yt.dialog.dismiss();
                Toast.makeText(yt, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
