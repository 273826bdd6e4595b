/*
 * Gives every offer wall page one fixed order of setup. The subclass's layout is inflated in
 * onCreateView. Once the view exists, initView receives it and then initData runs, so data loading
 * can rely on views already being bound.
 */
package net.youmi.overseas.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the offer wall's pages: inflates the layout, then runs initView and initData.
 */
public abstract class YoumiBaseFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract void initView(View v);

    public abstract void initData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }
}
