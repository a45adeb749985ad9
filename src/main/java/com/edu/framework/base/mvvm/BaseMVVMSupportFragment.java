/*
 * Adds Fragmentation support to the MVVM fragment base. Each visibility, animation, result and
 * lifecycle callback is forwarded to a SupportFragmentDelegate created with this fragment. View
 * creation, ViewModel wiring and teardown stay in the base class.
 */
package com.edu.framework.base.mvvm;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * @desc mvvm架构的fragment
 */
public abstract class BaseMVVMSupportFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseMVVMFragment<V, VM>
        implements ISupportFragment {

    /**
     * Start-up and state callbacks call super before the delegate; onDestroyView and onDestroy
     * call the delegate before super.
     */
    final SupportFragmentDelegate fragmentationDelegate = new SupportFragmentDelegate(this);

    @Override
    public final boolean isSupportVisible() {
        // Final, so subclasses cannot change how visibility is reported. The delegate works it out
        // from the resume, pause, hidden and hint callbacks forwarded below.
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
        // Transition animations come from the delegate rather than the framework default.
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
        // super runs initWindow before the delegate sees onCreate.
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
        // Delegate state is saved into the same bundle after the fragment's own state.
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
        // The delegate is told before the base class unbinds views, dismisses the dialog and
        // releases the binding.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        fragmentationDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSupportInvisible() {
        fragmentationDelegate.onSupportInvisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden changes reach the delegate after the framework has recorded them.
        fragmentationDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fragmentationDelegate.setUserVisibleHint(isVisibleToUser);
    }
}
