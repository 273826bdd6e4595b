/*
 * Lists one offer network's offers in a RecyclerView and opens a tapped offer. onCreate sets up
 * the list, then calls load(), which asks ServerConfig for the config and passes OffersCallback
 * with ApiOffersCallback; that reply is expected to fill the list. load and open are overridable,
 * and PPVOffers replaces both to use its own close route and open offers in PPV.
 */
package app.dalvavia.com.offers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import app.dalvavia.com.helper.Surf;
import app.network.OffersCallback;
import app.network.ServerConfig;
import listeners.ClickRouter;

/** The offers of one premium network; a row opens its page in Surf. */
public class APIOffers extends BaseAppCompat {
    /**
     * Kept as a field so the load callback, which gets this activity, can reach the progress view.
     */
    public View progressView;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.api_offers);
        progressView = findViewById(R.id.progress);
        recyclerView = findViewById(R.id.r1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.close).setOnClickListener(new ClickRouter(this, 17));
        // load runs only after the layout manager is set, so a reply that installs an adapter
        // finds a ready list.
        load();
    }

    public void load() {
        ServerConfig.loadConfig(this, new OffersCallback(this, new ApiOffersCallback(this)));
    }

    public void open(HashMap<String, String> offer) {
        // The offer's "url" value becomes Surf's "url" extra; the rest of the offer map is not
        // passed on.
        startActivity(new Intent(this, Surf.class).putExtra("url", offer.get("url")));
    }

    /**
     * Binds rows to the offer maps it is given, keeping the list itself rather than a copy, and
     * calls back through owner so a subclass's open decides what a tap does.
     */
    public static final class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.Holder> {
        public final APIOffers owner;
        public final ArrayList<HashMap<String, String>> offers;

        public OffersAdapter(APIOffers owner, ArrayList<HashMap<String, String>> offers) {
            this.owner = owner;
            this.offers = offers;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent but without attaching it gives the row the parent's layout
            // params; RecyclerView adds the view itself.
            return new Holder(LayoutInflater.from(owner).inflate(R.layout.list_offers, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            HashMap<String, String> offer = offers.get(position);
            holder.title.setText(offer.get("title"));
            holder.description.setText(offer.get("desc"));
            // The listener captures this position's offer; when a recycled holder is bound again
            // it gets a new listener for its new offer.
            holder.itemView.setOnClickListener(v -> owner.open(offer));
        }

        @Override
        public int getItemCount() {
            return offers.size();
        }

        public static final class Holder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final TextView description;

            public Holder(View itemView) {
                super(itemView);
                // The row's two TextViews are looked up once here, so binding does not search the
                // view tree again.
                title = itemView.findViewById(R.id.g);
                description = itemView.findViewById(R.id.g2);
            }
        }
    }
}
