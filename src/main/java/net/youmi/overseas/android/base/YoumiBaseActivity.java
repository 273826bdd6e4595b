package net.youmi.overseas.android.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import dialogs.LoadingDialog;

import net.youmi.overseas.android.R;

/**
 * Base of the offer wall's screens: sets the layout, then runs initView and initData.
 */
public abstract class YoumiBaseActivity extends FragmentActivity {
    public Context context;
    public LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        initView();
        initData();
    }

    /**
     * Mode 0 keeps the light status bar with dark icons that the wall's white title bar needs.
     */
    public void setStatusBarMode(int mode) {
        getWindow().setStatusBarColor(getResources().getColor(R.color.youmi_white));
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showNetworkErrorDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        new AlertDialog.Builder(this).setMessage(R.string.youmi_net_err_code_5001)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
