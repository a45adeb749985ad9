// Stand-in for Fragmentation's me.yokeyword.fragmentation.ISupportFragment (not served): a fragment that a
// SupportFragmentDelegate tells when it becomes visible to the user or not.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {
    SupportFragmentDelegate getSupportDelegate();

    /** After the enter transition. */
    void onEnterAnimationEnd(Bundle savedInstanceState);

    /** The first time the fragment is visible to the user. */
    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    FragmentAnimator onCreateFragmentAnimator();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /** True when the fragment took the back press. */
    boolean onBackPressedSupport();
}
