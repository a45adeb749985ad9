/*
 * Fixes the setup order for subclasses: the layout id from getLayoutResId is inflated in
 * onCreateView, then onViewCreated calls initViews followed by loadData. Because of that order,
 * loadData can rely on the fields that initViews sets.
 */
package com.edu.message.ui.preview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 说明 :Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // context is kept from onAttach and used by onCreateView to get an inflater; it stays null
        // until the fragment is attached.
        this.context = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to container to the fragment manager.
        return LayoutInflater.from(context).inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        loadData();
    }

    protected abstract int getLayoutResId();

    /**
     * 初始化控件
     */
    protected abstract void initViews(View view);

    /**
     * 加载数据
     */
    protected abstract void loadData();

    protected <T extends View> T findView(int id) {
        // Works only after onCreateView has returned a view; the unchecked cast means a wrong T
        // fails with ClassCastException at the caller's assignment.
        return (T) getView().findViewById(id);
    }
}
