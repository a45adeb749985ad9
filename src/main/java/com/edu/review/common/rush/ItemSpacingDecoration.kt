/*
 * Adds a fixed bottom gap under every item and a left inset only to items at odd layout positions.
 */
package com.edu.review.common.rush

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(private var leftOffset: Int, private var bottomOffset: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = leftOffset
        outRect.bottom = bottomOffset
        val position = parent.getChildLayoutPosition(view)
        // Positions 0, 2 and 4 stay flush left, while 1, 3 and 5 get leftOffset.
        if (position % 2 == 0) {
            outRect.left = 0
        }
    }
}
