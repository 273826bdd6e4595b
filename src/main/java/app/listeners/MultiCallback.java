/*
 * Bundles many callback interfaces in one class; an action number given at construction selects
 * the branch where one interface serves several uses. accept serves task presenters, confirm runs
 * retry dialogs that reload data and dismiss the dialog, and onComplete records a preference or
 * passes on a task. The single-use methods ignore the action: execute runs an event store
 * clean-up, invoke forwards to a player helper, onActivityResult updates scratch cards, and
 * onConfigureTab names tabs. As in ClickDispatcher, only the call site pairs an action with a
 * target type, so a wrong pair throws ClassCastException when the callback fires.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.dalvavia.com.account.Gift;
import app.dalvavia.com.account.Register;
import app.dalvavia.com.games.GuessWord;
import app.dalvavia.com.games.Quiz;
import app.dalvavia.com.games.QuizResultCallback;
import app.dalvavia.com.games.ScratcherCat;
import app.dalvavia.com.games.Wheel;
import app.dalvavia.com.offers.TabSetup;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;


import mvp.BasePresenter;

import network.GiftListRequest;
import app.network.ScratchCardSubmitter;
import app.network.ServerConfig;

import presenters.TaskDetailPresenter;
import presenters.TaskListPresenter;

import c5.g0_2;

import referral.ScreenUtils;

import network.ApiResponse;

import io.reactivex.functions.Consumer;

import views.TaskDetailView;
import views.TaskListView;

/**
 * Each instance is created for one interface use, and only the method of that use is expected to
 * be called.
 */
