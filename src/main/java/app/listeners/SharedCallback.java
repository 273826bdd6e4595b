/*
 * Implements eight callback interfaces in one class, so a single object built from a target and a
 * kind can be handed to whichever API expects one of them. Each method casts target to the one
 * type its caller supplies. Retry prompts reload a game screen, and the phone sign-in task ends in
 * signIn or an error toast. Pull-to-refresh reloads a record list, a report string is saved to a
 * file, and a task executor is started. A TopicSubscriber delivered on success is synced when
 * auto-init is on.
 */
package app.listeners;

import app.dalvavia.com.R;
import android.app.Dialog;
import android.widget.Toast;

import io.reactivex.functions.Consumer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import referral.ScreenUtils;
import app.dalvavia.com.account.LoginPhone;
import app.dalvavia.com.games.JigsawpuzzleCat;
import app.dalvavia.com.games.Lotto;
import app.dalvavia.com.games.Lotto.LottoCallback;
import app.dalvavia.com.games.Quiz;
import app.dalvavia.com.games.Quiz.QuizCallback;
import app.dalvavia.com.games.Slot;
import app.dalvavia.com.games.Slot.SlotCallback;
import app.dalvavia.com.games.TournamentRes;
import app.dalvavia.com.games.TournamentRes.TournamentResCallback;
import app.network.ShareActionHandler;
import app.network.ServerConfig;
import app.handlers.JigsawCatRequestCallback;
import messaging.TopicSubscriber;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.reports.ReportData;
import app.scheduler.TaskExecutor;
import app.taskresults.TaskResult;
import app.tasks.TaskCallback;
import presenters.TaskDetailPresenter;
import views.TaskDetailView;

import com.facebook.internal.FeatureManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

import net.youmi.overseas.android.YoumiOffersWallSdk;
import net.youmi.overseas.android.ui.fragment.YoumiUserTaskRecordListFragment;
import net.youmi.overseas.android.utils.NetworkTypeEnum;

import unnamed.InstrumentReports;

/**
 * Shared callback; {@code kind} selects which body runs for the callbacks that several owners use.
 */
