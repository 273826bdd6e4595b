/*
 * Support chat screen: onCreate wires the message list, input, record and emoji buttons and an
 * attachment picker, then sets isFetching and requests the chat by id with ChatSupportListener.
 * sendMessage bundles typed text and picked attachments into messageQueue, and processQueue drains
 * it with one SupportMessageSender request per message; while isFetching is true, messages wait in
 * the queue. onDestroy clears isActive and removes refreshRunnable from the static handler, and
 * SendListener checks isActive before showing errors.
 */
package app.dalvavia.com.chatsupp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aghajari.emojiview.view.AXEmojiPopupLayout;
import com.devlomi.record_view.RecordButton;

import java.util.ArrayList;
import java.util.HashMap;

import app.chat.listeners.ChatMessagesAdapter;
import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import app.listeners.ViewClickListener;
import app.network.PreferenceKeys;
import app.network.ServerConfig;
import app.network.SupportMessageSender;
import callbacks.ApiCallbackAdapter;
import listeners.ScreenClickListener;
import listeners.NavClickRouter;
import network.ChatMessagesRequest;
import referral.ScreenUtils;

/**
 * Support chat: the first load (ChatSupportListener) sets the flags and starts the poll
 * (UiActionRunnable kind 3, ChatLoadListener); a message with its attachments (at most three)
 * is queued and sent (SupportMessageSender) once no load is running.
 */
public class Chat extends BaseAppCompat {
    /**
     * Static, so shared by all Chat instances; onDestroy removes refreshRunnable from it when it
     * is set.
     */
    public static Handler handler;
    public static Runnable refreshRunnable;

    /**
     * isActive is true from onCreate until onDestroy; SendListener checks it before showing a
     * toast.
     */
    public boolean isActive, isFetching, isLoaded;
    public Dialog loadingDialog;
    public String chatId;
    public final ArrayList<HashMap<String, String>> messages = new ArrayList<>();
    /**
     * Each entry holds "msg" as a String and "files" as an ArrayList of Uri.
     */
    public final ArrayList<HashMap<String, Object>> messageQueue = new ArrayList<>();
    /**
     * Attachments picked since the last send; they are copied into the queued message and then
     * cleared.
     */
    public final ArrayList<Uri> attachments = new ArrayList<>();
    public long maxAttachSize;
    public RecyclerView recyclerView;
    public ChatMessagesAdapter adapter;
    public View attachButton, progressView;
    public EditText messageInput;
    public TextView attachText;
    public RecordButton recordButton;
    public ImageView emojiButton;
    public AXEmojiPopupLayout emojiPopup;
    public ActivityResultLauncher<Intent> pickLauncher;

    /** Sending shows the send icon; an empty input goes back to recording. */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // With empty input the button listens for recording and shows the mic; any text turns
            // it into a send button.
            recordButton.setListenForRecord(s.length() == 0);
            recordButton.setMicIcon(s.length() == 0 ? R.drawable.ic_mic : R.drawable.ic_send);
        }
    };

    public interface VoiceRecordListener {
        void onRecordFinished(boolean done);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);
        isActive = true;
        chatId = getIntent().getStringExtra("id");
        recyclerView = findViewById(R.id.messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatMessagesAdapter(this, messages);
        recyclerView.setAdapter(adapter);
        progressView = findViewById(R.id.chat_progress);
        attachButton = findViewById(R.id.attach);
        attachText = findViewById(R.id.attach_count);
        messageInput = findViewById(R.id.message_input);
        messageInput.addTextChangedListener(textWatcher);
        adapter.input = messageInput;
        recordButton = findViewById(R.id.record_button);
        recordButton.setOnClickListener(new ViewClickListener(this, 6));
        emojiButton = findViewById(R.id.emoji_button);
        emojiButton.setOnClickListener(new ScreenClickListener(this, 6));
        emojiPopup = findViewById(R.id.emoji_popup);
        emojiPopup.d.setEditText(messageInput);
        findViewById(R.id.chat_close).setOnClickListener(new NavClickRouter(this, 9));
        // Only an OK result that carries a non-null data Uri is kept, and the count text is
        // updated to match.
        pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                attachments.add(result.getData().getData());
                attachText.setText(String.valueOf(attachments.size()));
            }
        });
        loadingDialog = ScreenUtils.createProgressDialog(this);
        loadingDialog.show();
        // Set before the request, so sendMessage queues rather than sends during the first load.
        isFetching = true;
        showLoading(true);
        // The adapter takes the server URL as it stands at this moment, before loadConfig runs.
        adapter.serverUrl = ServerConfig.serverUrl;
        ServerConfig.loadConfig(this, new ChatMessagesRequest(this, chatId, new app.chat.listeners.ChatSupportListener(this)));
    }

    @Override
    public void onDestroy() {
        isActive = false;
        if (handler != null) {
            // Removing the runnable from the static handler stops a pending refresh from running
            // against a destroyed screen.
            handler.removeCallbacks(refreshRunnable);
        }
        super.onDestroy();
    }

    public final void showLoading(boolean show) {
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void hideEmojiPopup() {
        emojiPopup.setVisibility(View.GONE);
        emojiButton.clearColorFilter();
    }

    /**
     * Appends, refreshes the whole adapter and scrolls to the last item; the emptiness check
     * avoids scrolling to position -1.
     */
    public static void addMessages(Chat chat, ArrayList<HashMap<String, String>> list) {
        chat.messages.addAll(list);
        chat.adapter.notifyDataSetChanged();
        if (!chat.messages.isEmpty()) {
            chat.recyclerView.scrollToPosition(chat.messages.size() - 1);
        }
    }

    /** Queues the typed text with the picked attachments; sent now unless a load is running. */
    public final void sendMessage() {
        // The text is trimmed, so whitespace-only input with no attachments is dropped.
        String text = messageInput.getText().toString().trim();
        if (text.isEmpty() && attachments.isEmpty()) {
            return;
        }
        HashMap<String, Object> message = new HashMap<>();
        message.put("msg", text);
        // A copy, so clearing attachments below doesn't empty the queued list.
        message.put("files", new ArrayList<>(attachments));
        messageQueue.add(message);
        messageInput.setText("");
        attachments.clear();
        // The count text is emptied rather than set to "0".
        attachText.setText("");
        if (!isFetching) {
            processQueue();
        }
    }

    @SuppressWarnings("unchecked")
    public final void processQueue() {
        // Drains the queue oldest first, starting each message's request without waiting for the
        // previous reply.
        while (!messageQueue.isEmpty()) {
            HashMap<String, Object> message = messageQueue.remove(0);
            ArrayList<Uri> files = (ArrayList<Uri>) message.get("files");
            HashMap<String, Object> params = null;
            // Only the first attachment's Uri string goes out as "file", e.g. three picked files
            // send only the first; with none, params stays null.
            if (!files.isEmpty()) {
                params = new HashMap<>();
                params.put("file", files.get(0).toString());
            }
            ServerConfig.loadConfig(this, new SupportMessageSender(this, PreferenceKeys.userId(this),
                    (String) message.get("msg"), params, new SendListener(this)));
        }
    }

    /** The send reply: a sent message comes back with the next poll. */
    public static final class SendListener extends ApiCallbackAdapter {
        public final Chat chat;

        public SendListener(Chat chat) {
            this.chat = chat;
        }

        @Override
        public void onError(int code, String message) {
            // Errors arriving after onDestroy are dropped, and a failed message is not queued
            // again.
            if (chat.isActive) {
                Toast.makeText(chat, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
