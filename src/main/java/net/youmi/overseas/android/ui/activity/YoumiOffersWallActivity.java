package net.youmi.overseas.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.listeners.ClickDispatcher;

import listeners.ActionClickRouter;
import listeners.NavClickRouter;
import listeners.NavigationClickListener;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.base.YoumiBaseActivity;
import net.youmi.overseas.android.ui.fragment.YoumiAdsListFragment;
import net.youmi.overseas.android.ui.fragment.YoumiUserTaskRecordFragment;
import net.youmi.overseas.android.widget.ListStatusView;

import offerwall.OfferwallConfig;

/**
 * The wall: a drawer with the offers page and the records page over fl_content. The drawer's
 * clicks are served by the routers (menu toggles the drawer; offers, records and recommend pick
 * a page or open the link), which use these members. listStatusView is the list's empty view,
 * shown on the offers page while listStatusShown, and recommendLink the link of the recommend
 * item.
 */
public class YoumiOffersWallActivity extends YoumiBaseActivity {
    public Activity activity;
    public DrawerLayout drawerLayout;
    public TextView titleView;
    public TextView navOffers;
    public TextView navRecords;
    public ListStatusView listStatusView;
    public boolean listStatusShown;
    public String recommendLink;
    public YoumiAdsListFragment adsListFragment;
    public YoumiUserTaskRecordFragment recordFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_youmi_offers_wall;
    }

    @Override
    public void initView() {
        setStatusBarMode(0);
        activity = this;
        drawerLayout = findViewById(R.id.drawer_layout);
        titleView = findViewById(R.id.tv_title);
        navOffers = findViewById(R.id.tv_nav_offers);
        navRecords = findViewById(R.id.tv_nav_records);
        listStatusView = findViewById(R.id.ls_status);
        findViewById(R.id.tv_menu).setOnClickListener(new NavigationClickListener(this, 16));
        navOffers.setOnClickListener(new NavClickRouter(this, 23));
        navRecords.setOnClickListener(new ActionClickRouter(this, 16));
        findViewById(R.id.tv_nav_recommend).setOnClickListener(new ClickDispatcher(this, 25));
    }

    @Override
    public void initData() {
        // The wall opens on the offers page.
        selectNavItem(0);
        adsListFragment = new YoumiAdsListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, adsListFragment).commit();
        titleView.setText(getString(R.string.youmi_earn_coins, OfferwallConfig.getInstance().currencyName));
    }

    /**
     * Marks drawer item 0 (offers) or 1 (records) as the selected one.
     */
    public void selectNavItem(int index) {
        navOffers.setSelected(index == 0);
        navRecords.setSelected(index == 1);
    }

    /**
     * The detail screen is started from this activity for its pages, so its result goes on to
     * the offer list and to the record lists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (adsListFragment != null && adsListFragment.isAdded()) {
            adsListFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (recordFragment != null && recordFragment.isAdded()) {
            for (Fragment page : recordFragment.getChildFragmentManager().getFragments()) {
                page.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
