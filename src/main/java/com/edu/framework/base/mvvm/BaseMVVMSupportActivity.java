/*
 * Adds Fragmentation support to the MVVM activity base. Creation, post-creation, destruction, back
 * presses and touch events are routed through a SupportActivityDelegate. It also provides helpers
 * to load a root fragment, pop a fragment, and find fragments by class.
 */
package com.edu.framework.base.mvvm;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseMVVMSupportActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseMVVMActivity<V, VM>
        implements ISupportActivity {
    final SupportActivityDelegate fragmentationDelegate = new SupportActivityDelegate(this);



    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return fragmentationDelegate;
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return fragmentationDelegate.getFragmentAnimator();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return fragmentationDelegate.onCreateFragmentAnimator();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The delegate is set up before super.onCreate, which runs the subclass hooks that may
        // already load fragments.
        fragmentationDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        fragmentationDelegate.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Delegate teardown comes before the base class dismisses the dialog and releases the
        // ViewModel and binding.
        fragmentationDelegate.onDestroy();
        super.onDestroy();
    }

    /**
     * 根据类型查找Fragment
     */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        // Searches the support fragment manager for a fragment of the given class.
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public final void onBackPressed() {
        // Final, so every back press, including the ViewModel's back event in the base class, goes
        // through the delegate. Subclasses customize onBackPressedSupport instead.
        fragmentationDelegate.onBackPressed();
    }

    /**
     * 加入根Fragment
     *
     * @param containerId 容器id
     * @param toFragment  目标Fragment
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        fragmentationDelegate.loadRootFragment(containerId, toFragment);
    }

    @Override
    public void onBackPressedSupport() {
        fragmentationDelegate.onBackPressedSupport();
    }

    /**
     * 触摸事件先交由delegate处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the delegate returns true, the event is consumed and super is not called.
        return fragmentationDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    public void popFragment() {
        fragmentationDelegate.pop();
    }
}
