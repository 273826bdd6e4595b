/*
 * Loads and shows one AdColony interstitial on its own screen for the user named in the launch
 * intent. onCreate reads the parsed parameters and the user extra, shows a progress dialog,
 * configures the SDK inline with the app id and option JSON, then requests an interstitial for the
 * zone id. When either input is missing the screen finishes at once. The anonymous listener then
 * shows the loaded ad, toasts "No fill", or simply finishes. The dialog and listener fields are
 * shared by onCreate, the listener callbacks and onDestroy, which clears the listener and
 * dismisses the dialog.
 */
package app.dalvavia.com.sdkoffers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import app.dalvavia.com.helper.BaseActivity;
import app.dalvavia.com.offers.Offers;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.a4_2;
import com.adcolony.sdk.f0_2;
import com.adcolony.sdk.j;
import com.adcolony.sdk.m1_2;
import com.adcolony.sdk.n1;
import com.adcolony.sdk.p2_2;
import com.adcolony.sdk.q_2;
import com.adcolony.sdk.v5_2;
import com.adcolony.sdk.w3_2;
import com.adcolony.sdk.y3_2;
import com.google.android.gms.appset.AppSet;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import referral.ScreenUtils;

public class adcolony extends BaseActivity {
    public q_2 listener;
    public ProgressDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        HashMap<String, String> data = ScreenUtils.parseParams(intent);
        String user = intent.getStringExtra("user");
        // Without the parameter map or the user id nothing is requested and the else branch
        // finishes the screen.
        if (data != null && user != null) {
            dialog = ScreenUtils.createProgressDialog(this);
            dialog.show();

            j adColonyAppOptions = new j();
            m1_2 appOptionsJson = adColonyAppOptions.b;
            com.vungle.warren.utility.e_2.k(appOptionsJson, "user_id", user);
            com.vungle.warren.utility.e_2.k(appOptionsJson, "consent_string", "1");
            com.vungle.warren.utility.e_2.q(appOptionsJson, "keep_screen_on", true);
            com.vungle.warren.utility.e_2.q(appOptionsJson, "gdpr_required", true);
            String appId = data.get("app_id");

            // Configure the AdColony SDK with the app id and options above
            if (a4_2.a(0, null)) {
                android.support.v4.media.a_2.h("Cannot configure AdColony; configuration mechanism requires 5 seconds between attempts.",
                        0, 1, false);
            } else {
                // An activity's onCreate runs on the main thread, which already has a Looper, so
                // this normally does nothing.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                // When f0_2.f() holds, the stored options lack "reconfigurable" and the app id
                // differs, the mismatch is only logged; the request below still runs.
                if (f0_2.f() && !f0_2.d().p().b.n("reconfigurable") && !f0_2.d().p().a.equals(appId)) {
                    android.support.v4.media.a_2.h("Ignoring call to AdColony.configure() as the app id does not match what was used during the initial configuration.",
                            0, 1, false);
                } else {
                    String emptyPath = "";
                    // An empty app id is logged and leaves f0_2.c as it was, so if it is still
                    // false the request below takes its not-configured path.
                    if (appId.equals("")) {
                        android.support.v4.media.a_2.h("AdColony.configure() called with an empty app id String.", 0, 0,
                                false);
                    } else {
                        // f0_2.c is the flag checked before requesting the interstitial, and
                        // f0_2.a holds this activity, whose files directory is used for the
                        // AppInfo path.
                        f0_2.c = true;
                        adColonyAppOptions.a = appId;
                        com.vungle.warren.utility.e_2.k(appOptionsJson, "app_id", appId);
                        f0_2.a = this;
                        f0_2.d = true;
                        // The first configuration creates a new p2_2 and passes it the options;
                        // later ones reuse the existing instance, run a fixed reset sequence on it
                        // (including clearing t and replacing q with the new options) and end with
                        // g(true, true).
                        if (f0_2.b == null) {
                            f0_2.b = new p2_2();
                            adColonyAppOptions.a(this);
                            f0_2.b.f(adColonyAppOptions);
                        } else {
                            adColonyAppOptions.a(this);
                            p2_2 controller = f0_2.b;
                            controller.C.b(false);
                            controller.d.e();
                            controller.c();
                            com.adcolony.sdk.d_2.b(f0_2.a, adColonyAppOptions);
                            controller.e();
                            controller.t.clear();
                            controller.q = adColonyAppOptions;
                            controller.a.a();
                            controller.g(true, true);
                        }
                        boolean childDirected;
                        // childDirected is true only when n("is_child_directed") holds and then
                        // either e("coppa_required") is false or n("coppa_required") is true;
                        // every other combination stores false in f0_2.e. Locale.ENGLISH keeps the
                        // lowercased key independent of the device locale.
                        if (appOptionsJson.n("is_child_directed")) {
                            Locale locale = Locale.ENGLISH;
                            if (!appOptionsJson.e("COPPA".toLowerCase(locale) + "_required")
                                    || appOptionsJson.n("COPPA".toLowerCase(locale) + "_required")) {
                                childDirected = true;
                            } else {
                                childDirected = false;
                            }
                        } else {
                            childDirected = false;
                        }
                        f0_2.e = childDirected;
                        y3_2 deviceInfo = f0_2.b.l();
                        deviceInfo.a(this, null);
                        boolean empty = deviceInfo.e.isEmpty();
                        n1 appSetIdLatch = deviceInfo.b;
                        // The labeled block lets a query that starts without throwing skip
                        // b(true), leaving the outcome to the listener built by w3_2. A missing
                        // Play Services class, any other exception, or a non-empty deviceInfo.e
                        // all reach appSetIdLatch.b(true).
                        appSetQuery: {
                            if (empty) {
                                appSetIdLatch.b(false);
                                try {
                                    AppSet.getClient(getApplicationContext()).getAppSetIdInfo()
                                            .addOnCompleteListener(new w3_2(deviceInfo));
                                    break appSetQuery;
                                } catch (NoClassDefFoundError | NoSuchMethodError e) {
                                    android.support.v4.media.a_2.h("Google Play Services App Set dependency is missing.",
                                            0, 1, false);
                                } catch (Exception e) {
                                    android.support.v4.media.a_2.h("Query App Set ID failed with: "
                                            + Log.getStackTraceString(e), 0, 1, true);
                                }
                                android.support.v4.media.a_2.h("App Set ID is not available.", 0, 1, false);
                            }
                            appSetIdLatch.b(true);
                        }
                        android.support.v4.media.a_2.h("Configuring AdColony", 0, 2, false);
                        p2_2 configController = f0_2.b;
                        configController.A = false;
                        configController.q().i = false;
                        p2_2 startController = f0_2.b;
                        startController.D = true;
                        startController.q().c(false);
                        f0_2.b.q().d(true);
                        StringBuilder builder = new StringBuilder();
                        f0_2.d().r();
                        // f0_2.a was set to this activity above, so the path normally begins at
                        // getFilesDir() rather than the empty string; it and a JSON holding appId
                        // are passed to e_2.D.
                        Context context = f0_2.a;
                        String appInfoPath = androidx.browser.browseractions.b_2.c(builder,
                                context != null ? context.getFilesDir().getAbsolutePath() : emptyPath, "/adc3/AppInfo");
                        m1_2 appInfo = new m1_2();
                        com.vungle.warren.utility.e_2.k(appInfo, "appId", appId);
                        com.vungle.warren.utility.e_2.D(appInfo, appInfoPath);
                    }
                }
            }

            // These ad options set confirmation_enabled and results_enabled in their JSON and are
            // passed to the request task below.
            com.adcolony.sdk.e_2 adColonyAdOptions = new com.adcolony.sdk.e_2();
            adColonyAdOptions.a = false;
            m1_2 adOptionsJson = adColonyAdOptions.c;
            com.vungle.warren.utility.e_2.q(adOptionsJson, "confirmation_enabled", true);
            adColonyAdOptions.b = false;
            com.vungle.warren.utility.e_2.q(adOptionsJson, "results_enabled", true);

            // b dismisses the dialog, calls c() on the delivered interstitial and sets the static
            // Offers.needsReload flag; c toasts "No fill" and finishes; a only finishes the
            // screen.
            listener = new q_2() {
                @Override
                public void b(AdColonyInterstitial interstitial) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    interstitial.c();
                    Offers.needsReload = true;
                }

                @Override
                public void c() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(adcolony.this, "No fill", Toast.LENGTH_LONG).show();
                    finish();
                }

