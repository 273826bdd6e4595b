/*
 * Shows the user's withdrawal history: onCreate shows a progress dialog and requests the list
 * through ServerConfig.loadConfig. The callback either fills the ListView or shows the error as a
 * toast, and the dialog is dismissed in both cases.
 */
package app.dalvavia.com.account;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import app.listeners.HistoryItemClickListener;
import app.listeners.ViewClickListener;
import app.network.WithdrawalHistoryLoader;
import app.network.ServerConfig;
import callbacks.ApiCallbackAdapter;
import referral.ScreenUtils;

/**
 * The user's withdrawals (gift redemptions) from the server; a row's text opens as a notice.
 */
public class wHistory extends BaseAppCompat {
    public ListView listView;
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history);
        listView = findViewById(R.id.history_list);
        // The click listener is set before any adapter exists; rows become clickable once onList
        // supplies one.
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
        findViewById(R.id.history_back).setOnClickListener(new ViewClickListener(this, 5));
        loadingDialog = ScreenUtils.createProgressDialog(this);
        loadingDialog.show();
        ServerConfig.loadConfig(this, new WithdrawalHistoryLoader(this, new ApiCallbackAdapter() {
            @Override
            public void onList(ArrayList<HashMap<String, String>> list) {
                loadingDialog.dismiss();
                ArrayAdapter<String> rows = new ArrayAdapter<>(wHistory.this, android.R.layout.simple_list_item_1);
                // Each row shows the string form of its map's values, e.g. values 10 and done
                // print as "[10, done]"; the order follows HashMap iteration, so it isn't fixed.
                for (HashMap<String, String> row : list) rows.add(String.valueOf(row.values()));
                // Each onList call replaces the adapter, so the list shows only the latest answer.
                listView.setAdapter(rows);
            }

            @Override
            public void onError(int code, String message) {
                loadingDialog.dismiss();
                Toast.makeText(wHistory.this, message, Toast.LENGTH_LONG).show();
            }
        }));
    }
}
