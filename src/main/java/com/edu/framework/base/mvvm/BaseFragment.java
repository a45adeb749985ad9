/*
 * Fragment base that forwards each visibility, animation, result and lifecycle callback to a
 * Fragmentation SupportFragmentDelegate, and builds its view from a layout the subclass picks.
 * onCreateView inflates the layout, binds ButterKnife, then calls initData and initView.
 * onDestroyView releases the ButterKnife binding that onCreateView created. The delegate is
 * created with the fragment itself, so it sees the same instance through every callback.
 */
package com.edu.framework.base.mvvm;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseFragment extends Fragment implements ISupportFragment {
    /**
     * The view returned from onCreateView, kept for subclasses.
     */
    protected View rootView;
    /**
     * Created in onCreateView and released in onDestroyView, so onCreateView must have run before
     * the view is torn down.
     */
    private Unbinder unbinder;

    /**
     * Start-up and state callbacks call super before the delegate. onDestroyView and onDestroy
     * call the delegate before super.
     */
    final SupportFragmentDelegate fragmentationDelegate = new SupportFragmentDelegate(this);

    @Override
    public final boolean isSupportVisible() {
        return fragmentationDelegate.isSupportVisible();
    }

    @Override
    public boolean onBackPressedSupport() {
        return fragmentationDelegate.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return fragmentationDelegate.onCreateFragmentAnimator();
    }

    /**
     * 获取内部的delegate
     *
     * @return 相关处理控制类
     */
    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return fragmentationDelegate;
    }

    @Override
    public void onEnterAnimationEnd(Bundle args) {
        fragmentationDelegate.onEnterAnimationEnd(args);
    }

    @Override
    public void onLazyInitView(Bundle args) {
        fragmentationDelegate.onLazyInitView(args);
    }

    @Override
    public void onSupportVisible() {
        fragmentationDelegate.onSupportVisible();
    }

    /**
     * 转场动画交由delegate创建
     */
    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return fragmentationDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        参数
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        fragmentationDelegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        fragmentationDelegate.onAttach(activity);
        fragmentationDelegate.getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentationDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentationDelegate.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragmentationDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentationDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentationDelegate.onPause();
    }

    @Override
    public void onDestroyView() {
        fragmentationDelegate.onDestroyView();
        // Unbinding happens before super.onDestroyView, so bound view fields are cleared while the
        // view hierarchy still exists.
        unbinder.unbind();
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        fragmentationDelegate.onDestroy();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(inflater,container,savedInstanceState), container, false);
        unbinder =  ButterKnife.bind(this, rootView);
        // Both hooks run after ButterKnife binding, with data initialized before the views are set
        // up.
        initData(savedInstanceState);
        initView();
        return rootView;
    }
    public abstract int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    //让子类感知到方法的调用,初始化数据
    protected abstract void initData(Bundle savedInstanceState);

    //让子类感知到view已经加载完毕
    protected abstract void initView();

    @Override
    public void onSupportInvisible() {
        fragmentationDelegate.onSupportInvisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragmentationDelegate.onHiddenChanged(hidden);
    }

   /**
    * Visibility hint changes reach the delegate after the framework has recorded them.
    */
   @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fragmentationDelegate.setUserVisibleHint(isVisibleToUser);
    }
}
