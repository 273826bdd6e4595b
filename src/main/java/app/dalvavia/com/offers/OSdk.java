/*
 * Shows the SDK offers in a two-column grid and opens one when its row is tapped. The rows are not
 * held here: the item count, each bind and each tap read the "offer_sdk" list in the static
 * Offers.offersByType. That list must be filled before the grid lays out and must stay while the
 * grid shows. onCreateView inflates the layout and finds the recycler view, and onViewCreated
 * gives it the grid and the adapter. A tap turns the row's "name" into an activity class in the
 * sdkoffers package under the app's package name, and starts it.
 */
package app.dalvavia.com.offers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;

import app.dalvavia.com.R;
import app.network.PreferenceKeys;

public class OSdk extends Fragment {

    public RecyclerView recyclerView;
    public Context context;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        View view = inflater.inflate(R.layout.fragment_offers, container, false);
        if(context != null) {
            if(getActivity() != null) {
                recyclerView = view.findViewById(R.id.r1);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // With a span count of 2, rows fill the grid two per line: rows 0 and 1 share the first
        // line, rows 2 and 3 the second.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        SdkOffersAdapter adapter = new SdkOffersAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    public final class SdkOffersAdapter extends RecyclerView.Adapter<SdkOffersAdapter.OfferViewHolder> {

        public final LayoutInflater inflater;
        public final String packageName;
        public final String userId;

        /**
         * The package name and user id are read once, when the adapter is built, and every tap
         * reuses them. A user id changed in preferences after that point is not picked up.
         */
        public SdkOffersAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            packageName = context.getPackageName();
            userId = PreferenceKeys.userId(context);
        }

        @NonNull
        @Override
        public final OfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.list_offers, parent, false);
            return new OfferViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull OfferViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public final int getItemCount() {
            // Bind and onClick index this same list by adapter position, so its size is the number
            // of rows. Offers sets the map to null once its last screen is destroyed.
            return Offers.offersByType.get("offer_sdk").size();
        }

        public final class OfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public final TextView titleView;
            public final TextView descriptionView;
            public final ImageView imageView;

            public OfferViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.g);
                descriptionView = itemView.findViewById(R.id.g2);
                imageView = itemView.findViewById(R.id.im);
                // The holder handles taps on the whole row, not only on the title or the image.
                itemView.setOnClickListener(this);
            }

            final void bind(int position) {
                HashMap<String, String> data = Offers.offersByType.get("offer_sdk").get(position);
                // Rows without a "name" are shown blank, since "name" is what onClick turns into
                // an activity class; a recycled row keeps nothing of the offer it showed before.
                if(data.get("name") != null) {
                    titleView.setText(data.get("title"));

                    descriptionView.setText(data.get("desc"));
                    Picasso.get().load(data.get("image")).into(imageView);
                }
                else {
                    titleView.setText(null);
                    descriptionView.setText(null);
                    // Cancelling the pending load stops an image still downloading for the row's
                    // previous offer from landing on the blanked row.
                    Picasso.get().cancelRequest(imageView);
                    imageView.setImageDrawable(null);
                }
            }

            @Override
            public final void onClick(View v) {
                try {
                    int position = getAbsoluteAdapterPosition();
                    // A row being removed or rebound has no position, and the tap is ignored.
                    if(position == RecyclerView.NO_POSITION) return;
                    // Each SDK offer is opened by an activity named after it in the sdkoffers package
                    String className = packageName + ".sdkoffers." + Offers.offersByType.get("offer_sdk").get(position).get("name");
                    // A "name" of Foo resolves to <package>.sdkoffers.Foo. If no such class
                    // exists, Class.forName throws ClassNotFoundException, and the catch shows a
                    // toast instead of starting anything.
                    Class<?> sdkOffer = Class.forName(className);
                    // The started activity gets the user id under "user" and the whole offer row
                    // under "info", passed as a Serializable HashMap.
                    startActivity(new Intent(context, sdkOffer).putExtra("user", userId)
                            .putExtra("info", Offers.offersByType.get("offer_sdk").get(position)));
                }
                catch (ClassNotFoundException e) {
                    Toast.makeText(context, context.getString(R.string.ntr), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
