package callbacks;

import io.reactivex.functions.Consumer;

import network.ApiResponse;

import presenters.TaskDetailPresenter;

import views.TaskDetailView;

/**
 * The server's answer to a step start: code 0 goes on to the step's action, any other code only
 * closes the loading dialog.
 */
public final class NextConsumer implements Consumer<ApiResponse<?>> {
    public final TaskDetailPresenter presenter;
    public final int kind;

    public NextConsumer(TaskDetailPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(ApiResponse<?> response) throws Exception {
        if (!presenter.isViewAttached()) {
            return;
        }
        if (response.getCode() == 0) {
            ((TaskDetailView) presenter.view).performTaskAction();
        } else {
            ((TaskDetailView) presenter.view).showLoading();
        }
    }
}
