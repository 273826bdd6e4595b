package dialogs;

/** A dialog's action: what its button runs (a reload, the next round, a send). */
public final class ActionDialog {
    private ActionDialog() {
    }

    public interface OnActionListener {
        void onAction();
    }
}
