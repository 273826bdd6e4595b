package network;

import app.dalvavia.com.chatsupp.Chat;
import app.network.ApiCallback;

/** The chat's message poll for one chat id (see GameRequest). */
public final class ChatMessagesRequest extends GameRequest {
    public ChatMessagesRequest(Chat context, String chatId, ApiCallback callback) {
        super(context, chatId, callback);
    }
}
