/*
 * Opens the task detail screen for a tapped history record, passing the record's oid and using the
 * activity of the fragment held by the adapter's listener; when the adapter has no listener, taps
 * do nothing.
 */
package net.youmi.overseas.android.ui.adapter;

import android.view.View;

import net.youmi.overseas.android.mvp.model.TaskRecordEntity;
import net.youmi.overseas.android.ui.activity.YoumiTaskDetailActivity;
import net.youmi.overseas.android.ui.fragment.YoumiUserTaskRecordListFragment;

/**
 * Description : 历史记录点击详情
 */
public final class RecordClickListener implements View.OnClickListener {

    public RecordClickListener(TaskRecordAdapter adapter, int position, TaskRecordEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    public final TaskRecordAdapter adapter;
    public final TaskRecordEntity entity;


    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {

            // The fragment comes from the adapter's current listener at click time, so a listener
            // set after binding is still picked up.
            YoumiUserTaskRecordListFragment recordListFragment = adapter.listener.fragment;


            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the tap arrives.
            YoumiTaskDetailActivity.start(recordListFragment.requireActivity(), entity.getOid());
        }
    }

}
