/*
 * Adapts one object to many callback interfaces. Each method casts the stored target to the type
 * it needs and forwards the call, and kind picks the branch in accept, confirm and doing. The kind
 * given at construction must match the target type for the method that will be called, or the cast
 * throws ClassCastException. In confirm, each retry path builds a fresh request callback, starts
 * the reload, and only then dismisses the retry dialog that fired it. CatRequestCallback.onError
 * creates one of these with kind 0.
 */
package app.handlers;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

import app.dalvavia.com.games.ImagepuzzleCat;
import app.dalvavia.com.games.Tournament;
import app.dalvavia.com.offers.Yt;
import app.network.PuzzleCategoriesLoader;
import app.network.ServerConfig;
import app.network.OffersCallback;
import referral.ScreenUtils;

import callbacks.YtRequestCallback;

import com.facebook.login.LoginClient;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;
import com.alrebex.core.BaseAdLoadController;
import com.alrebex.engine.BaseRefreshEngine;
import com.alrebex.rcommonlib.tools.rqueue.Doable;
import com.alrebex.rcommonlib.tools.rqueue.RQueue;

import com.google.android.datatransport.Encoding;
import events.EventStore;
import io.reactivex.functions.Consumer;
import messaging.IntentTasks;
import mvp.BasePresenter;
import presenters.TaskDetailPresenter;
import results.Result;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import subscriptions.SubscriptionHolder;
import views.TaskDetailView;
import work.WorkRunner;

import net.youmi.overseas.android.mvp.model.TaskDetailEntity;

