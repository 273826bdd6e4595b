/*
 * Task list screen callbacks: rows loaded, an error code, the network error dialog, and an
 * anti-cheating URL to load.
 */
package views;

import java.util.List;

import net.youmi.overseas.android.mvp.model.TaskEntity;

public interface TaskListView extends contract.RequestView {
    void showNetErrDialog();

    void showTaskListSuccess(List<TaskEntity> taskList);

    void showTaskListError(int code);

    void loadAntiCheating(String url);
}
