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
 * The wall: a drawer with the offers page (s) and the records page (t) over fl_content. The
 * drawer's clicks are served by the routers (menu toggles the drawer; offers, records and
 * recommend pick a page or open the link), which use these R8-named members:
 * e this screen, f the drawer, g the title, h and l the offers and records items, k(int) the
 * selected item, p the list's empty view, shown on the offers page while v, and w the link of
 * the recommend item.
 */
public class YoumiOffersWallActivity extends YoumiBaseActivity {
    public Activity e;
    public DrawerLayout f;
    public TextView g;
    public TextView h;
    public TextView l;
    public ListStatusView p;
    public boolean v;
    public String w;
    public YoumiAdsListFragment s;
    public YoumiUserTaskRecordFragment t;

    @Override
    public int getLayoutId() {
        return R.layout.activity_youmi_offers_wall;
    }

    @Override
    public void initView() {
        setStatusBarMode(0);
        e = this;
        f = findViewById(R.id.drawer_layout);
        g = findViewById(R.id.tv_title);
        h = findViewById(R.id.tv_nav_offers);
        l = findViewById(R.id.tv_nav_records);
        p = findViewById(R.id.ls_status);
        findViewById(R.id.tv_menu).setOnClickListener(new NavigationClickListener(this, 16));
        h.setOnClickListener(new NavClickRouter(this, 23));
        l.setOnClickListener(new ActionClickRouter(this, 16));
        findViewById(R.id.tv_nav_recommend).setOnClickListener(new ClickDispatcher(this, 25));
    }

    @Override
    public void initData() {
        // The wall opens on the offers page.
        k(0);
        s = new YoumiAdsListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, s).commit();
        g.setText(getString(R.string.youmi_earn_coins, OfferwallConfig.getInstance().currencyName));
    }

    /**
     * Marks drawer item 0 (offers) or 1 (records) as the selected one.
     */
    public void k(int index) {
        h.setSelected(index == 0);
        l.setSelected(index == 1);
    }

    /**
     * The detail screen is started from this activity for its pages, so its result goes on to
     * the offer list and to the record lists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (s != null && s.isAdded()) {
            s.onActivityResult(requestCode, resultCode, data);
        }
        if (t != null && t.isAdded()) {
            for (Fragment page : t.getChildFragmentManager().getFragments()) {
                page.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
