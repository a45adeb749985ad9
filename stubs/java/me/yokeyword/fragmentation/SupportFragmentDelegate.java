// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportFragmentDelegate (not served): follows the
// fragment's lifecycle, hidden state and user-visible hint, and tells the fragment onLazyInitView the first time
// it is visible, then onSupportVisible / onSupportInvisible on each change. Transitions are not animated.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ISupportFragment support;
    private final Fragment fragment;
    private FragmentActivity activity;
    private Bundle savedInstanceState;
    private boolean supportVisible;
    private boolean firstVisible = true;
    private boolean invisibleWhenLeave;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        this.support = support;
        this.fragment = (Fragment) support;
    }

    public void onAttach(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            throw new RuntimeException(activity.getClass().getSimpleName() + " must extends FragmentActivity");
        }
        this.activity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    /**
     * Null here leaves the FragmentManager's own animation, if any, in place, while the library
     * builds the animation from the FragmentAnimator.
     */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        if (!invisibleWhenLeave && isFragmentVisible(fragment) && isParentVisible()) {
            dispatchSupportVisible(true);
        }
        // Since no enter animation is run, onEnterAnimationEnd comes on the next turn of the main
        // looper, and only if the fragment is still added; the library calls it when the enter
        // animation ends.
        MAIN.post(() -> {
            if (fragment.isAdded()) {
                support.onEnterAnimationEnd(savedInstanceState);
            }
        });
    }

    /**
     * Saves nothing, so visibility and hidden state are not kept across recreation, unlike the
     * library, which stores the fragment's hidden state here and restores it on create.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
        if (!firstVisible && !supportVisible && !invisibleWhenLeave && isFragmentVisible(fragment)
                && isParentVisible()) {
            dispatchSupportVisible(true);
        }
    }

    public void onPause() {
        if (supportVisible && isFragmentVisible(fragment)) {
            invisibleWhenLeave = false;
            dispatchSupportVisible(false);
        } else {
            invisibleWhenLeave = true;
        }
    }

    public void onDestroyView() {
        firstVisible = true;
    }

    public void onDestroy() {
    }

    public void onHiddenChanged(boolean hidden) {
        if (!hidden && !fragment.isResumed()) {
            invisibleWhenLeave = false;
            return;
        }
        dispatchSupportVisible(!hidden);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (fragment.isResumed()) {
            dispatchSupportVisible(isVisibleToUser);
        }
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return activity instanceof ISupportActivity
                ? ((ISupportActivity) activity).getFragmentAnimator() : new FragmentAnimator();
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    private void dispatchSupportVisible(boolean visible) {
        if (supportVisible == visible || !fragment.isAdded() || (visible && !isParentVisible())) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (firstVisible) {
                firstVisible = false;
                support.onLazyInitView(savedInstanceState);
            }
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof ISupportFragment && isFragmentVisible(child)) {
                ((ISupportFragment) child).getSupportDelegate().dispatchSupportVisible(visible);
            }
        }
    }

    private static boolean isFragmentVisible(Fragment fragment) {
        return !fragment.isHidden() && fragment.getUserVisibleHint();
    }

    private boolean isParentVisible() {
        Fragment parent = fragment.getParentFragment();
        if (parent == null) {
            return true;
        }
        return parent instanceof ISupportFragment ? ((ISupportFragment) parent).isSupportVisible() : parent.isVisible();
    }
}
