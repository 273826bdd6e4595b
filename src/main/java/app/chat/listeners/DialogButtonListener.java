package app.chat.listeners;

import android.app.Dialog;
import android.view.View;

import app.dalvavia.com.chatsupp.Chat;

/** A button of the chat's warning dialog; kind 0 closes the dialog and leaves the chat. */
public final class DialogButtonListener implements View.OnClickListener {
    public final Chat chat;
    public final Dialog dialog;
    public final int kind;

    public DialogButtonListener(Chat chat, Dialog dialog, int kind) {
        this.chat = chat;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        chat.finish();
    }
}
