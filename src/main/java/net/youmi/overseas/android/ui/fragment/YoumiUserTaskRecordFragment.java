/*
 * Hosts two record pages in a ViewPager, with page 0 built for status 1 and page 1 for status 2,
 * and keeps two text tabs in step with the current page. Tapping a tab styles it and moves the
 * pager, while swiping runs onPageSelected, which applies the same styling. Either path ends with
 * one tab selected in youmi_black_21 and the other unselected in youmi_gray_92.
 */
package net.youmi.overseas.android.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.base.YoumiBaseFragment;
import net.youmi.overseas.android.ui.adapter.VpAdapter;

public class YoumiUserTaskRecordFragment extends YoumiBaseFragment {

    public TextView ongoingTab;
    public TextView rewardedTab;
    public ViewPager viewPager;

    @Override
    public void initView(View v) {
        ongoingTab = v.findViewById(R.id.tv_ongoing);
        rewardedTab = v.findViewById(R.id.tv_rewarded);
        viewPager = v.findViewById(R.id.vp_record);
        ongoingTab.setOnClickListener(view -> {
            // Tapping the tab that is already selected does nothing.
            if (ongoingTab.isSelected()) {
                return;
            }
            ongoingTab.setSelected(true);
            ongoingTab.setTextColor(getResources().getColor(R.color.youmi_black_21));
            rewardedTab.setSelected(false);
            rewardedTab.setTextColor(getResources().getColor(R.color.youmi_gray_92));
            viewPager.setCurrentItem(0);
        });
        rewardedTab.setOnClickListener(view -> {
            if (rewardedTab.isSelected()) {
                return;
            }
            rewardedTab.setSelected(true);
            rewardedTab.setTextColor(getResources().getColor(R.color.youmi_black_21));
            ongoingTab.setSelected(false);
            ongoingTab.setTextColor(getResources().getColor(R.color.youmi_gray_92));
            viewPager.setCurrentItem(1);
        });
        // setOnPageChangeListener keeps a single listener and replaces any earlier one.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 styles the rewarded tab; the adapter holds two pages,
                // so in practice this means position 1.
                if (position == 0) {
                    ongoingTab.setSelected(true);
                    ongoingTab.setTextColor(getResources().getColor(R.color.youmi_black_21));
                    rewardedTab.setSelected(false);
                    rewardedTab.setTextColor(getResources().getColor(R.color.youmi_gray_92));
                } else {
                    rewardedTab.setSelected(true);
                    rewardedTab.setTextColor(getResources().getColor(R.color.youmi_black_21));
                    ongoingTab.setSelected(false);
                    ongoingTab.setTextColor(getResources().getColor(R.color.youmi_gray_92));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_youmi_user_task_record;
    }

    @Override
    public void initData() {
        // Status 1 feeds the ongoing page and 2 the rewarded page; each record list picks its
        // empty text from this value.
        YoumiUserTaskRecordListFragment ongoingPage = YoumiUserTaskRecordListFragment.newInstance(1);
        YoumiUserTaskRecordListFragment rewardedPage = YoumiUserTaskRecordListFragment.newInstance(2);
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(ongoingPage);
        list.add(rewardedPage);
        // The child fragment manager ties both pages to this fragment's lifecycle.
        VpAdapter vpAdapter = new VpAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(vpAdapter);
        viewPager.setCurrentItem(0);
        // Tab 0 is styled directly here rather than through the page listener. rewardedTab keeps
        // the look its layout gives it until the first switch.
        ongoingTab.setSelected(true);
        ongoingTab.setTextColor(getResources().getColor(R.color.youmi_black_21));
    }
}
