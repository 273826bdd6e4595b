/*
 * Shows one offer task with its steps and drives the button that performs the current step. The
 * caller uses start() to pass the oid. initView wires the views and the click listener, and
 * initData reads the oid, shows the loading dialog and asks the presenter to load the task. The
 * presenter answers through the TaskDetailView callbacks: showTaskDetail binds the step list and
 * sets the button state, sometimes with a one-second countdown. performTaskAction opens the step's
 * link or app and registers install, usage or run-time tracking. It also sets needRefresh so that
 * onResume reloads the task once, and onDestroy detaches the presenter and disposes pending work.
 */
package net.youmi.overseas.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import offerwall.OfferwallConfig;

import dialogs.LoadingDialog;

import handlers.ErrorHandler;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableInterval;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import launcher.AppLauncher;

import listeners.CountdownConsumer;

import app.listeners.ViewClickListener;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.base.YoumiBaseActivity;
import net.youmi.overseas.android.base.YoumiWebActivity;
import net.youmi.overseas.android.mvp.model.TaskDetailEntity;
import net.youmi.overseas.android.ui.adapter.TaskDetailStepAdapter;

import presenters.TaskDetailPresenter;

import storage.InstallTaskStore;

import tracking.ExperienceTracker;
import tracking.InstallTracker;

import usage.UsageRecordTask;
import usage.UsageRecorder;

import utils.LinkUtils;

import views.TaskDetailView;

import youmi.tasks.SaveAppRunTimeTask;

public class YoumiTaskDetailActivity extends YoumiBaseActivity implements TaskDetailView {
    /**
     * Taken from the launching intent and kept at 0 when the extra is missing.
     */
    public long oid;
    public TaskDetailPresenter presenter;
    /**
     * Null until the first showTaskDetail, and the button listener checks for that before acting.
     */
    public TaskDetailEntity taskDetail;

    public TaskDetailStepAdapter stepAdapter;
    public TextView doTaskButton;
    public RecyclerView stepList;
    /**
     * 1-based step number from the server, and every step lookup uses currentStep - 1.
     */
    public int currentStep;
    /**
     * Holds the countdown subscription so onDestroy can dispose it.
     */
    public LambdaSubscriber countdownSubscriber;
    /**
     * Set by performTaskAction and cleared by onResume, so a return to this screen reloads the
     * task once.
     */
    public boolean needRefresh = false;

    public static final int LIGHT_STATUS_BAR_MODE = 0;
    public boolean waitingForReturn = false;

    /**
     * Request code 101 lets the launching activity pick out this screen's result in
     * onActivityResult.
     */
    public static void start(FragmentActivity context, long oid) {
        Intent starter = new Intent(context, YoumiTaskDetailActivity.class);
        starter.putExtra("oid", oid);
        context.startActivityForResult(starter, 101);
    }

