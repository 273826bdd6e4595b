package callbacks;

import io.reactivex.functions.Consumer;

import presenters.TaskDetailPresenter;

import views.TaskDetailView;

/**
 * A step start that did not reach the server shows the network error.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final TaskDetailPresenter presenter;
    public final int kind;

    public ErrorConsumer(TaskDetailPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
        if (presenter.isViewAttached()) {
            ((TaskDetailView) presenter.view).showNetErrDialog();
        }
    }
}
