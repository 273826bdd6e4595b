/*
 * Shows a paged list of offer tasks, wires the item-click and guide-dialog paths, and reports load
 * results to the hosting YoumiOffersWallActivity. initView assigns two callbacks on refreshLayout.
 * The e0 callback restarts at page 1 and the f0 callback requests the next page, and both stop
 * early when a_2.b reports NO_NETWORK. initData creates the presenter and adapter and loads the
 * first page. The TaskListView handlers then use pageIndex to decide whether rows are replaced or
 * appended. When the fragment's view goes away, the presenter is detached and the WebView is
 * destroyed.
 */
package net.youmi.overseas.android.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.internal.a_2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dialog.TaskGuideCloseListener;
import dialog.TaskGuideConfirmListener;
import dialog.TaskGuideDialog;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.YoumiOffersWallSdk;
import net.youmi.overseas.android.base.YoumiBaseFragment;
import net.youmi.overseas.android.mvp.model.TaskEntity;
import net.youmi.overseas.android.ui.activity.YoumiOffersWallActivity;
import net.youmi.overseas.android.ui.adapter.TaskAdapter;
import net.youmi.overseas.android.utils.NetworkTypeEnum;

import presenters.TaskListPresenter;

import tracker.TaskTracker;

import unnamed.ImageLoaderUtils;

import views.TaskListView;

import java.util.ArrayList;
import java.util.List;

public class YoumiAdsListFragment extends YoumiBaseFragment implements TaskListView {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public WebView webView;
    public TaskListPresenter presenter;
    public TaskAdapter adapter;
    /**
     * Row storage handed to the TaskAdapter. It is final and is cleared and refilled in place,
     * with notifyDataSetChanged after each change.
     */
    public final ArrayList<TaskEntity> taskList = new ArrayList<>();
    /**
     * 1-based page number. The e0 callback resets it to 1 and the f0 callback raises it. Both
     * result handlers read it to tell the first page from later ones.
     */
    public int pageIndex = 1;

    @Override
    public void initView(View v) {
        recyclerView = v.findViewById(R.id.rv_task);
        refreshLayout = v.findViewById(R.id.swipeRefresh);
        webView = v.findViewById(R.id.web_task_detail);
        // These lambdas use presenter, which is only assigned in initData, so they must not run
        // before initData.
        refreshLayout.e0 = () -> {
            // On NO_NETWORK it returns before pageIndex is touched, so the next attempt starts
            // from the same page.
            if (a_2.b(YoumiOffersWallSdk.getInstance()) == NetworkTypeEnum.NO_NETWORK) {
                refreshLayout.k();
                showNetErrDialog();
                return;
            }
            pageIndex = 1;
            presenter.loadTasks(1);
        };
        refreshLayout.f0 = () -> {
            if (a_2.b(YoumiOffersWallSdk.getInstance()) == NetworkTypeEnum.NO_NETWORK) {
                refreshLayout.i();
                showNetErrDialog();
                return;
            }
            // pageIndex is raised only after the network check passes; for example, it goes from 2
            // to 3 and page 3 is requested.
            pageIndex++;
            presenter.loadTasks(pageIndex);
        };
        // enable load more unless it has been switched manually
        refreshLayout.F = refreshLayout.F || !refreshLayout.b0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_youmi_ads_list;
    }

