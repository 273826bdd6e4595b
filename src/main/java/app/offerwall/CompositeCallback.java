/*
 * Implements many unrelated callback interfaces in one class, with the constructor's kind value
 * choosing the branch in each method that switches on it. Its methods create media extractors,
 * print error stack traces, turn database cursor rows into event contexts and report the device
 * form factor. They also enable SDK features when a true flag arrives, record completed
 * initialization, release a resource and return a registrar's components. Methods without a switch
 * behave the same for every kind.
 */
package app.offerwall;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import app.analytics.SdkSettings;
import app.analytics.SdkState;
import app.referral.CacheStore;

import callbacks.ValueCallback;

import coding.Codes;

import com.applovin.exoplayer2.d.f0_2;
import com.applovin.exoplayer2.d.h;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l_2;
import com.facebook.internal.FeatureManager;
import com.google.firebase.components.ComponentRegistrar;
import com.ironsource.mediationsdk.sdk.InitializationListener;

import components.VersionComponent;

import eventmodel.EventContext;
import eventmodel.EventContexts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import persistence.EventStore;

import registrars.RegistrarProcessor;

import safety.SafeCall;

import tracking.Poller;
import tracking.Tracker;

import unnamed.FeatureStarter;

public final class CompositeCallback implements InitializationListener, h.a_2, l_2, FeatureManager.a_2, EventStore.QueryFunction, com.google.android.exoplayer2.a_2, VersionComponent.Extractor, RegistrarProcessor, ValueCallback {
    /**
     * Selects the branch in a, accept, c and createExtractors; kinds 2, 4 and 5 are handled
     * explicitly, and any other value takes the default branch.
     */
    public final int kind;

    public CompositeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final h_2[] a(Uri uri, Map map) {
        // Both branches make the same call, so kind has no effect here.
        switch (kind) {
            case 2:
                return b0_2.a(this, uri, map);
            default:
                return b0_2.a(this, uri, map);
        }
    }

    @Override
    public final void accept(Object error) {
        // Every kind takes the default branch; the argument is cast to Throwable, so any other
        // type fails with a ClassCastException.
        switch (kind) {
            default:
                ((Throwable) error).printStackTrace();
                return;
        }
    }

    @Override
    public final Object apply(Object value) {
        // Reads rows until moveToNext returns false, so an empty cursor yields an empty list;
        // columns 1, 2 and 3 supply the name, the priority code and the Base64 extras.
        Cursor cursor = (Cursor) value;
        ArrayList list = new ArrayList();

        while (cursor.moveToNext()) {
            EventContext.Builder builder = EventContexts.builder();
            builder.setName(cursor.getString(1));
            builder.setPriority(Codes.fromValue(cursor.getInt(2)));
            String encoded = cursor.getString(3);
            // A null column leaves extras null instead of being decoded; a non-null value is
            // decoded with the default Base64 flags.
            builder.extras = encoded == null ? null : Base64.decode(encoded, Base64.DEFAULT);
            list.add(builder.build());
        }

        return list;
    }

    @Override
    public final String extract(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Checks features in a fixed order, so a device reporting both television and watch is
        // reported as tv. Automotive is checked only from API 23 (M) and embedded only from API 26
        // (O), and no match yields an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : (
                context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : (
                        sdkInt >= Build.VERSION_CODES.M && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (
                                sdkInt >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "")));
    }

    @Override
    public final void c(boolean value) {
        switch (kind) {
            case 4:
                if (value) {
                    // Only a true value sets the flag; false leaves it as it was.
                    SdkState.featureEnabled = true;
                }
                return;
            case 5:
                if (value) {
                    // Skipped when SafeCall reports the class blocked; errors from start go to
                    // SafeCall instead of propagating.
                    if (!SafeCall.isBlocked(FeatureStarter.class)) {
                        try {
                            FeatureStarter.enabled = true;
                            FeatureStarter.INSTANCE.start();
                        } catch (Throwable error) {
                            SafeCall.handleThrowable(FeatureStarter.class, error);
                        }
                    }
                }
                return;
            default:
                if (value) {
                    Class<Tracker> lock = Tracker.class;
                    // Locking on the class serializes concurrent calls, and getAndSet below lets
                    // the start sequence run at most once.
                    synchronized (lock) {
                        if (!SafeCall.isBlocked(lock)) {
                            startOnce:
                            {
                                try {
                                    // getAndSet returns the previous value, so only the first
                                    // caller sees false and continues; later callers leave the
                                    // labelled block.
                                    if (Tracker.started.getAndSet(true)) {
                                        break startOnce;
                                    }

                                    if (SdkSettings.isEnabled()) {
                                        Tracker.enableTracking();
                                    }

                                    if (SafeCall.isBlocked(Poller.class)) {
                                        break startOnce;
                                    }

                                    try {
                                        // Schedules the poll task to run at once and then every
                                        // 500 ms; a scheduling failure is reported under Poller,
                                        // not under the Tracker lock.
                                        Poller.executor.scheduleAtFixedRate(Poller.pollTask, 0L, 500, TimeUnit.MILLISECONDS);
                                    } catch (Throwable scheduleError) {
                                        SafeCall.handleThrowable(Poller.class, scheduleError);
                                    }
                                } catch (Throwable error) {
                                    // Any other error is reported against Tracker; started is
                                    // already true by then, so a later call will not retry.
                                    SafeCall.handleThrowable(lock, error);
                                }
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final h_2[] createExtractors() {
        // Kind 2 gets one extractor set; every other kind gets the other.
        switch (kind) {
            case 2:
                return com.applovin.exoplayer2.e.c.b_2.e();
            default:
                return com.applovin.exoplayer2.e.h.c.b();
        }
    }

    @Override
    public final void onInitializationComplete() {
        // Records a flag under the ironsrc key once initialization reports completion.
        CacheStore.save("ironsrc", "1");
    }

    @Override
    public final void release() {
        f0_2.a();
    }

    @Override
    public final List collectComponents(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }
}
