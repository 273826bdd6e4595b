/*
 * Shows the scratch-card categories and the cards the player holds in each. loadData asks
 * ScratchResultHandler for the data, and LoadCallback stores the image base url and the rows.
 * CategoryAdapter then rebuilds each row's buy button and card buttons from items. The buy and
 * open buttons pass the adapter and the row position to ScratchCostClick and ScratchItemClick, and
 * each result from a launched Scratcher comes back through MultiCallback kind 0.
 */
package app.dalvavia.com.games;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.dalvavia.com.Home;
import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import app.handlers.ScratchCostClick;
import app.handlers.ScratchItemClick;
import app.listeners.MultiCallback;
import app.network.ScratchResultHandler;
import app.network.ServerConfig;
import callbacks.ApiCallbackAdapter;
import referral.ScreenUtils;

/**
 * Scratch-card categories: each row shows its name and cost, a buy button (ScratchCostClick: the
 * buy dialog with quantity + and -) and the cards the player owns ("0", "1", ... as id@rest), each
 * opening the Scratcher (ScratchItemClick). A scratched card (result 8) leaves its row; 10 reloads.
 */
public class ScratcherCat extends BaseAppCompat {
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    public int balance, cost, quantity = 1, itemNumber, selectedPosition;
    public String itemId, scratchId, imageUrl;
    public Dialog buyDialog, retryDialog, progressDialog;
    public TextView nameText, quantityText, infoText, balanceText;
    public CategoryAdapter cardAdapter;
    public ActivityResultLauncher<Intent> scratchLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratcher_cat);
        balanceText = findViewById(R.id.scratch_balance);
        RecyclerView list = findViewById(R.id.scratch_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new CategoryAdapter(this);
        list.setAdapter(cardAdapter);
        // Registered in onCreate, as the Activity Result API requires; every result from a
        // launched Scratcher goes to MultiCallback kind 0.
        scratchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new MultiCallback(this, 0));
        progressDialog = ScreenUtils.createProgressDialog(this);
        loadData();
    }

    public void loadData() {
        progressDialog.show();
        ServerConfig.loadConfig(this, new ScratchResultHandler(this, new LoadCallback()));
    }

    /** The categories' reply: the images' base url, then the rows. */
    public final class LoadCallback extends ApiCallbackAdapter {
        public final ScratcherCat outer = ScratcherCat.this;

        @Override
        public void onSuccess(String url) {
            // Only stores the url; the rows arrive separately through onList.
            imageUrl = url;
        }

        @Override
        public void onList(ArrayList<HashMap<String, String>> rows) {
            progressDialog.dismiss();
            // The adapter reads items on every bind, so replacing the list and then notifying
            // redraws all rows from the new data.
            items = rows;
            // The balance text comes from the shared Home.balance, not from this reply.
            balanceText.setText(Home.balance);
            cardAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(int code, String message) {
            progressDialog.dismiss();
            if (code == -9) {
                // Code -9 creates or reuses the retry dialog with MultiCallback kind 5; any other
                // code shows the server message as a toast.
                retryDialog = ScreenUtils.showRetryDialog(retryDialog, ScratcherCat.this, new MultiCallback(this, 5));
            } else {
                Toast.makeText(ScratcherCat.this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /** The category rows; the owned cards are the row's entries other than its 7 fields. */
    public static final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
        public final ScratcherCat outer;
        public final Context context;

        public CategoryAdapter(ScratcherCat outer) {
            this.outer = outer;
            // The screen itself serves as the context for inflating rows and creating buttons.
            this.context = outer;
        }

        @Override
        public int getItemCount() {
            // Reads outer.items live, so the count follows whichever list LoadCallback stored
            // last.
            return outer.items.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_scratch_cat, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            HashMap<String, String> row = outer.items.get(position);
            holder.name.setText(row.get("name"));
            holder.cost.setText(row.get("cost"));
            // Listeners are set anew on each bind, so a recycled holder acts on its current
            // position.
            holder.buy.setOnClickListener(new ScratchCostClick(this, position));
            // Card buttons from the holder's previous row are removed first, since holders are
            // recycled between rows.
            holder.cards.removeAllViews();
            // A row carries seven fields plus one entry per card, keyed "0", "1" and so on; a row
            // of 10 entries is checked for keys "0" to "2", and a row of 7 or fewer makes no
            // buttons.
            for (int n = 0; n < row.size() - 7; n++) {
                String card = row.get(String.valueOf(n));
                // A missing key skips that index without ending the loop.
                if (card == null) continue;
                Button open = new Button(context);
                open.setText(R.string.scratch_open);
                // The card string is split on "@", so "42@x" gives {"42", "x"} to the click
                // handler along with the row's position.
                open.setOnClickListener(new ScratchItemClick(this, card.split("@"), position));
                holder.cards.addView(open);
            }
        }

        public static final class Holder extends RecyclerView.ViewHolder {
            public final TextView name, cost;
            public final View buy;
            public final LinearLayout cards;

            public Holder(@NonNull View view) {
                super(view);
                name = view.findViewById(R.id.scratch_name);
                cost = view.findViewById(R.id.scratch_cost);
                buy = view.findViewById(R.id.scratch_buy);
                cards = view.findViewById(R.id.scratch_cards);
            }
        }
    }
}
