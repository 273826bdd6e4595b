/*
 * Handles taps on the task detail button by asking the server to start the current step of the
 * loaded task. Steps with record status 2 are ignored. Payout type 3 steps first require the
 * usage-access permission. Otherwise the listener shows a non-cancelable loading dialog and posts
 * oid and step_id to startTaskStep, running it on the io scheduler and delivering on the main
 * thread. The resulting observer becomes the presenter's disposable, which the activity disposes
 * in onDestroy. The listener reads and writes the activity's public fields directly, so it depends
 * on showTaskDetail having set taskDetail and currentStep.
 */
package net.youmi.overseas.android.ui.activity;

import android.view.View;

import api.ApiClient;

import callbacks.ErrorConsumer;
import callbacks.NextConsumer;

import dialogs.LoadingDialog;
import dialogs.TipDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import listeners.PermissionTipDismissListener;

import net.youmi.overseas.android.R;

import presenters.TaskDetailPresenter;

import usage.UsagePermission;

import utils.RequestUtils;

public final class TaskDetailButtonClickListener implements View.OnClickListener {
    private final YoumiTaskDetailActivity activity;

    public TaskDetailButtonClickListener(YoumiTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.taskDetail != null
                && activity.taskDetail.getTaskStepList() != null) {
            if (!activity.taskDetail.getTaskStepList().isEmpty()) {
                // currentStep is 1-based, so the current step is at index currentStep - 1. A step
                // with record status 2 is also the case where showTaskDetail hides this button.
                if (activity.taskDetail.getTaskStepList().get(activity.currentStep - 1).getRecordStatus() != 2) {
                    if (activity.taskDetail.getTaskStepList().get(activity.currentStep - 1).getPayoutType() == 3) {
                        // 检测权限是否被允许
                        if (!UsagePermission.isGranted(activity.context)) {
                            // show tip
                            TipDialog tipDialog = new TipDialog(activity);
                            // Returning here means no request is sent until the permission is
                            // granted and the button is tapped again.
                            tipDialog.messageView.setText(R.string.task_detail_request_permissions_tips);
                            tipDialog.setOnDismissListener(new PermissionTipDismissListener(activity));
                            tipDialog.show();
                            return;
                        }
                    }
                    // The dialog is created lazily and shared with initData, so whichever runs
                    // first builds it.
                    if (activity.loadingDialog == null) {
                        activity.loadingDialog = new LoadingDialog(activity.context);
                        activity.loadingDialog.setCancelable(false);
                    }
                    activity.loadingDialog.show();
                    TaskDetailPresenter presenter = activity.presenter;
                    long oid = activity.oid;
                    // The step id is read before the request is built so that the request targets
                    // the step shown when the button was tapped.
                    long stepId = activity.taskDetail.getTaskStepList().get(activity.currentStep - 1).getId();
                    presenter.cancelRequest();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("oid", String.valueOf(oid));
                    params.put("step_id", String.valueOf(stepId));
                    Observable request = ApiClient.getService().startTaskStep(RequestUtils.toRequestBody(params))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    // Success and failure are both routed back through the presenter by these
                    // consumers, each built with its own code.
                    NextConsumer onNext = new NextConsumer(presenter, 13);
                    ErrorConsumer onError = new ErrorConsumer(presenter, 12);
                    Action onComplete = Functions.EMPTY_ACTION;
                    Consumer<Disposable> onSubscribe = Functions.emptyConsumer();
                    LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
                    request.subscribe(observer);
                    // Storing the observer lets onDestroy dispose an in-flight request, and it is
                    // replaced on every tap.
                    presenter.disposable = observer;
                }
            }
        }
    }
}
