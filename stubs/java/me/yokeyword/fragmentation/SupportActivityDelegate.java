// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportActivityDelegate (not served): loads the root
// fragment, hands a back press to the top fragment, else pops the fragment stack or finishes the activity.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final ISupportActivity support;
    private final FragmentActivity activity;
    private FragmentAnimator fragmentAnimator;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new RuntimeException("Must extends FragmentActivity/AppCompatActivity");
        }
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    public void onCreate(Bundle savedInstanceState) {
        fragmentAnimator = support.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator == null ? support.onCreateFragmentAnimator() : fragmentAnimator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        // Returns a FragmentAnimator with all four resources 0, so fragment transactions get no
        // animation by default, unlike the library, whose default is its vertical animator.
        return new FragmentAnimator();
    }

    /** No transition blocks touches here, so the activity always handles them. */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        String tag = fragment.getClass().getName();
        activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** A back press goes to the top visible fragment first. */
    public void onBackPressed() {
        ISupportFragment top = topVisible(activity.getSupportFragmentManager());
        // Only the innermost visible fragment found is asked, and at once; if it declines, the
        // press goes straight to the activity, whereas the library queues the back action and,
        // when a child declines, offers it to each parent fragment in turn.
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        support.onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    public void pop() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            fragmentManager.popBackStack();
        }
    }

    private static ISupportFragment topVisible(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isResumed() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                ISupportFragment child = topVisible(fragment.getChildFragmentManager());
                return child != null ? child : (ISupportFragment) fragment;
            }
        }
        return null;
    }
}