    @SuppressLint({"NotifyDataSetChanged", "UseCompatLoadingForDrawables"})
    @Override
    public final void showTaskDetail(TaskDetailEntity data) {
        // Presenter callbacks can arrive after the activity is gone, so they are dropped then.
        if (isDestroyed()) {
            return;
        }
        dismissLoadingDialog();
        taskDetail = data;

        // Must come before any step lookup, because a value of 0 or one past the list size would
        // make get throw.
        currentStep = taskDetail.getCurrentStep();

        // With no steps, the list and button are left as they were.
        if (taskDetail.getTaskStepList() != null && !taskDetail.getTaskStepList().isEmpty()) {
            if (!taskDetail.getTaskStepList().isEmpty()) {
                // The adapter is built once, and later reloads swap in the new entity and redraw
                // the whole list.
                if (stepAdapter == null) {
                    stepList.setLayoutManager(new LinearLayoutManager(this));
                    stepAdapter = new TaskDetailStepAdapter(this, data);
                    stepList.setAdapter(stepAdapter);
                } else {
                    stepAdapter.detail = taskDetail;
                    stepAdapter.notifyDataSetChanged();
                }
            }
            // A completed step (status 2) has no action, so its button is hidden.
            if (taskDetail.getTaskStepList().get(currentStep - 1).getRecordStatus() == 2) {
                doTaskButton.setVisibility(View.GONE);
            } else {
                doTaskButton.setVisibility(View.VISIBLE);
                // While a click interval remains, the button turns gray and a countdown starts.
                // Otherwise it turns blue and shows the payout label.
                if (taskDetail.getTaskStepList().get(currentStep - 1).getRemainClickInterval() > 0) {
                    doTaskButton.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_dd_rad_8));
                    long interval = taskDetail.getTaskStepList().get(currentStep - 1).getRemainClickInterval();
                    if (!isDestroyed()) {
                        try {
                            // Tick once a second until the remaining click interval has passed
                            TimeUnit unit = TimeUnit.SECONDS;
                            Scheduler tickScheduler = Schedulers.computation();
                            if (unit == null) {
                                throw new NullPointerException("unit is null");
                            }
                            if (tickScheduler == null) {
                                throw new NullPointerException("scheduler is null");
                            }
                            // Math.max(0L, 1L) is 1, so the first tick comes after one second and
                            // the rest follow every second after that.
                            FlowableInterval ticks = new FlowableInterval(Math.max(0L, 1L), Math.max(0L, 1L), unit,
                                    tickScheduler);
                            Scheduler subscribeScheduler = Schedulers.io();
                            if (subscribeScheduler == null) {
                                throw new NullPointerException("scheduler is null");
                            }
                            // The interval is subscribed on the io scheduler, while ticks are
                            // produced on the computation scheduler passed above.
                            FlowableSubscribeOn subscribed = new FlowableSubscribeOn<>(ticks, subscribeScheduler, true);
                            Scheduler mainScheduler = AndroidSchedulers.mainThread();
                            int prefetch = Flowable.bufferSize();
                            ObjectHelper.verifyPositive(prefetch, "bufferSize");
                            // Each tick reaches CountdownConsumer on the main thread together with
                            // the starting interval, and errors go to ErrorHandler.
                            countdownSubscriber = (LambdaSubscriber) new FlowableObserveOn<>(subscribed, mainScheduler, false, prefetch)
                                    .subscribe(new CountdownConsumer(this, interval), new ErrorHandler(13));
                        } catch (Exception e) {
                            // If building the chain fails, the button stays gray with no
                            // countdown.
                            e.printStackTrace();
                        }
                    }
                } else {
                    doTaskButton.setBackground(context.getResources().getDrawable(R.drawable.shape_blue_rad_8));
                    // The label shows the total payout followed by the configured currency name,
                    // for example 100 and a currency name joined as one string.
                    doTaskButton.setText(context.getString(R.string.youmi_earn_coins, taskDetail.getTotPayout() + OfferwallConfig.getInstance().currencyName));
                }
            }
        }
    }

    @Override
    public final void showLoading() {
        // This view never shows a loading state itself and only dismisses the dialog here.
        dismissLoadingDialog();
    }

    @Override
    public final void closeOnError() {
        if (isDestroyed()) {
            return;
        }
        dismissLoadingDialog();
        // The dialog is dismissed before finish so it is not left attached to a closing window.
        finish();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_youmi_task_detail;
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("oid")) {
                oid = intent.getLongExtra("oid", 0L);
            }
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
        // The view is attached before loadTaskDetail so that the presenter's callbacks can reach
        // this activity.
        presenter = new TaskDetailPresenter();
        presenter.view = this;
        presenter.loadTaskDetail(oid);
    }

    @Override
    public final void initView() {
        setStatusBarMode(LIGHT_STATUS_BAR_MODE);
        TextView title = findViewById(R.id.tv_title);
        stepList = findViewById(R.id.rv_task_step);
        doTaskButton = findViewById(R.id.tv_do_task);
        FrameLayout back = findViewById(R.id.fl_back);

        title.setText(R.string.youmi_task_detail);
        // The click listener reads this activity's fields when tapped, so it is valid only after
        // showTaskDetail has filled them.
        doTaskButton.setOnClickListener(new TaskDetailButtonClickListener(this));
        back.setOnClickListener(new ViewClickListener(this, 29));
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaching the view first stops late presenter callbacks from touching a destroyed
        // activity.
        presenter.view = null;
        if (presenter.disposable != null) {
            presenter.disposable.dispose();
            presenter.disposable = null;
        }

        if (countdownSubscriber != null) {
            countdownSubscriber.dispose();
            countdownSubscriber = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only a reload armed by performTaskAction runs, so a normal resume does not refetch.
        if (presenter != null && needRefresh) {
            needRefresh = false;
            presenter.loadTaskDetail(oid);
        }
    }

    @Override
    public final void showNetErrDialog() {
        showNetworkErrorDialog();
    }

    @Override
    public final void performTaskAction() throws Exception {
        if (isDestroyed()) {
            return;
        }
        dismissLoadingDialog();
        // Both flags are set before any link opens, so leaving this screen for the link triggers a
        // reload when it resumes.
        waitingForReturn = true;
        needRefresh = true;
        // Payout type 1 opens the action link through AppLauncher when useGP is set, and in the
        // in-app web screen otherwise.
        if (taskDetail.getTaskStepList().get(currentStep - 1).getPayoutType() == 1) {
            if (OfferwallConfig.getInstance().useGP) {
                AppLauncher.openLink(
                        YoumiTaskDetailActivity.this,
                        taskDetail.getTaskStepList().get(currentStep - 1).getActionLink());
            } else {
                // Default WebView
                String url = taskDetail.getTaskStepList().get(currentStep - 1).getActionLink();
                String title = taskDetail.getTaskStepList().get(currentStep - 1).getTitle();
                Intent intent = new Intent(YoumiTaskDetailActivity.this, YoumiWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        } else {
            // Start App
            boolean validLink = false;
            // All other payout types take this branch. Only types 2 and 3 act on the link, and the
            // fallback below serves type 2 only.
            String actionUrl = taskDetail.getTaskStepList().get(currentStep - 1).getActionLink();
            String stepId = String.valueOf(taskDetail.getTaskStepList().get(currentStep - 1).getId());
            long oid = taskDetail.getOid();
            long id = taskDetail.getTaskStepList().get(currentStep - 1).getId();
            int step = taskDetail.getTaskStepList().get(currentStep - 1).getStep();
            int payoutType = taskDetail.getTaskStepList().get(currentStep - 1).getPayoutType();
            int duration = taskDetail.getTaskStepList().get(currentStep - 1).getExperienceDuration();
            String packageName = taskDetail.getPackageName();
            // Only http, https and android-app links are tried. Any other link leaves validLink
            // false for the fallback.
            if (!TextUtils.isEmpty(actionUrl)
                    && (actionUrl.startsWith("https://")
                    || actionUrl.startsWith("http://")
                    || actionUrl.startsWith("android-app://"))) {
                // This package comes from the link itself and is used to launch the app directly
                // when the intent URI fails.
                String pkgName = LinkUtils.getPackageName(actionUrl);
                if (payoutType == 2) { // Download
                    // An android-app link is tried as an intent first, then by launching its
                    // package if that package is installed. A toast appears when both fail.
                    if (actionUrl.startsWith("android-app://")) {
                        try {
                            validLink = AppLauncher.openIntentUri(this, actionUrl);
                            if (!validLink && !TextUtils.isEmpty(pkgName)) {
                                if (AppLauncher.isInstalled(this, pkgName)) {
                                    validLink = AppLauncher.launchApp(this, pkgName);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("acmeOffersWall", "Open app by intent fail: " + actionUrl, e);
                        }

                        if (!validLink) {
                            showToast(R.string.task_detail_no_install_app);
                        }
                    } else if (actionUrl.startsWith("https://") || actionUrl.startsWith("http://")) {
                        // Of http links, only Play Store detail links are opened here. Others stay
                        // invalid and go to the web fallback.
                        if (actionUrl.startsWith("https://play.google.com/store/apps/details?")) {
                            try {
                                validLink = AppLauncher.openGooglePlay(this, actionUrl);
                            } catch (Exception e) {
                                Log.e("acmeOffersWall", "Open app by google play fail: " + actionUrl, e);
                            }
                        }
                    }
                    // Install tracking is registered only while the offer's package is missing and
                    // no install record exists for this user id and package. Repeated clicks
                    // therefore register once.
                    if (!TextUtils.isEmpty(packageName)
                            && !AppLauncher.isInstalled(this, packageName)) {
                        String userId = OfferwallConfig.getInstance().userId;
                        if (InstallTaskStore.find(userId, packageName) == null) {
                            InstallTracker.INSTANCE.track(userId, packageName, stepId, oid, id, step);
                        }
                    }
                } else if (payoutType == 3) { // Open
                    // Payout type 3 (open) registers install tracking for a missing package with
                    // an empty step id and zero ids.
                    if (!TextUtils.isEmpty(packageName)
                            && !AppLauncher.isInstalled(this, packageName)) {
                        InstallTracker.INSTANCE.track(OfferwallConfig.getInstance().userId, packageName, "", 0, 0, 0);
                    }
                    if (AppLauncher.isInstalled(this, packageName)) {
                        try {
                            // If the offer's app is installed it is launched directly, and
                            // run-time tracking starts only after a successful launch. For
                            // example, a duration of 30 seconds becomes 30000 ms.
                            validLink = AppLauncher.launchApp(this, packageName);
                            if (validLink) {
                                ExperienceTracker.INSTANCE.track(OfferwallConfig.getInstance().userId, packageName, duration * 1000, stepId, oid, id, step);
                            }
                        } catch (Exception e) {
                            Log.e("acmeOffersWall", "Open app by package: " + actionUrl, e);
                        }

                    } else {
                        // Set when usage recording and experience tracking should be scheduled
                        boolean scheduleTracking = false;
                        // The app is not installed here, so the link decides whether usage and
                        // run-time tracking are scheduled for later.
                        if (actionUrl.startsWith("android-app://")) {
                            try {
                                validLink = AppLauncher.openIntentUri(this, actionUrl);
                                if (!validLink && !TextUtils.isEmpty(pkgName)) {
                                    if (AppLauncher.isInstalled(this, pkgName)) {
                                        validLink = AppLauncher.launchApp(this, pkgName);
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("acmeOffersWall", "Open app by intent fail: " + actionUrl, e);
                            }

                            if (!validLink) {
                                showToast(R.string.task_detail_no_install_app);
                            }
                            // Without the offer's package nothing can be tracked, so the launch
                            // result is discarded.
                            if (TextUtils.isEmpty(packageName)) {
                                validLink = false;
                            } else if (validLink) {
                                ExperienceTracker.INSTANCE.track(OfferwallConfig.getInstance().userId, packageName, duration * 1000, stepId, oid, id, step);
                            } else {
                                // A failed intent for a known package still schedules tracking, so
                                // a later install and run can be counted.
                                scheduleTracking = true;
                            }
                        } else if (actionUrl.startsWith("https://") || actionUrl.startsWith("http://")) {
                            if (actionUrl.startsWith("https://play.google.com/store/apps/details?")) {
                                try {
                                    validLink = AppLauncher.openGooglePlay(this, actionUrl);
                                } catch (Exception e) {
                                    Log.e("acmeOffersWall", "Open app by google play fail: " + actionUrl, e);
                                }
                            }
                            // For web links, tracking is scheduled only when the Play Store page
                            // actually opened.
                            scheduleTracking = validLink;
                        }
                        if (scheduleTracking) {
                            UsageRecorder recorder = UsageRecorder.INSTANCE;
                            String userId = OfferwallConfig.getInstance().userId;
                            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(packageName)) {
                                // Usage recording is queued only when both the user id and the
                                // package are present.
                                recorder.executor.execute(new UsageRecordTask(userId, packageName));
                            }
                            ExperienceTracker tracker = ExperienceTracker.INSTANCE;
                            // The duration in seconds is converted to milliseconds, for example 60
                            // becomes 60000.
                            long durationMillis = duration * 1000;
                            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(packageName) && durationMillis > 0L
                                    && !TextUtils.isEmpty(stepId)) {
                                // The run-time task is queued only with a positive duration and a
                                // step id, on the tracker's own executor.
                                tracker.executor.execute(new SaveAppRunTimeTask(userId, packageName, durationMillis, stepId, oid, id, step));
                            }
                        }
                    }
                }
            }
            // This fallback skips a missing link, Play Store detail links and android-app links, so
            // a failed store or intent attempt never opens a second screen. Only download steps are
            // sent to the browser or the WebView.
            if (!validLink && actionUrl != null && !taskDetail.getTaskStepList().get(currentStep - 1).getActionLink().startsWith("https://play.google.com/store/apps/details?")
                    && !taskDetail.getTaskStepList().get(currentStep - 1).getActionLink().startsWith("android-app://")) {
                // The link is read again from the step, matching the value held in actionUrl.
                if (taskDetail.getTaskStepList().get(currentStep - 1).getPayoutType() == 2) {
                    if (OfferwallConfig.getInstance().useGP) {
                        AppLauncher.openLink(
                                YoumiTaskDetailActivity.this,
                                taskDetail.getTaskStepList().get(currentStep - 1).getActionLink());
                    } else {
                        // Default WebView

                        String url = taskDetail.getTaskStepList().get(currentStep - 1).getActionLink();
                        String title = taskDetail.getTaskStepList().get(currentStep - 1).getTitle();
                        // The WebView fallback passes the same url and title extras as the payout
                        // type 1 branch.
                        Intent intent = new Intent(YoumiTaskDetailActivity.this, YoumiWebActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    }
                }
            }
        }
    }
}
