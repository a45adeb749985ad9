/*
 * Sets offsets on grid cells so each cell gets spacing on its sides and every row after the first
 * gets top spacing; it does nothing under any other layout manager.
 */
package com.edu.framework.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager
        if (manager is GridLayoutManager) {
            val span = parent.layoutManager as GridLayoutManager
            val count = span.spanCount
            val itemNumber = parent.getChildAdapterPosition(view)
            val widthTotal = (count + 1) * spacing
            val itemWidth = widthTotal / count
            val column = itemNumber % count
            // With spacing 10 and 3 columns, itemWidth is 13, so left/right come out as 10/3, 7/6
            // and 4/9 and each cell gives up 13 in total.
            outRect.left = spacing * (column + 1) - itemWidth * column
            outRect.right = itemWidth * (column + 1) - spacing * (column + 1)
            if (itemNumber >= count) {
                outRect.top = spacing
            }
        }
    }
}
