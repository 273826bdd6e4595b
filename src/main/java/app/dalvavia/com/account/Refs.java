/*
 * Referral screen. onCreate shows the loading dialog, binds the views and shows the user's id. It
 * then uses the referral link stored under "rwlink", or else builds a short-link request whose
 * outcome goes to ScreenResultCallback(this, 2). In both cases it ends by calling
 * loadReferralStats. That call fills the percentage and description from the server reply, or
 * offers a retry on -9.
 */
package app.dalvavia.com.account;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.dalvavia.com.Home;
import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;

import callbacks.ApiCallbackAdapter;

import app.listeners.ViewClickListener;

import java.util.HashMap;

import listeners.ActionClickListener;
import listeners.ScreenClickListener;
import listeners.ActionClickRouter;
import listeners.ClickRouter;
import listeners.NavClickRouter;
import listeners.NavigationClickListener;

import m4.b_2;

import app.network.PreferenceKeys;
import network.ReferralStatsRequest;
import app.network.ServerConfig;

import unnamed.ScreenResultCallback;

import app.referral.CacheStore;
import referral.ScreenUtils;
import utils.DensityUtils;
import app.referral.ActionCallback;

import y3.e_2;

public class Refs extends BaseAppCompat {

    public TextView descriptionText, linkText, percentText;
    public ImageView shareImage;
    public Dialog loadingDialog, retryDialog;
    public String referralLink, userCode;

    /**
     * Reuses the dialog if it is already showing, which is the case when called from onCreate.
     */
    public final void loadReferralStats() {
        if (!loadingDialog.isShowing()) loadingDialog.show();

        final ApiCallbackAdapter callback = new ApiCallbackAdapter() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onItem(HashMap<String, String> result) {
                // A ref value of "10" is shown as "10%". A missing key comes back from HashMap as
                // null and is shown as the text "null".
                percentText.setText(result.get("ref") + "%");
                // The sentence is joined as per_ref, user, the lowercased app name with "s",
                // acc_lmt, ref and amt_content, with single spaces in between.
                String description = getString(R.string.per_ref) + " " + result.get("user") + " "
                        + Home.appName.toLowerCase() + "s " + getString(R.string.acc_lmt) + " "
                        + result.get("ref") + " " + getString(R.string.amt_content);
                descriptionText.setText(description);
                // The dialog is dismissed only after both texts are set.
                loadingDialog.dismiss();
            }

            @Override
            public void onError(int errorCode, String message) {
                loadingDialog.dismiss();
                // -9 offers a retry through ScreenResultCallback(this, 3). Other codes only show a toast, and
                // no stats are displayed.
                if (errorCode == -9) {
                    retryDialog = ScreenUtils.showRetryDialog(retryDialog, Refs.this,
                            new ScreenResultCallback(Refs.this, 3));
                } else {
                    Toast.makeText(Refs.this, message, Toast.LENGTH_LONG).show();
                }
            }
        };
        ServerConfig.loadConfig(this, new ReferralStatsRequest(this, callback));
    }

    /**
     * referralLink must already be set. The link text gets 10dp of padding on the left and 42dp on
     * the right, and the share icon is shown and wired to ScreenClickListener kind 5.
     */
    public final void showReferralLink() {
        linkText.setText(referralLink);
        linkText.setTypeface(Typeface.SANS_SERIF);
        linkText.setPadding(DensityUtils.dpToPx(this, 10), 0, DensityUtils.dpToPx(this, 42), 0);
        shareImage.setVisibility(View.VISIBLE);
        shareImage.setOnClickListener(new ScreenClickListener(this, 5));
    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        loadingDialog = ScreenUtils.createProgressDialog(this);
        // The dialog is shown before the layout is set. It stays up until the stats callback
        // dismisses it.
        loadingDialog.show();

        Window win = getWindow();
        win.setNavigationBarColor(Color.WHITE);

        setContentView(R.layout.refs_act);
        TextView refAmountText = findViewById(R.id.amount_box);
        linkText = findViewById(R.id.link_box);
        percentText = findViewById(R.id.per_box);
        descriptionText = findViewById(R.id.box_2_text);
        userCode = PreferenceKeys.userId(this);
        // The user id is what the amount_box view displays.
        refAmountText.setText(userCode);

        shareImage = findViewById(R.id.share_bns);
        // A null default means no link has been stored yet, which sends control into the
        // link-building branch.
        referralLink = Home.prefs.getString("rwlink", null);
        if (referralLink == null) {
            // No stored referral link yet: build a short dynamic link for it
            SharedPreferences preferences = Home.prefs;
            ScreenResultCallback linkCallback = new ScreenResultCallback(this, 2);
            String link = "https://" + getString(R.string.site_domain) + "/refer/?iby=" + PreferenceKeys.userId(this);
            b_2 dynamicLinks;
            // The lookup runs while holding the monitor of the b_2 class object.
            synchronized (b_2.class) {
                dynamicLinks = b_2.c(e_2.d());
            }
            m4.a_2 builder = dynamicLinks.a();
            Uri uri = Uri.parse(link);
            // The target URL carries the user id as the iby query parameter. It goes into
            // builder.c, the same bundle the Android parameters are merged into later.
            builder.c.putParcelable("link", uri);
            String prefix = getString(R.string.link_prefix);
            boolean matches = prefix.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$");
            Bundle params = builder.b;
            if (matches || prefix.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
                params.putString("domain", prefix.replace("https://", ""));
            }
            // domainUriPrefix is set unconditionally. The later emptiness check therefore fails
            // only when the link_prefix string is empty and params also holds no "dynamicLink".
            params.putString("domainUriPrefix", prefix);
            String packageName = getPackageName();
            Bundle androidParams = new Bundle();
            androidParams.putString("apn", packageName);
            // Throws NumberFormatException if the cached "ver_c" value is not an integer string,
            // and that failure happens inside onCreate.
            androidParams.putInt("amv", Integer.parseInt(CacheStore.get("ver_c")));
            builder.c.putAll(androidParams);
            // Nothing in this method adds "apiKey", so it must already be in the params bundle.
            // Otherwise onCreate throws.
            if (params.getString("apiKey") == null) {
                throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
            }
            n4.e_2 linksImpl = builder.a;
            Uri dynamicLink = params.getParcelable("dynamicLink");
            if (TextUtils.isEmpty(params.getString("domainUriPrefix")) && dynamicLink == null) {
                throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
            }
            // The request is built from the params bundle, which has the prefix and domain entries
            // added above.
            n4.e_2.c shortLinkRequest = new n4.e_2.c(params);
            // Both the success and the failure outcome report to the same ScreenResultCallback(this, 2).
            linksImpl.a.doWrite(shortLinkRequest).addOnSuccessListener(new ActionCallback(preferences, linkCallback, 0))
                    .addOnFailureListener(new androidx.constraintlayout.core.state.ScreenCallback(linkCallback, 9));
        } else {
            showReferralLink();
        }
        findViewById(R.id.allrefs).setOnClickListener(new ViewClickListener(this, 2));
        findViewById(R.id.lrefs).setOnClickListener(new ActionClickListener(this, 4));
        findViewById(R.id.rwell).setOnClickListener(new NavigationClickListener(this, 5));
        findViewById(R.id.watchhow).setOnClickListener(new ClickRouter(this, 6));
        findViewById(R.id.see_more).setOnClickListener(new NavClickRouter(this, 8));
        findViewById(R.id.ref_terms).setOnClickListener(new ActionClickRouter(this, 2));

        // Stats are loaded whether the link came from preferences or is still being built.
        loadReferralStats();
    }
}
