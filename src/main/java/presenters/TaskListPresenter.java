package presenters;

import java.util.List;

import api.ApiClient;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import net.youmi.overseas.android.mvp.model.TaskEntity;

import network.ApiResponse;

import views.TaskListView;

/**
 * Loads one page of offers: code 0 gives the list, another code the error view, a failed
 * request the network error.
 */
public class TaskListPresenter extends TaskPresenter {

    public void loadTasks(int page) {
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
        ApiClient.getService().getTasks(page).d(m9.a_2.b).a(e9.a_2.a()).b(observer);
        disposable = observer;
    }
}