public final class SharedCallback implements OnCompleteListener, ScreenUtils.Action, com.applovin.exoplayer2.l.p_2.a_2,
        FeatureManager.a_2, SynchronizationGuard.CriticalSection, OnSuccessListener, Consumer, SwipeRefreshLayout.OnRefreshListener {
    /**
     * accept treats 11 as its own case. confirm handles 1 to 4 as their own cases. Any other value
     * runs the default branch of each.
     */
    public final int kind;
    public final Object target;

    /**
     * Only accept and confirm read kind. The other callbacks ignore it and cast target to one fixed
     * type each.
     */
    public SharedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) throws Exception {
        // Kind 11 forwards a result. Any other kind treats value as a Throwable and target as a
        // TaskDetailPresenter.
        switch (this.kind) {
            case 11:
                ((TaskCallback) this.target).onTask((TaskResult) value);
                return;
            default: {
                // The error is printed every time, but the dialog appears only while the presenter
                // still has a view attached.
                TaskDetailPresenter taskDetailPresenter = (TaskDetailPresenter) this.target;
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                if (taskDetailPresenter.isViewAttached()) {
                    ((TaskDetailView) taskDetailPresenter.view).showNetErrDialog();
                }
                return;
            }
        }
    }

    @Override
    public final void confirm() {
        switch (this.kind) {
            case 1: {
                // The jigsaw case does not call loadData. It shows the loading dialog, reloads the
                // server config with a new JigsawCatRequestCallback, and then closes the retry
                // dialog.
                JigsawCatRequestCallback requestCallback = (JigsawCatRequestCallback) this.target;
                JigsawpuzzleCat activity = requestCallback.cat;
                activity.loadingDialog.show();
                JigsawCatRequestCallback retryCallback = new JigsawCatRequestCallback(activity);
                ServerConfig.loadConfig(activity, new ShareActionHandler(activity, retryCallback));
                activity.retryDialog.dismiss();
                return;
            }
            case 2: {
                LottoCallback lottoCallback = (LottoCallback) this.target;
                // Cases 2 to 4 and the default each reload their game screen through loadData and
                // only then close its retry dialog.
                Lotto lotto = lottoCallback.owner;
                lotto.loadData();
                lotto.retryDialog.dismiss();
                return;
            }
            case 3: {
                QuizCallback quizCallback = (QuizCallback) this.target;
                Quiz quiz = quizCallback.owner;
                quiz.loadData();
                quiz.retryDialog.dismiss();
                return;
            }
            case 4: {
                SlotCallback slotCallback = (SlotCallback) this.target;
                Slot slot = slotCallback.owner;
                slot.loadData();
                slot.retryDialog.dismiss();
                return;
            }
            default: {
                TournamentResCallback resCallback = (TournamentResCallback) this.target;
                TournamentRes res = resCallback.owner;
                res.loadData();
                res.retryDialog.dismiss();
                return;
            }
        }
    }

    @Override
    public final void c(boolean enabled) {
        // Here target holds the raw report text. Nothing is written unless enabled is true and the
        // parsed report has both a message and a timestamp.
        String message = (String) this.target;
        if (enabled) {
            try {
                // Parsing sits inside the try, so a report that fails to parse is dropped the same
                // way as a failed write.
                ReportData report = new ReportData(message);
                if (report.message != null && report.timestamp != null) {
                    // The file name comes from the parsed report and the contents from its
                    // toString.
                    InstrumentReports.writeFile(report.fileName, report.toString());
                }
            } catch (Exception ex) {
                // a report that cannot be saved is dropped
            }
        }
    }

    @Override
    public final Object execute() {
        // Whatever start returns becomes the critical section's result.
        return ((TaskExecutor) this.target).start();
    }

    @Override
    public final void invoke(Object listener) {
        com.applovin.exoplayer2.a.a_2.p((com.applovin.exoplayer2.a.b_2.a_2) this.target,
                (com.applovin.exoplayer2.a.b_2) listener);
    }

    @Override
    public final void onComplete(Task task) {
        LoginPhone loginPhone = (LoginPhone) this.target;
        Dialog loadingDialog = loginPhone.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // signIn runs only on success, and every failure path sets canSubmit back to true.
        if (task.isSuccessful()) {
            loginPhone.signIn();
        } else {
            Throwable exception = task.getException();
            // Invalid credentials get the fixed six-digit message; every other failure shows the
            // exception's own text.
            if (exception instanceof FirebaseAuthInvalidCredentialsException) {
                Toast.makeText(loginPhone, loginPhone.getString(R.string.code_six_digits), Toast.LENGTH_LONG).show();
            } else {
                // A failed task that carries no exception throws here, before any toast is shown.
                Objects.requireNonNull(exception);
                Toast.makeText(loginPhone, "" + exception.getMessage(), Toast.LENGTH_LONG).show();
            }
            loginPhone.canSubmit = true;
        }
    }

    @Override
    public final void onRefresh() {
        YoumiUserTaskRecordListFragment fragment = (YoumiUserTaskRecordListFragment) this.target;
        // With no network only the error path runs. Otherwise pageIndex is reset to 1, and the same
        // 1 goes to loadRecords with recordStatus.
        if (com.google.gson.internal.a_2.b(YoumiOffersWallSdk.getInstance()) == NetworkTypeEnum.NO_NETWORK) {
            fragment.refreshLayout.k();
            fragment.showNetErrDialog();
        } else {
            fragment.pageIndex = 1;
            fragment.presenter.loadRecords(1, fragment.recordStatus);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        FirebaseMessaging owner = (FirebaseMessaging) this.target;
        TopicSubscriber subscriber = (TopicSubscriber) result;
        FirebaseMessaging.a_2 settings = owner.g;
        boolean enabled;
        // Under the settings monitor, a() is called first. Then c decides if it is set, and
        // otherwise owner.a.j() decides. For example, c null and j() true give enabled true.
        synchronized (settings) {
            settings.a();
            Boolean autoInit = settings.c;
            enabled = autoInit != null ? autoInit.booleanValue() : owner.a.j();
        }
        // syncIfNeeded runs after the lock is released.
        if (enabled) {
            subscriber.syncIfNeeded();
        }
    }
}
