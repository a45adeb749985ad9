/*
 * Builds every ordering of a list by swapping each remaining element into the current position,
 * recursing, and swapping it back. src therefore ends in its original order. Three elements give 6
 * lists, and an empty list gives one empty list.
 */
package app.util.permute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Permutations {
    public static <T> List<List<T>> permute(List<T> src) {
        List<List<T>> res = new ArrayList<>();
        permuteFrom(src, 0, res);
        return res;
    }

    private static <T> List<List<T>> permuteFrom(List<T> src, int from, List<List<T>> res) {
        if (from == src.size()) {
            List<T> temp = new ArrayList<>(src);
            res.add(temp);
        } else {
            for (int i = from; i < src.size(); i++) {
                swap(src, from, i);
                permuteFrom(src, from + 1, res);
                swap(src, from, i);
            }
        }

        return res;
    }

    @SuppressWarnings("unchecked")
    private static void swap(List src, int i, int j) {
        Collections.swap(src, i, j);
    }
}
