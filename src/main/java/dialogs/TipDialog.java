/*
 * A dialog with one message: callers set messageView's text, and the OK button only dismisses it.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import net.youmi.overseas.android.R;

/**
 * One message and an OK button that closes it.
 */
public final class TipDialog extends Dialog {
    public final TextView messageView;

    public TipDialog(Activity activity) {
        super(activity);
        // The content is set first so that both lookups find views in this layout.
        setContentView(R.layout.dialog_youmi_tip);
        messageView = findViewById(R.id.tv_tip_message);
        findViewById(R.id.tv_tip_ok).setOnClickListener(v -> dismiss());
    }
}
