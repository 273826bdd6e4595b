/*
 * Loads gift categories from the server, shows one button per category and lists the chosen
 * category's gifts; tapping a gift opens a dialog asking for the destination account and then
 * sends the request. onCreate shows the progress dialog and starts the list request through
 * ServerConfig.loadConfig with a GiftCallback; submit reuses that same dialog and a new
 * GiftCallback for the send. showCategories reads the categories field, so it can run only after
 * that field is filled. The static summary and requestParams outlive any one screen, and
 * handleSuccess copies the summary's balance into Home.balance.
 */
package app.dalvavia.com.account;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.dalvavia.com.Home;
import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import app.listeners.BoundAction;
import app.listeners.ClickDispatcher;
import app.listeners.GiftCallback;
import app.listeners.GiftItemClickListener;
import app.network.GiftRequestHandler;
import app.network.ServerConfig;
import callbacks.ApiCallbackAdapter;
import listeners.ScreenClickListener;
import listeners.NavigationClickListener;
import network.GiftListRequest;
import referral.ScreenUtils;

/**
 * Gifts: categories from the server (the last entry is the summary), each holding its gifts
 * ("items", split on ";;"); a gift asks for the account to send it to, then the request goes out.
 */
public class Gift extends BaseAppCompat {
    /**
     * Static, so it outlives this screen; on success, its "balance" entry (when present) becomes
     * Home.balance.
     */
    public static HashMap<String, String> summary;
    /**
     * Static; each submit overwrites the "gift" and "account" keys, so it only ever holds the
     * latest request.
     */
    public static HashMap<String, String> requestParams = new HashMap<>();
    /**
     * Null until filled; showCategories dereferences it, so calling that earlier throws
     * NullPointerException.
     */
    public ArrayList<HashMap<String, String>> categories;
    public Dialog progressDialog, retryDialog, dialog;
    public GiftAdapter adapter;
    public LinearLayout categoryRow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift);
        categoryRow = findViewById(R.id.gift_categories);
        RecyclerView list = findViewById(R.id.gift_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no category, so getItemCount returns 0 and the list is empty
        // until a category is chosen.
        adapter = new GiftAdapter();
        list.setAdapter(adapter);
        findViewById(R.id.gift_back).setOnClickListener(new ScreenClickListener(this, 1));
        findViewById(R.id.gift_history).setOnClickListener(new ClickDispatcher(this, 0));
        // Created once and shared by the initial load and every submit; handleSuccess dismisses
        // it.
        progressDialog = ScreenUtils.createProgressDialog(this);
        progressDialog.show();
        ServerConfig.loadConfig(this, new GiftListRequest(this, new GiftCallback(this)));
    }

    public void showCategories() {
        // The row is rebuilt from scratch, so a repeated call doesn't add duplicate buttons; each
        // button carries its index i for GiftItemClickListener.
        categoryRow.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            Button button = new Button(this);
            button.setText(categories.get(i).get("name"));
            button.setOnClickListener(new GiftItemClickListener(this, i));
            categoryRow.addView(button);
        }
        // performClick fires the first button's listener as if tapped, so the first category shows
        // without user input; the isEmpty check keeps getChildAt(0) from returning null.
        if (!categories.isEmpty()) categoryRow.getChildAt(0).performClick();
    }

    /** Asks where the gift goes; its send button submits through BoundAction. */
    public void confirm(String gift) {
        // The dialog field is replaced on each call, so it always refers to the most recently
        // opened gift.
        dialog = ScreenUtils.createDialog(this, R.layout.gift_dialog, 0.9f);
        ((TextView) dialog.findViewById(R.id.gift_dialog_title)).setText(gift);
        EditText account = dialog.findViewById(R.id.gift_dialog_input);
        dialog.findViewById(R.id.gift_dialog_cancel).setOnClickListener(new NavigationClickListener(this, 2));
        dialog.findViewById(R.id.gift_dialog_send).setOnClickListener(v -> {
            // Only the length is checked: an empty field gets an error and the dialog stays open,
            // but whitespace-only text passes and is sent untrimmed.
            if (account.getText().length() == 0) {
                account.setError(getString(R.string.gift_account_empty));
            } else {
                new BoundAction(new SendAction(this), gift, account.getText().toString()).onAction();
            }
        });
        dialog.show();
    }

    public void submit(String gift, String account) {
        progressDialog.show();
        // The parameters are recorded in the static map before the request starts, so they stay
        // readable while it runs.
        requestParams.put("gift", gift);
        requestParams.put("account", account);
        ServerConfig.loadConfig(this, new GiftRequestHandler(this, gift, account, new GiftCallback(this)));
    }

    public void handleSuccess(String message) {
        progressDialog.dismiss();
        // Home.balance changes only when a summary exists and holds a balance; otherwise it keeps
        // its value.
        if (summary != null && summary.get("balance") != null) Home.balance = summary.get("balance");
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** Bound to a gift's send button. */
    public static final class SendAction extends ApiCallbackAdapter {
        public final Gift gift;

        public SendAction(Gift gift) {
            this.gift = gift;
        }
    }

    /** The gifts of the chosen category. */
    public final class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public HashMap<String, String> category;
        public ArrayList<String> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            // Items are split lazily on the first count while the list is empty, e.g. "A;;B;;C"
            // gives three rows; once items is filled, a new category has no effect here unless
            // items is emptied again.
            if (items.isEmpty() && category != null && category.get("items") != null) {
                items = new ArrayList<>(Arrays.asList(category.get("items").split(";;")));
            }
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Button row = new Button(parent.getContext());
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, so an empty anonymous subclass wraps the plain full-width
            // Button row.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String gift = items.get(position);
            ((Button) holder.itemView).setText(gift);
            // The lambda captures this row's gift string; rebinding a recycled row replaces the
            // listener with one for its new gift.
            holder.itemView.setOnClickListener(v -> confirm(gift));
        }
    }
}
