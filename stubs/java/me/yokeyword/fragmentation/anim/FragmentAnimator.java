// Stand-in for Fragmentation's me.yokeyword.fragmentation.anim.FragmentAnimator (not served): the animation
// resources of a fragment transaction; 0 is none.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
    public final int enter;
    public final int exit;
    public final int popEnter;
    public final int popExit;

    public FragmentAnimator() {
        this(0, 0, 0, 0);
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }
}
