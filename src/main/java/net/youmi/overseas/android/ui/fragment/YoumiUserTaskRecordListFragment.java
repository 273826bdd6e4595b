/*
 * Shows one paged list of task records for the status given to newInstance. That status is stored
 * in arguments and read in initData. In initView, the e0 callback restarts at page 1 and the f0
 * callback asks for the next page, and both pass recordStatus to presenter.loadRecords. The
 * TaskRecordListView handlers use pageIndex to choose between replacing and appending rows and to
 * toggle emptyText. onDestroyView detaches the presenter and disposes its disposable.
 */
package net.youmi.overseas.android.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.base.YoumiBaseFragment;
import net.youmi.overseas.android.mvp.model.TaskRecordEntity;
import net.youmi.overseas.android.ui.adapter.TaskRecordAdapter;

import presenters.TaskRecordListPresenter;

import views.TaskRecordListView;

public class YoumiUserTaskRecordListFragment extends YoumiBaseFragment implements TaskRecordListView {
    public static final int DEFAULT_RECORD_STATUS = 0;
    public TaskRecordListPresenter presenter;
    public SmartRefreshLayout refreshLayout;
    public TextView emptyText;
    public RecyclerView recyclerView;
    /**
     * Read from arguments in initData: 1 selects the ongoing empty text, and any other value
     * selects the rewarded one.
     */
    public int recordStatus;
    public final ArrayList<TaskRecordEntity> recordList = new ArrayList<>();
    public TaskRecordAdapter adapter;
    public int pageIndex = 1;

    /**
     * The status goes into the arguments bundle under "recordStatus", which survives fragment
     * re-creation, rather than into a field.
     */
    public static YoumiUserTaskRecordListFragment newInstance(int recordStatus) {
        YoumiUserTaskRecordListFragment fragment = new YoumiUserTaskRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("recordStatus", recordStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View v) {
        recyclerView = v.findViewById(R.id.rv_task_record);
        refreshLayout = v.findViewById(R.id.swipeRefresh);
        emptyText = v.findViewById(R.id.tv_empty);
        // Unlike the ads list, these callbacks do no network check before loading.
        refreshLayout.e0 = () -> {
            pageIndex = 1;
            presenter.loadRecords(pageIndex, recordStatus);
        };
        refreshLayout.f0 = () -> {
            pageIndex++;
            presenter.loadRecords(pageIndex, recordStatus);
        };
        // enable load more unless it has been switched manually
        refreshLayout.F = refreshLayout.F || !refreshLayout.b0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_youmi_task_record_list;
    }

    @Override
    public void initData() {
        // getArguments() returns null for an instance not built through newInstance, and this line
        // then throws.
        recordStatus = getArguments().getInt("recordStatus");
        if (recordStatus == 1) {
            emptyText.setText(R.string.youmi_ongoing_empty_txt);
        } else {
            emptyText.setText(R.string.youmi_rewarded_empty_txt);
        }
        presenter = new TaskRecordListPresenter();
        presenter.view = this;
        adapter = new TaskRecordAdapter(requireActivity(), recordList);
        adapter.listener = new RecordClickCallback(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        presenter.loadRecords(pageIndex, recordStatus);
    }

    public void showLoadingDialog() {

    }

    public void dismissLoadingDialog() {

    }

    @Override
    public void showNetErrDialog() {

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showTaskRecordListSuccess(List<TaskRecordEntity> taskRecordList) {
        if (pageIndex == 1) {
            recordList.clear();
            refreshLayout.k();
        } else {
            refreshLayout.i();
        }
        refreshLayout.b0 = true;
        // True only for exactly 20 records, so a short page such as 12 sets it to false.
        refreshLayout.F = (taskRecordList.size() == 20);
        // An empty later page leaves both the rows and emptyText unchanged. An empty page 1 shows
        // emptyText over the list that was just cleared.
        if (taskRecordList.isEmpty()) {
            if (pageIndex == 1) {
                emptyText.setVisibility(View.VISIBLE);
            }
        } else {
            recordList.addAll(taskRecordList);
            emptyText.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showTaskRecordListError(int code) {
        // A failure on page 1 empties the list and shows emptyText. A failure on a later page
        // keeps the rows already loaded and steps pageIndex back, so the next load asks for it
        // again.
        if (pageIndex == 1) {
            refreshLayout.k();
            recordList.clear();
            adapter.notifyDataSetChanged();
            // Code -5006 switches emptyText to the ongoing text whatever recordStatus is, and a
            // later success does not restore the original text.
            if (code == -5006) {
                emptyText.setText(R.string.youmi_ongoing_empty_txt);
            }
            emptyText.setVisibility(View.VISIBLE);
        } else {
            pageIndex--;
            refreshLayout.i();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK calls refreshLayout.h(); other results are ignored.
            refreshLayout.h();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter from this fragment. Nulling the disposable after dispose makes a
        // repeated teardown skip it.
        presenter.view = null;
        if (presenter.disposable != null) {
            presenter.disposable.dispose();
            presenter.disposable = null;
        }
    }

    /**
     * Set on the adapter so that a tapped record reaches this fragment.
     */
    public static final class RecordClickCallback {
        /**
         * Strong reference to the fragment, held as long as the adapter keeps this callback.
         */
        public final YoumiUserTaskRecordListFragment fragment;

        public RecordClickCallback(YoumiUserTaskRecordListFragment fragment) {
            this.fragment = fragment;
        }
    }
}
