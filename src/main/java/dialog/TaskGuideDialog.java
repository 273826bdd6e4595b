/*
 * A dialog that inflates the task guide layout and exposes its icon, name, conversion-flow text
 * and two buttons as public fields. Callers fill these fields and attach listeners such as the
 * confirm and close ones.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import net.youmi.overseas.android.R;

/**
 * Shows how an offer is earned before it is started.
 */
public final class TaskGuideDialog extends Dialog {
    /**
     * Kept typed as Activity so that listeners can start screens from it.
     */
    public final Activity context;
    public final ShapeableImageView iconView;
    public final TextView nameText;
    public final TextView conversionFlowText;
    public final TextView confirmButton;
    public final TextView closeButton;

    public TaskGuideDialog(Activity activity) {
        super(activity);
        context = activity;
        // The layout must be set before the lookups below, because findViewById finds nothing
        // before it is inflated.
        setContentView(R.layout.dialog_youmi_task_guide);
        iconView = findViewById(R.id.iv_guide_logo);
        nameText = findViewById(R.id.tv_guide_name);
        conversionFlowText = findViewById(R.id.tv_guide_content);
        confirmButton = findViewById(R.id.tv_guide_confirm);
        closeButton = findViewById(R.id.iv_guide_close);
    }
}
