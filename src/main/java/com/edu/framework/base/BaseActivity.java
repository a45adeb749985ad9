/*
 * Base activity that inflates the layout a subclass picks and sets it as content. It then binds
 * ButterKnife views to that content and calls initData before initView, so views are bound and
 * data is ready when view setup runs.
 */
package com.edu.framework.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this at the start of onCreate and null before that.
     */
    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // getLayoutId receives the saved state, so a subclass can choose a different layout when
        // the activity is restored.
        View view = View.inflate(this, getLayoutId(savedInstanceState), null);
        setContentView(view);
        //绑定ButterKnife
        ButterKnife.bind(this);
        //让子类初始化数据
        initData(savedInstanceState);
        //让子类初始化view
        initView();

    }
    //获取当前View的布局id
    public abstract int getLayoutId(Bundle savedInstanceState);

    //让子类感知到view已经加载完毕
    protected abstract void initView();

    //让子类感知到方法的调用
    protected abstract void initData(Bundle savedInstanceState);
}