// One callback object for many interfaces; kind selects which wrapped target a call serves.
public final class CallbackAdapter implements ScreenUtils.Action, com.applovin.exoplayer2.h.s_2.a_2,
        OnSuccessListener, LoginClient.c, SynchronizationGuard.CriticalSection, EventStore.Query,
        AccessibilityManagerCompat.TouchExplorationStateChangeListener,
        ViewUtils.OnApplyWindowInsetsListener, OnCompleteListener, Doable, Consumer {
    /**
     * Read only by accept, confirm and doing; every other method ignores it.
     */
    public final int kind;
    /**
     * Held as Object and cast inside each method, so its runtime type must suit whichever
     * interface method the caller invokes.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object payload) {
        // Kind 13 tears down a subscription. Every other kind treats target as a
        // TaskDetailPresenter and payload as a Result.
        switch (kind) {
            case 13: {
                SubscriptionHolder holder = (SubscriptionHolder) this.target;
                Result result = (Result) payload;
                // Disposing first and then nulling the field leaves the holder with no reference
                // to a disposed subscription. The Result cast above is not otherwise read.
                holder.subscription.dispose();
                holder.subscription = null;
                break;
            }
            default: {
                BasePresenter presenter = (TaskDetailPresenter) this.target;
                Result result = (Result) payload;
                // The getClass() call only throws NullPointerException when the presenter is null;
                // its result is unused.
                presenter.getClass();
                // Code 0 shows the returned TaskDetailEntity, and any other code closes the view
                // with an error. Both branches act only while a view is attached, so a result that
                // arrives after detach is dropped.
                if (result.getCode() == 0) {
                    if (presenter.isViewAttached()) {
                        ((TaskDetailView) presenter.view).showTaskDetail((TaskDetailEntity) result.getData());
                    }
                } else {
                    if (!presenter.isViewAttached()) {
                        break;
                    }

                    ((TaskDetailView) presenter.view).closeOnError();
                }
            }
        }

    }

    /**
     * Each cursor row is read as an id in column 0 and encoded text in column 1, and is recorded
     * as dropped with reason MESSAGE_TOO_OLD. The return value is always null.
     */
    @Override
    public Object apply(Object value) {
        EventStore store = (EventStore) this.target;
        Cursor cursor = (Cursor) value;
        store.getClass();
        // moveToNext starts before the first row, so an empty cursor records nothing.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String encoded = cursor.getString(1);
            store.recordDropped(id, LogEventDropped.Reason.MESSAGE_TOO_OLD, encoded);
        }
        return null;
    }

    @Override
    public void confirm() {
        // Kind 0 retries the image-puzzle category load, kind 1 the tournament load, and any other
        // kind the Yt offers load.
        switch (kind) {
            case 0:
                CatRequestCallback catCallback = (CatRequestCallback) this.target;
                catCallback.getClass();

                ImagepuzzleCat cat = catCallback.cat;
                cat.getClass();
                // A new CatRequestCallback is built for the retry, and loadConfig receives a
                // loader that wraps the activity and that callback.
                CatRequestCallback callback = new CatRequestCallback(cat);
                PuzzleCategoriesLoader context = new PuzzleCategoriesLoader(cat, callback);

                ServerConfig.loadConfig(cat, context);
                // The retry dialog is dismissed only after the new request has been started.
                cat.retryDialog.dismiss();
                break;
            case 1:
                Tournament.RequestListener listener = (Tournament.RequestListener) this.target;
                listener.getClass();
                Tournament tournament = listener.outer;
                tournament.loadTournament();
                tournament.errorDialog.dismiss();
                break;
            default:
                YtRequestCallback ytCallback = (YtRequestCallback) this.target;
                ytCallback.getClass();

                Yt yt = ytCallback.yt;
                yt.getClass();

                // This mirrors kind 0: a fresh callback wrapped in an OffersCallback, then the
                // reload, then dismissal of the retry dialog.
                YtRequestCallback nextCallback = new YtRequestCallback(yt);
                OffersCallback offersCallback = new OffersCallback(yt, nextCallback);

                ServerConfig.loadConfig(yt, offersCallback);
                yt.retryDialog.dismiss();
        }

    }

    @Override
    public com.applovin.exoplayer2.h.s_2 createProgressiveMediaExtractor() {
        // Target must be the type it is cast to here; the returned value is whatever the static
        // call builds from it.
        return com.applovin.exoplayer2.h.u.a_2.b((com.applovin.exoplayer2.e.l_2) this.target);
    }

    @Override
    public void doing(RQueue queue, Bundle data) {
        // Kind 11 treats target as an ad load controller, and any other kind as a refresh engine.
        // Queue and data are not used.
        switch (kind) {
            case 11:
                ((BaseAdLoadController) this.target).load();
                break;
            default:
                ((BaseRefreshEngine<?>) this.target).load();
        }
    }

    @Override
    public Object execute() {
        // Calls the runner's worker and returns null.
        WorkRunner runner = (WorkRunner) this.target;
        runner.worker.run();
        return null;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view,
                                                  WindowInsetsCompat insets,
                                                  ViewUtils.RelativePadding relativePadding) {
        View toolbar = ((SearchView) this.target).getToolbar();
        // In right-to-left layouts start and end swap sides, so the left padding takes the end
        // value plus the left inset. Example: start 16, end 8, left inset 24, right inset 0 in RTL
        // gives left 32 and right 16. The insets are returned unchanged.
        boolean rtl = ViewUtils.isLayoutRtl(toolbar);
        toolbar.setPadding((rtl ? relativePadding.end : relativePadding.start) + insets.getSystemWindowInsetLeft(), relativePadding.top,
                (rtl ? relativePadding.start : relativePadding.end) + insets.getSystemWindowInsetRight(), relativePadding.bottom);
        return insets;
    }

    @Override
    public void onComplete(Task task) {
        // Target must be an Intent; the finished task itself is not inspected.
        IntentTasks.complete((Intent) this.target);
    }

    @Override
    public void onSuccess(Object payload) {
        // Target and payload are cast, and the AppSetIdInfo is passed on to the target.
        com.chartboost.sdk.impl.m0 listener = (com.chartboost.sdk.impl.m0) this.target;
        AppSetIdInfo info = (AppSetIdInfo) payload;
        listener.a(info);
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        SearchBar searchBar = (SearchBar) this.target;
        // The bar is focusable in touch mode exactly while touch exploration is enabled.
        searchBar.setFocusableInTouchMode(enabled);
    }
}
