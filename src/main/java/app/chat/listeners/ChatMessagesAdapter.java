/*
 * Binds each message map to a chat_item row. The row shows the "msg" text, or a placeholder when
 * the message's "id" is on the blocked list. The audio control appears only for an unblocked
 * message that has an "audio" value. A long press on any row opens the options dialog, and the
 * report choice replaces it with a confirmation dialog. show records which dialog is current and
 * hooks its dismissal. The blocked list is read once from Home.prefs when the adapter is built, so
 * Home.prefs must be set before then.
 */
package app.chat.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.dalvavia.com.Home;
import app.dalvavia.com.R;
import app.listeners.ViewClickListener;
import listeners.ActionClickListener;
import listeners.NavigationClickListener;

/**
 * The chat's messages. Messages of blocked senders (pref "cblk", ids joined by "||") are shown
 * as hidden; a long press opens the block/report options; an audio row plays through AudioPlayer.
 */
public final class ChatMessagesAdapter extends RecyclerView.Adapter<ChatMessagesAdapter.Holder> {
    public final Context context;
    public final ArrayList<HashMap<String, String>> messages;
    public final InputMethodManager inputManager;
    public String serverUrl = "";
    public final Map<String, String> serverHeaders = new HashMap<>();
    public RecyclerView recyclerView;
    /**
     * Sender ids joined by "||". A sender is tested against "||" + blockedIds, so "12||34||"
     * becomes "||12||34||", which holds "||34||" but not "||3||".
     */
    public String blockedIds;
    /**
     * Set by showOptions before either dialog opens.
     */
    public String selectedId;
    public Dialog optionsDialog, editDialog, dialog, currentDialog;
    /**
     * Names the dialog held in currentDialog: "options" or "report".
     */
    public String currentDialogKey = "";
    public String originalText;
    public EditText input;
    public int playingPosition = -1;

    public ChatMessagesAdapter(Context context, ArrayList<HashMap<String, String>> messages) {
        this.context = context;
        this.messages = messages;
        this.inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.blockedIds = Home.prefs.getString("cblk", "");
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.chat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HashMap<String, String> message = messages.get(position);
        String sender = message.get("id");
        // A message with no "id" is never treated as blocked.
        boolean blocked = sender != null && ("||" + blockedIds).contains("||" + sender + "||");
        holder.text.setText(blocked ? context.getString(R.string.chat_blocked) : message.get("msg"));
        String audio = message.get("audio");
        // Visibility is set on every bind because rows are recycled; a row reused from an audio
        // message would otherwise keep its control showing.
        holder.audio.setVisibility(audio == null || blocked ? View.GONE : View.VISIBLE);
        if (audio != null) {
            // The listener captures this bind's position and audio value.
            holder.audio.findViewById(R.id.recordButton).setOnClickListener(new AudioPlayClickListener(this, position, audio));
        }
        // The long press captures this row's sender, which may be null.
        holder.itemView.setOnLongClickListener(v -> {
            showOptions(sender);
            return true;
        });
    }

    /** Options of a sender's message: block or unblock (ViewClickListener kind 7), report. */
    public final void showOptions(String sender) {
        selectedId = sender;
        optionsDialog = new Dialog(context);
        optionsDialog.setContentView(R.layout.chat_options);
        ((TextView) optionsDialog.findViewById(R.id.block)).setText(("||" + blockedIds).contains("||" + sender + "||") ? R.string.chat_unblock : R.string.chat_block);
        optionsDialog.findViewById(R.id.block).setOnClickListener(new ViewClickListener(this, 7));
        optionsDialog.findViewById(R.id.report).setOnClickListener(v -> {
            // The options dialog closes before the report dialog opens, and show then makes
            // currentDialog point at the report dialog.
            optionsDialog.dismiss();
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.chat_report);
            dialog.findViewById(R.id.report_yes).setOnClickListener(new ActionClickListener(this, 9));
            dialog.findViewById(R.id.report_no).setOnClickListener(new NavigationClickListener(this, 8));
            show(dialog, "report");
        });
        show(optionsDialog, "options");
    }

    private void show(Dialog dialog, String key) {
        currentDialog = dialog;
        currentDialogKey = key;
        // Attached on each show, so the dismissal of every dialog reaches DialogDismissListener
        // with this adapter.
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final View audio;

        public Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.chat_text);
            audio = itemView.findViewById(R.id.chat_audio);
        }
    }
}
