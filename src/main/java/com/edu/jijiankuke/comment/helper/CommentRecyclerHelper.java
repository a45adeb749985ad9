/*
 * Declares attach and release calls for a RecyclerView; each method throws a NullPointerException
 * as soon as it is called.
 */
package com.edu.jijiankuke.comment.helper;

import androidx.recyclerview.widget.RecyclerView;

public class CommentRecyclerHelper {
    public void attachTo(RecyclerView recyclerView) {
        throw null;
    }

    public void release() {
        throw null;
    }
}
