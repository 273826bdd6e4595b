/*
 * Task detail screen callbacks: show the detail, show loading, report errors and run the task's
 * action.
 */
package views;

import net.youmi.overseas.android.mvp.model.TaskDetailEntity;

public interface TaskDetailView extends contract.RequestView {
    void showTaskDetail(TaskDetailEntity data);

    void showLoading();

    void closeOnError();

    void showNetErrDialog();

    void performTaskAction() throws Exception;
}
