package ui;

/** A screen's step that closes its progress dialog and shows the reply (Login's reset form, Lotto's result). */
public final class DialogTask {
    private DialogTask() {
    }

    public interface Action {
        void runAction();
    }
}
