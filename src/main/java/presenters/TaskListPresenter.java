/*
 * Fetches one page of offers on the io scheduler and delivers it on the main thread. Code 0 passes
 * the list to the view, another code is passed on as an error, and a failed request shows the
 * network error dialog.
 */
package presenters;

import java.util.List;

import api.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import net.youmi.overseas.android.mvp.model.TaskEntity;

import network.ApiResponse;

import views.TaskListView;

/**
 * Loads one page of offers: code 0 gives the list, another code the error view, a failed
 * request the network error.
 */
public class TaskListPresenter extends TaskPresenter {

    public void loadTasks(int page) {
        // No earlier request is disposed here, so overlapping page loads can both reach the view.
        // Only the last observer stays in disposable.
        LambdaObserver<ApiResponse<List<TaskEntity>>> observer = new LambdaObserver<>(response -> {
            if (isViewAttached()) {
                if (response.getCode() == 0) {
                    ((TaskListView) view).showTaskListSuccess(response.getData());
                } else {
                    ((TaskListView) view).showTaskListError(response.getCode());
                }
            }
        }, error -> {
            error.printStackTrace();
            if (isViewAttached()) {
                ((TaskListView) view).showNetErrDialog();
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        ApiClient.getService().getTasks(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        disposable = observer;
    }
}
