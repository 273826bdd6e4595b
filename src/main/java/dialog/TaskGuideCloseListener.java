/*
 * Click listener that only dismisses the task guide dialog it holds and starts nothing else.
 */
package dialog;

import android.view.View;

public final class TaskGuideCloseListener implements View.OnClickListener {
    public final TaskGuideDialog dialog;

    public TaskGuideCloseListener(TaskGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
