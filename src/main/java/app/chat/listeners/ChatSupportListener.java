/*
 * Handles the replies to the Chat screen's support request. An error dismisses the loading dialog,
 * then either shows a blocked notice for code -1 or shows a toast and closes the screen, with
 * result 6 for code -2. An item may carry a warning, shown in a dialog, and says whether
 * attachments are allowed and up to what size. A list of messages fills the chat, marks it loaded
 * and schedules a refresh. Every callback is ignored once the chat is inactive.
 */
package app.chat.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.dalvavia.com.R;
import app.dalvavia.com.chatsupp.Chat;
import referral.ScreenUtils;
import app.listeners.ClickDispatcher;
import listeners.ActionClickListener;
import app.dispatch.UiActionRunnable;
import callbacks.ApiCallbackAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

public final class ChatSupportListener extends ApiCallbackAdapter {

    public final Chat chat;

    public ChatSupportListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {

        if (!chat.isActive)
            return;


        if (chat.loadingDialog.isShowing()) {
            chat.loadingDialog.dismiss();
        }

        chat.isFetching = false;

        chat.showLoading(false);

        // Code -1 is the only error that doesn't call finish here; every other code ends the
        // activity after its toast.
        if (errorCode == -1) {
            ScreenUtils.showBlockedNotice(chat, errorMessage, true);
        } else if (errorCode == -2) {
            chat.setResult(6);

            Toast.makeText(chat, errorMessage, Toast.LENGTH_LONG).show();

            chat.finish();
        } else {
            Toast.makeText(chat, errorMessage, Toast.LENGTH_LONG).show();

            chat.finish();
        }

    }

    @Override
    public final void onItem(HashMap<String, String> map) {

        if (!chat.isActive)
            return;

        // The warn key must be present, or requireNonNull throws; an empty value means there is no
        // warning to show.
        if (!Objects.requireNonNull(map.get("warn")).isEmpty()) {
            final String warning = map.get("warn");
            //noinspection ConstantConditions
            if (chat.loadingDialog.isShowing())
                chat.loadingDialog.dismiss();
            Dialog dialog = ScreenUtils.createDialog(chat, R.layout.forward_para_layout, 0.7f);
            dialog.findViewById(R.id.actionButton).setOnClickListener(new ClickDispatcher(dialog, 4));
            dialog.findViewById(R.id.contactButton).setOnClickListener(new DialogButtonListener(chat, dialog, 0));

            ((TextView) dialog.findViewById(R.id.numberTextView)).setText(ScreenUtils.fromHtml(warning));
            dialog.show();
        }
        // this flag controls whether the user can send attachments
        if (Objects.equals(map.get("attachment"), "1")) {
            chat.attachButton.setVisibility(View.VISIBLE);
            // attach_size must be present and numeric, or requireNonNull or parseLong throws.
            chat.maxAttachSize = Long.parseLong(Objects.requireNonNull(map.get("attach_size")));
            chat.attachButton.setOnClickListener(new ActionClickListener(this, 8));
        } else {
            // Without attachments, the input's text watcher and record listening are turned off
            // and the plain mic icon is restored.
            chat.attachButton.setVisibility(View.GONE);
            chat.messageInput.removeTextChangedListener(chat.textWatcher);
            chat.recordButton.setListenForRecord(false);
            chat.recordButton.setMicIcon(R.drawable.ic_mic);
        }
    }

    @Override
    public final void onList(ArrayList<HashMap<String, String>> messagesList) {
        if (!chat.isActive)
            return;

        Chat.addMessages(chat, messagesList);

        Chat.handler = new Handler();
        Chat.refreshRunnable = new UiActionRunnable(chat, 3);
        // The refresh runs after a random 5000 to 9999 ms, since nextInt(5000) returns 0 to 4999;
        // each list reply replaces the static handler and runnable.
        Chat.handler.postDelayed(Chat.refreshRunnable, new Random().nextInt(5000) + 5000);

        chat.isFetching = false;
        chat.showLoading(false);

        chat.isLoaded = true;

        if (chat.loadingDialog.isShowing()) {
            chat.loadingDialog.dismiss();
        }

    }
}
