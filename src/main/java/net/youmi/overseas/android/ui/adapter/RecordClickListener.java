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

            // The cast requires listener.target to be a YoumiUserTaskRecordListFragment. Any other
            // target throws ClassCastException.
            YoumiUserTaskRecordListFragment recordListFragment = (YoumiUserTaskRecordListFragment) adapter.listener.target;


            // The detail screen is opened with the record's oid.
            YoumiTaskDetailActivity.start(recordListFragment.requireActivity(), entity.getOid());
        }
    }

}
