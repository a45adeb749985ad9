// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportHelper (not served).
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class SupportHelper {
    private SupportHelper() {
    }

    /** The fragment of this class in the manager (loaded fragments are tagged with their class name). */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        Fragment byTag = fragmentManager.findFragmentByTag(fragmentClass.getName());
        if (fragmentClass.isInstance(byTag)) {
            return (T) byTag;
        }
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != null && fragment.getClass() == fragmentClass) {
                return (T) fragment;
            }
        }
        return null;
    }
}
