/*
 * Fetches one offer's detail by id on the io scheduler and delivers it on the main thread. The
 * observer is kept as the presenter's disposable, so a new load or cancelRequest can drop the
 * previous request. Code 0 shows the data, any other code closes the screen, and a failed request
 * shows the network error dialog. Every view call is skipped when no view is attached.
 */
package presenters;

import api.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import mvp.BasePresenter;

import net.youmi.overseas.android.mvp.model.TaskDetailEntity;

import network.ApiResponse;

import views.TaskDetailView;

/**
 * Loads one offer's steps; a failed answer closes the screen, a failed request shows the
 * network error.
 */
public class TaskDetailPresenter extends BasePresenter {

    public void loadTaskDetail(long oid) {
        // Disposing the earlier load first means at most one detail request is alive at a time.
        cancelRequest();
        LambdaObserver<ApiResponse<TaskDetailEntity>> observer = new LambdaObserver<>(response -> {
            if (isViewAttached()) {
                if (response.getCode() == 0) {
                    ((TaskDetailView) view).showTaskDetail(response.getData());
                } else {
                    ((TaskDetailView) view).closeOnError();
                }
            }
        }, error -> {
            error.printStackTrace();
            if (isViewAttached()) {
                ((TaskDetailView) view).showNetErrDialog();
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        ApiClient.getService().getTaskDetail(oid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        disposable = observer;
    }

    public void cancelRequest() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
