/*
 * Lists the people the user has referred. onCreate shows the loading dialog and starts
 * ReferralHistoryLoader through ServerConfig.loadConfig. When the list arrives, it either switches
 * to the empty-state view or sets a HistoryAdapter on the list view. A load error shows the
 * message and closes the screen. The adapter turns each map into a row with a name, a "Since" line
 * and an avatar loaded by Picasso.
 */
package app.dalvavia.com.account;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;

import callbacks.ApiCallbackAdapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.listeners.ClickDispatcher;

import java.util.ArrayList;
import java.util.HashMap;

import app.network.ReferralHistoryLoader;
import app.network.ServerConfig;

import referral.ScreenUtils;

public class rHistory extends BaseAppCompat {

    public static final int DEFAULT_STATE = 0;
    public Dialog loadingDialog;
    public ListView historyList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.referrals_act);
        loadingDialog = ScreenUtils.createProgressDialog(this);
        loadingDialog.show();

        findViewById(R.id.back_btn).setOnClickListener(new ClickDispatcher(this, 3));
        historyList = findViewById(R.id.history_list);

        ApiCallbackAdapter callback = new ApiCallbackAdapter() {

            @Override
            public void onList(ArrayList<HashMap<String, String>> history) {
                // An empty list hides the ListView and shows no_ref_found, and no adapter is set.
                if (history.size() == 0) {
                    findViewById(R.id.no_ref_found).setVisibility(View.VISIBLE);
                    historyList.setVisibility(View.GONE);
                } else {
                    historyList.setAdapter(new HistoryAdapter(rHistory.this, history));
                }
                // The dialog is dismissed in both branches, after the views are updated.
                loadingDialog.dismiss();
            }

            @Override
            public void onError(int errorCode, String message) {
                loadingDialog.dismiss();
                Toast.makeText(rHistory.this, message, Toast.LENGTH_SHORT).show();
                // The screen closes after the toast, so an error never leaves an empty list
                // showing.
                finish();
            }
        };

        ServerConfig.loadConfig(this, new ReferralHistoryLoader(this, callback));
    }

    public static final class HistoryAdapter extends BaseAdapter {

        public final LayoutInflater inflater;
        public final ArrayList<HashMap<String, String>> items;

        @Override
        public int getCount() {
            // The row count follows the stored list, because the adapter keeps a reference to the
            // caller's list.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused. A new row is inflated without attaching it to parent,
            // because ListView adds it itself.
            View row = convertView;
            if (convertView == null) {
                row = inflater.inflate(R.layout.referb_item, parent, false);
            }
            // The views are looked up again on every call, since no holder is kept on the row.
            ImageView profilePic = row.findViewById(R.id.profile_image);
            TextView nameText = row.findViewById(R.id.referral_name);
            TextView dateText = row.findViewById(R.id.referral_date);

            nameText.setText(items.get(position).get("name"));
            // A missing "date" key shows as "Since null".
            dateText.setText("Since " + items.get(position).get("date"));
            // Loading into a recycled ImageView makes Picasso cancel that view's earlier request.
            // default_avatar shows while loading and ic_user if the image fails.
            RequestCreator requestCreator = Picasso.get().load(items.get(position).get("image"));
            requestCreator.placeholder(R.drawable.default_avatar);
            requestCreator.error(R.drawable.ic_user);
            requestCreator.into(profilePic);
            return row;
        }

        /**
         * The inflater comes from the activity's context, and the list is stored as given.
         */
        public HistoryAdapter(rHistory history, ArrayList<HashMap<String, String>> items) {
            this.inflater = LayoutInflater.from(history);
            this.items = items;
        }
    }
}