                @Override
                public void a() {
                    finish();
                }
            };

            String zone = data.get("zone_id");
            q_2 adColonyInterstitialListener = listener;

            // listener was assigned just above, so this warning cannot fire on this path.
            if (this.listener == null) {
                android.support.v4.media.a_2.h("AdColonyInterstitialListener is set to null. It is required to be non null.", 0, 1, false);
            }
            // When configuration never set f0_2.c, no request is made; a com.adcolony.sdk.c built
            // from the listener and zone goes to v5_2.m instead.
            if (!f0_2.c) {
                android.support.v4.media.a_2.h("Ignoring call to AdColony.requestInterstitial as AdColony has not yet been configured.", 0, 1, false);
                if (adColonyInterstitialListener != null) {
                    v5_2.m(new com.adcolony.sdk.c(adColonyInterstitialListener, zone));
                    return;
                }
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("zone_id", zone);
            // a4_2.a(1, bundle) returning true takes the same early path, with the zone id carried
            // in the bundle.
            if (a4_2.a(1, bundle)) {
                if (adColonyInterstitialListener != null) {
                    v5_2.m(new com.adcolony.sdk.c(adColonyInterstitialListener, zone));
                    return;
                }
                return;
            }
            // A timeout built from f0_2.d().R is scheduled with timeoutTask through v5_2.e before
            // the request runs on the d_2.a executor; if the executor rejects the request,
            // timeoutTask goes to v5_2.f instead.
            v5_2.b_2 timeout = new v5_2.b_2(f0_2.d().R);
            com.adcolony.sdk.a_2 timeoutTask = new com.adcolony.sdk.a_2(adColonyInterstitialListener, zone, timeout);
            v5_2.e(timeout.a(), timeoutTask);
            Executor requestExecutor = com.adcolony.sdk.d_2.a;
            try {
                requestExecutor.execute(new com.adcolony.sdk.b_2(timeoutTask, zone, adColonyInterstitialListener, adColonyAdOptions, timeout));
            } catch (RejectedExecutionException unused) {
                v5_2.f(timeoutTask);
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        listener = null;
        // The null check covers the path where parameters were missing and no dialog was ever
        // created.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
