package app.dalvavia.com.offers;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.dalvavia.com.Home;
import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import callbacks.OfferCallback;
import app.listeners.ClickDispatcher;
import app.listeners.ViewClickListener;
import listeners.ActionClickListener;
import listeners.ScreenClickListener;
import app.network.ContextActionHandler;
import app.network.OffersLoadTask;
import app.network.PreferenceKeys;
import app.network.ServerConfig;
import referral.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hosts the offer tabs. offersByType is static, so the tab fragments and the request callbacks
 * share it through this class.
 */
public class Offers extends BaseAppCompat {

    public Dialog loadingDialog, progressDialog;
    public ViewPager2 viewPager;
    public ArrayList<String> tabTitles;
    public ArrayList<Fragment> fragments;
    public TextView headerView, subtitleView;
    public boolean fetchStarted;
    /**
     * Maps an offer type such as "offer_sdk" or "offer_premium" to its rows. It is set to null
     * when the last Offers screen is destroyed, but not when one is only rotated.
     */
    public static HashMap<String, ArrayList<HashMap<String, String>>> offersByType;
    /** Offers screens created and not yet destroyed, which may all read offersByType. */
    public static int openScreens;
    public static boolean needsReload;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openScreens++;
        // The loading dialog is shown before the layout is set, so it covers the whole offers
        // load.
        progressDialog = ScreenUtils.createProgressDialog(this);
        progressDialog.show();
        setContentView(R.layout.offers);
        headerView = findViewById(R.id.heading);
        subtitleView = findViewById(R.id.coins);
        headerView.setText(Home.balance);
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        loadOffersData();
        findViewById(R.id.homex).setOnClickListener(new ScreenClickListener(this, 18));
        findViewById(R.id.refresh).setOnClickListener(new ClickDispatcher(this, 18));
        findViewById(R.id.trans22).setOnClickListener(new ViewClickListener(this, 20));
        findViewById(R.id.actions).setOnClickListener(new ActionClickListener(this, 18));
    }

    @Override
    public final void onPostResume() {
        // Refetch once when a reload was requested or the balance is not known yet
        if(needsReload || Home.balance.equals("...")) {
            // The flag is cleared even when a fetch has already begun, so one fetch covers any
            // number of requests.
            needsReload = false;
            // fetchStarted stops a second balance fetch from starting on a later resume.
            if(!fetchStarted) {
                fetchStarted = true;
                // Preference keys[21] defaults to true and is sent as "1" or "0".
                String sdkEnabled = Home.preferences.getBoolean(PreferenceKeys.keys[21], true) ? "1" : "0";
                OfferCallback callback = new OfferCallback(this);
                ContextActionHandler handler = new ContextActionHandler(this, sdkEnabled, callback);
                ServerConfig.loadConfig(this, handler);
            }
        }
        else {
            headerView.setText(Home.balance);
        }
        super.onPostResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the static map means anything that reads it after this point gets null, so it
        // is kept while another screen, or the one rotated to, still reads it.
        if(--openScreens == 0 && !isChangingConfigurations()) offersByType = null;
        if(progressDialog != null) {
            if(progressDialog.isShowing()) progressDialog.dismiss();
        }
    }

    private void loadOffersData() {
        if(!progressDialog.isShowing()) progressDialog.show();
        TabSetup callback = new TabSetup(this);
        OffersLoadTask task = new OffersLoadTask(this, callback);
        ServerConfig.loadConfig(this, task);
    }

    @Override
    public final void onBackPressed() {
        // Back first steps to the previous tab and leaves the screen only from tab 0 or before the
        // pager exists.
        if(viewPager != null) {
            if (viewPager.getCurrentItem() == 0) {
                super.onBackPressed();
            }
            else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        }
        else super.onBackPressed();
    }

    public final class OffersPagerAdapter extends FragmentStateAdapter {

        public OffersPagerAdapter(Offers activity) {
            super(activity);
        }

        @Override
        @NonNull
        public final Fragment createFragment(int position) {
            // Returns a new fragment of the kind listed at this position, as the pager asks again
            // for a tab it has destroyed. The list must be filled before the pager uses this
            // adapter.
            return fragments.get(position) instanceof OSdk ? new OSdk() : new OPremium();
        }

        @Override
        public final int getItemCount() {
            return fragments.size();
        }
    }
}
