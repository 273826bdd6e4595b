/*
 * Fetches one page of the user's offer records, filtered by status, on the io scheduler and
 * delivers it on the main thread. Code 0 passes the records to the view, another code is passed on
 * as an error, and a failed request prints its trace and shows the network error dialog, provided
 * a view is attached.
 */
package presenters;

import java.util.List;

import api.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import mvp.BasePresenter;

import net.youmi.overseas.android.mvp.model.TaskRecordEntity;

import network.ApiResponse;

import views.TaskRecordListView;

/**
 * Loads one page of the user's records with one status (1 ongoing, 2 rewarded).
 */
public class TaskRecordListPresenter extends BasePresenter {

    public void loadRecords(int page, int status) {
        LambdaObserver<ApiResponse<List<TaskRecordEntity>>> observer = new LambdaObserver<>(response -> {
            if (isViewAttached()) {
                if (response.getCode() == 0) {
                    ((TaskRecordListView) view).showTaskRecordListSuccess(response.getData());
                } else {
                    ((TaskRecordListView) view).showTaskRecordListError(response.getCode());
                }
            }
        }, error -> {
            error.printStackTrace();
            if (isViewAttached()) {
                ((TaskRecordListView) view).showNetErrDialog();
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        ApiClient.getService().getTaskRecords(page, status).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        // Only the latest request's observer is kept; an earlier one is overwritten here without
        // being disposed.
        disposable = observer;
    }
}
