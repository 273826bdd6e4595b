/*
 * Tab fragment that lists the premium offers. onViewCreated shows a progress dialog and asks
 * ServerConfig for the config with OffersLoadTask and PremiumOffersCallback. PremiumAdapter reads
 * the "offer_premium" list that TabSetup stored in Offers.offersByType and dismisses the progress
 * dialog when it is built. Tapping a row starts APIOffers with the whole offer map as its "info"
 * extra.
 */
package app.dalvavia.com.offers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import app.dalvavia.com.R;
import app.network.OffersLoadTask;
import app.network.ServerConfig;
import referral.ScreenUtils;

/** Tab fragment of the premium offers ("offer_premium"); a row opens its offer list (APIOffers). */
public class OPremium extends Fragment {
    public Dialog dialog;
    public Context context;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is saved here because the adapter and the load call use it later.
        context = getContext();
        View view = inflater.inflate(R.layout.fragment_offers, container, false);
        recyclerView = view.findViewById(R.id.r1);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The dialog has to exist before a PremiumAdapter is built, since that constructor
        // dismisses it.
        dialog = ScreenUtils.createProgressDialog(requireActivity());
        dialog.show();
        // Loading starts only after the list has a layout manager, so the adapter installed by the
        // reply can lay out at once.
        ServerConfig.loadConfig(context, new OffersLoadTask(context, new PremiumOffersCallback(this)));
    }

    /**
     * An inner (non-static) class, so it can use the fragment's dialog, context and startActivity
     * directly.
     */
    public final class PremiumAdapter extends RecyclerView.Adapter<PremiumAdapter.Holder> {
        /**
         * The list is read once, when the adapter is built; TabSetup stores offersByType before it
         * creates this fragment, so the premium list is already in place.
         */
        public final ArrayList<HashMap<String, String>> offers = Offers.offersByType.get("offer_premium");

        public PremiumAdapter() {
            // The end of loading is marked by building the adapter rather than by a separate call,
            // so the progress dialog closes together with the list appearing.
            dialog.dismiss();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.list_offers, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            HashMap<String, String> offer = offers.get(position);
            holder.title.setText(offer.get("title"));
            holder.description.setText(offer.get("desc"));
            // Picasso loads the image in the background and puts it into this holder's ImageView
            // when it arrives.
            Picasso.get().load(offer.get("image")).into(holder.image);
            // The offer map goes as a Serializable extra, because HashMap implements Serializable.
            holder.itemView.setOnClickListener(v -> startActivity(new Intent(context, APIOffers.class).putExtra("info", offer)));
        }

        @Override
        public int getItemCount() {
            return offers.size();
        }

        public final class Holder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final TextView description;
            public final ImageView image;

            public Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.g);
                description = itemView.findViewById(R.id.g2);
                image = itemView.findViewById(R.id.im);
            }
        }
    }
}
