/*
 * On click, dismisses the task guide dialog and opens the held task's detail screen by the task's
 * id.
 */
package dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import net.youmi.overseas.android.mvp.model.TaskEntity;
import net.youmi.overseas.android.ui.activity.YoumiTaskDetailActivity;

/**
 * Confirming the guide closes it and opens the offer's steps.
 */
public final class TaskGuideConfirmListener implements View.OnClickListener {
    public final TaskGuideDialog dialog;
    public final TaskEntity entity;

    public TaskGuideConfirmListener(TaskGuideDialog dialog, TaskEntity entity) {
        this.dialog = dialog;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The dialog's activity is cast to FragmentActivity. A dialog built on any other Activity
        // makes this throw ClassCastException.
        YoumiTaskDetailActivity.start((FragmentActivity) dialog.context, entity.getId());
    }
}
