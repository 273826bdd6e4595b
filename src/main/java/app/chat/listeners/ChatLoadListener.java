/*
 * Handles the result of loading more chat messages. A list is appended, the fetching flag and
 * spinner are cleared, and any queued messages are then processed. An error only clears the flag
 * and spinner, and both callbacks are ignored once the chat is inactive.
 */
package app.chat.listeners;

import app.dalvavia.com.chatsupp.Chat;
import callbacks.ApiCallbackAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChatLoadListener extends ApiCallbackAdapter {

    public final Chat chat;

    public ChatLoadListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (!chat.isActive)
            return;

        chat.isFetching = false;

        chat.showLoading(false);
    }

    @Override
    public final void onList(ArrayList<HashMap<String, String>> messagesList) {
        if (!chat.isActive)
            return;

        Chat.addMessages(chat, messagesList);

        chat.isFetching = false;

        chat.showLoading(false);

        if (chat.messageQueue.size() > 0)
            chat.processQueue();

    }

}
