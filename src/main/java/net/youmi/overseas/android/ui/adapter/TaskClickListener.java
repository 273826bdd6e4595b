/*
 * Handles a tap on an offer row in two steps. First it builds a signed request URL carrying the
 * task id and, if the presenter's view is attached, hands that URL to the TaskListView. Then it
 * opens the task detail screen for the same id. Nothing happens when the adapter has no listener.
 */
package net.youmi.overseas.android.ui.adapter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import views.TaskListView;

import presenters.TaskPresenter;

import utils.SignUtils;

import api.ApiClient;

import net.youmi.overseas.android.mvp.model.TaskEntity;
import net.youmi.overseas.android.ui.activity.YoumiTaskDetailActivity;

public final class TaskClickListener implements View.OnClickListener {

    public TaskClickListener(TaskAdapter adapter, TaskEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    public final TaskAdapter adapter;
    public final TaskEntity entity;


    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            TaskPresenter presenter = adapter.listener.fragment.presenter;

            long oid = entity.getId();

            presenter.prepare();

            HashMap<String, String> param = new HashMap<>();
            param.put("oid", String.valueOf(oid));

            // The signed map may add entries beyond oid. Its iteration order, which HashMap does
            // not fix, sets the order of the query parameters.
            HashMap<String, String> signParam = SignUtils.sign(param);
            StringBuilder sb = new StringBuilder(ApiClient.baseUrl() + "zz?");
            for (Map.Entry<String, String> entry : signParam.entrySet()) {
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            // Every pair is followed by "&", so the last character is cut off. For oid 42 the URL
            // ends "oid=42" rather than "oid=42&".
            String url = sb.substring(0, sb.length() - 1);

            // The cast assumes the presenter's view is a TaskListView. The check skips the
            // hand-off if the view has detached.
            if (presenter.isViewAttached()) {
                ((TaskListView) presenter.view).loadAntiCheating(url);
            }

            // The detail screen opens whether or not the URL was delivered to the view.
            YoumiTaskDetailActivity.start(adapter.listener.fragment.requireActivity(), entity.getId());
        }
    }

}
