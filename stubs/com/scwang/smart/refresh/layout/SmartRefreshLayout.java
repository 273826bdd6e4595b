/*
 * Stand-in: SmartRefreshLayout under the scrambled member names the code uses (the served
 * refresh-layout-kernel holds this very class name with other members, so it cannot sit beside it).
 * Pull-to-refresh is handed on to the served SwipeRefreshLayout; load-more fires when the list
 * inside is scrolled to its end. e0/f0 = refresh/load-more listeners, F = load-more enabled,
 * b0 = load-more switched manually, k() = finishRefresh, i() = finishLoadMore, h() = autoRefresh.
 */
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout {
    public Runnable e0;
    public Runnable f0;
    public boolean F;
    public boolean b0;
    public boolean loadingMore;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(() -> {
            if (e0 != null) {
                e0.run();
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (F && !loadingMore && !isRefreshing() && f0 != null && !view.canScrollVertically(1)) {
                        loadingMore = true;
                        f0.run();
                    }
                }
            });
        }
    }

    public void k() {
        setRefreshing(false);
    }

    public void i() {
        loadingMore = false;
    }

    public void h() {
        setRefreshing(true);
        if (e0 != null) {
            e0.run();
        }
    }
}
