/*
 * Task record list screen callbacks: the records loaded, a failure code, or the network error
 * dialog.
 */
package views;

import java.util.List;

import net.youmi.overseas.android.mvp.model.TaskRecordEntity;

public interface TaskRecordListView extends contract.RequestView {
    void showNetErrDialog();

    void showTaskRecordListSuccess(List<TaskRecordEntity> taskRecordList);

    void showTaskRecordListError(int code);
}
