// Stand-in for Fragmentation's me.yokeyword.fragmentation.ISupportActivity (not served): an activity whose
// fragment stack a SupportActivityDelegate runs.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    FragmentAnimator getFragmentAnimator();

    FragmentAnimator onCreateFragmentAnimator();

    /** Back pressed with no fragment taking it. */
    void onBackPressedSupport();
}
