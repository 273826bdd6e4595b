/*
 * On dismissal, clears the adapter's current dialog reference and resets its dialog key to empty.
 */
package app.chat.listeners;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener{

    public final ChatMessagesAdapter owner;

    public DialogDismissListener(ChatMessagesAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        owner.currentDialog = null;
        owner.currentDialogKey = "";
    }
}