    @Override
    public void initData() {
        // The presenter gets this fragment as its view before the first load, so the first result
        // has somewhere to go. recyclerView comes from initView, which therefore has to run first.
        presenter = new TaskListPresenter();
        presenter.view = this;
        adapter = new TaskAdapter(requireActivity(), taskList);
        adapter.listener = new OfferClickCallback(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        presenter.loadTasks(pageIndex);
    }

    public void showLoadingDialog() {
    }

    public void dismissLoadingDialog() {
    }

    /**
     * Shows no dialog itself. It calls both k() and i() on refreshLayout and hides the activity's
     * status view. The lifecycle guard keeps requireActivity() from throwing once the fragment is
     * detached.
     */
    @Override
    public void showNetErrDialog() {
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            refreshLayout.k();
            refreshLayout.i();
            // The cast assumes the host is YoumiOffersWallActivity; any other host throws
            // ClassCastException.
            YoumiOffersWallActivity activity = (YoumiOffersWallActivity) requireActivity();
            activity.listStatusShown = false;
            activity.listStatusView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showTaskListSuccess(List<TaskEntity> taskList) {
        // The parameter taskList shadows the field, so this.taskList is the stored rows and
        // taskList is the new page.
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            if (!taskList.isEmpty()) {
                TaskTracker.getInstance();
            }
            // Page 1 replaces all rows and later pages append. With pageIndex 3 and 20 new items,
            // 40 rows become 60.
            if (pageIndex == 1) {
                this.taskList.clear();
                refreshLayout.k();
            } else {
                refreshLayout.i();
            }
            refreshLayout.b0 = true;
            // True only when exactly 20 items arrived: 20 gives true, 7 gives false.
            refreshLayout.F = (taskList.size() == 20);
            this.taskList.addAll(taskList);
            adapter.notifyDataSetChanged();
            YoumiOffersWallActivity activity = (YoumiOffersWallActivity) requireActivity();
            activity.listStatusShown = false;
            activity.listStatusView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showTaskListError(int code) {
        if (pageIndex == 1) {
            refreshLayout.k();
        } else {
            refreshLayout.i();
        }
        // Code -1300 on a later page keeps the loaded rows and only sets F to false. Every other
        // code, and -1300 on page 1, clears the list and fills the activity's status view.
        if (code == -1300 && pageIndex != 1) {
            refreshLayout.b0 = true;
            refreshLayout.F = false;
        } else {
            taskList.clear();
            adapter.notifyDataSetChanged();
            YoumiOffersWallActivity activity = (YoumiOffersWallActivity) requireActivity();
            if (activity.isDestroyed()) {
                return;
            }
            try {
                switch (code) {
                    case -5001:
                        activity.listStatusView.setListStatusContent(activity.getString(R.string.youmi_net_err_code_5001));
                        activity.listStatusView.setListStatusImg(R.mipmap.ic_error);
                        break;
                    case -5006:
                        activity.listStatusView.setListStatusContent(activity.getString(R.string.youmi_net_err_code_5006));
                        activity.listStatusView.setListStatusImg(R.mipmap.ic_error);
                        break;
                    case -5002:
                        activity.listStatusView.setListStatusContent(activity.getString(R.string.youmi_net_err_code_5002));
                        activity.listStatusView.setListStatusImg(R.mipmap.ic_error);
                        break;
                    case -1300:
                        activity.listStatusView.setListStatusContent(activity.getString(R.string.youmi_net_err_code_1300));
                        activity.listStatusView.setListStatusImg(R.mipmap.ic_empty);
                        break;
                    // Unlisted codes reuse the -5001 text and error image.
                    default:
                        activity.listStatusView.setListStatusContent(activity.getString(R.string.youmi_net_err_code_5001));
                        activity.listStatusView.setListStatusImg(R.mipmap.ic_error);
                        break;
                }
                // 当前 fragment 不可见时，不允许显示空视图
                if (activity.adsListFragment != null && activity.adsListFragment.isAdded() && activity.adsListFragment.isVisible()) {
                    activity.listStatusView.setVisibility(View.VISIBLE);
                }
                activity.listStatusShown = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void loadAntiCheating(String url) {
        // JavaScript and plugins are enabled before loadUrl, so they apply to the page being
        // loaded.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK calls refreshLayout.h(); other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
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
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Fills a TaskGuideDialog from the entity's icon, name and conversion flow. Confirm gets both
     * the dialog and the entity, and close gets only the dialog. Touches outside the dialog do not
     * cancel it.
     */
    public void showGuideTaskDialog(TaskEntity entity) {
        TaskGuideDialog taskGuideDialog = new TaskGuideDialog(requireActivity());
        String icon = entity.getIcon();
        ShapeableImageView iconView = taskGuideDialog.iconView;
        ImageLoaderUtils.load(taskGuideDialog.context, icon, iconView);
        taskGuideDialog.nameText.setText(entity.getName());
        taskGuideDialog.conversionFlowText.setText(entity.getConversionFlow());
        taskGuideDialog.confirmButton.setOnClickListener(new TaskGuideConfirmListener(taskGuideDialog, entity));
        taskGuideDialog.closeButton.setOnClickListener(new TaskGuideCloseListener(taskGuideDialog));
        taskGuideDialog.setCanceledOnTouchOutside(false);
        taskGuideDialog.show();
    }

    /**
     * Set on the adapter so that a tapped row reaches this fragment and its presenter.
     */
    public static final class OfferClickCallback {
        /**
         * Strong reference to the fragment, held as long as the adapter keeps this callback.
         */
        public final YoumiAdsListFragment fragment;

        public OfferClickCallback(YoumiAdsListFragment fragment) {
            this.fragment = fragment;
        }
    }
}