public final class MultiCallback implements ScreenUtils.Action, ActivityResultCallback, OnCompleteListener,
        TabLayoutMediator.TabConfigurationStrategy, com.applovin.exoplayer2.l.p_2.a_2, SynchronizationGuard.CriticalSection, Consumer
{
    public final int action;
    public final Object target;

    public MultiCallback(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Action 12 treats the value as an error; every other action treats it as an API response for
     * a task detail presenter.
     */
    @Override
    public void accept(final Object value) throws Exception {
        switch (this.action) {
            default: {
                final BasePresenter presenter = (TaskDetailPresenter)this.target;
                final ApiResponse response = (ApiResponse)value;
                // Code 0 asks the view to perform the task action; any other code asks it to show
                // loading. Both are skipped when no view is attached.
                if (response.getCode() == 0) {
                    if (presenter.isViewAttached()) {
                        ((TaskDetailView)presenter.view).performTaskAction();
                    }
                    break;
                }
                if (presenter.isViewAttached()) {
                    ((TaskDetailView)presenter.view).showLoading();
                    break;
                }
                break;
            }
            case 12: {
                final BasePresenter presenter = (TaskListPresenter)this.target;
                final Throwable error = (Throwable)value;
                // The error is logged and printed in every case; the network error dialog follows
                // only when a view is attached.
                Log.e("youmiOffersWall", "[RxJava Error:] " + error.getMessage());
                error.printStackTrace();
                if (presenter.isViewAttached()) {
                    ((TaskListView)presenter.view).showNetErrDialog();
                    break;
                }
                break;
            }
        }
    }

    /**
     * Actions 0, 1, 2, 3 and 5 have their own branch; any other action retries the Wheel screen.
     */
    @Override
    public void confirm() {
        switch (this.action) {
            default: {
                final Wheel wheel = ((Wheel.LoadCallback)this.target).outer;
                wheel.loadData();
                wheel.retryDialog.dismiss();
                break;
            }
            case 5: {
                final ScratcherCat scratcherCat = ((ScratcherCat.LoadCallback)this.target).outer;
                scratcherCat.loadData();
                scratcherCat.retryDialog.dismiss();
                break;
            }
            case 3: {
                final QuizResultCallback callbackHolder = (QuizResultCallback)this.target;
                final Quiz quiz = callbackHolder.quiz;
                final String quizId = quiz.quizId;
                // A fresh QuizResultCallback is built for the retried request instead of reusing
                // this one.
                final QuizResultCallback next = new QuizResultCallback(quiz);
                // The submit runs once the config has loaded, with the quiz id read as it is now.
                ServerConfig.loadConfig(quiz, new ScratchCardSubmitter(quiz, quizId, next));
                quiz.retryDialog.dismiss();
                break;
            }
            case 2: {
                final GuessWord guessWord = ((GuessWord.LoadCallback)this.target).outer;
                guessWord.loadData();
                guessWord.retryDialog.dismiss();
                break;
            }
            case 1: {
                final Register outer = ((Register.SubmitCallback)this.target).outer;
                // Here the dialog is dismissed before the resubmit; the other retry branches start
                // the reload first and dismiss after.
                outer.retryDialog.dismiss();
                outer.submitRegistration();
                break;
            }
            case 0: {
                final GiftCallback giftCallback = (GiftCallback)this.target;
                final Gift gift = giftCallback.gift;
                gift.progressDialog.show();
                final GiftCallback next = new GiftCallback(gift);
                // Shows the progress dialog again, and a new GiftCallback gets the reloaded list,
                // so a second -9 error opens a new retry dialog.
                ServerConfig.loadConfig(gift, new GiftListRequest(gift, next));
                gift.retryDialog.dismiss();
                break;
            }
        }
    }

    @Override
    public Object execute() {
        // Runs the event store's clean-up as the guarded block and returns its result.
        return ((EventStore)this.target).cleanUp();
    }

    @Override
    public void invoke(final Object listener) {
        // Forwards the target and the listener to a static helper; the action number plays no
        // part.
        com.applovin.exoplayer2.a.a_2.h((com.applovin.exoplayer2.a.b_2.a_2)this.target, (com.applovin.exoplayer2.a.b_2)listener);
    }

    /**
     * Result code 8 removes the just-scratched card from the selected group, and result code 10
     * reloads all data; any other code is ignored.
     */
    @Override
    public void onActivityResult(final Object result) {
        final ScratcherCat scratcherCat = (ScratcherCat)this.target;
        final ActivityResult activityResult = (ActivityResult)result;
        final int resultCode = activityResult.getResultCode();
        if (resultCode == 8) {
            // Only keys "0" up to size minus 8 are checked: with 10 entries in the map, keys "0",
            // "1" and "2" are compared, and the other seven entries are never read as cards.
            for (int n = 0; n < scratcherCat.items.get(scratcherCat.selectedPosition).size() - 7; n++) {
                final String entry = scratcherCat.items.get(scratcherCat.selectedPosition).get(String.valueOf(n));
                // An entry matches when its text before the first @ equals scratchId; null entries
                // are skipped.
                if (entry != null && entry.split("@")[0].equals(scratcherCat.scratchId)) {
                    // The key stays in the map with a null value, so the map keeps its size and
                    // the loop bound stays the same. Only the first match is cleared.
                    scratcherCat.items.get(scratcherCat.selectedPosition).put(String.valueOf(n), null);
                    scratcherCat.cardAdapter.notifyDataSetChanged();
                    return;
                }
            }
            return;
        }
        if (resultCode == 10) {
            scratcherCat.loadData();
        }
    }

    /**
     * Neither branch reads whether the task succeeded, so both run on success and on failure
     * alike.
     */
    @Override
    public void onComplete(final Task task) {
        switch (this.action) {
            default: {
                ((g0_2.a_2)this.target).b.trySetResult(null);
                break;
            }
            case 7: {
                final SharedPreferences sharedPreferences = (SharedPreferences)this.target;
                // Action 7 writes p_msgs = 1; every other action takes the default branch.
                sharedPreferences.edit().putInt("p_msgs", 1).apply();
                break;
            }
        }
    }

    @Override
    public void onConfigureTab(final TabLayout.Tab tab, final int position) {
        // The tab at each position takes the title at the same index, so tabTitles needs at least
        // as many entries as there are tabs.
        tab.setText(((TabSetup)this.target).host.tabTitles.get(position));
    }

}
