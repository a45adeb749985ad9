/*
 * A collapsible panel made of a header image and title above a RecyclerView of VoucherGroupData
 * rows. A single expandState flag drives three things: the title colour, the header image and
 * whether the list is shown. bindHeader supplies the two header images and collapses the panel. A
 * header click only flips the flag and calls the listener, so the caller must refresh the views,
 * for example through setExpanded.
 */
package com.edu.voucher.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.edu.framework.db.data.voucher.VoucherGroupData
import com.edu.voucher.R
import com.edu.voucher.adapter.VoucherAdapter

class ExpandableRecyclerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var headerView: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var titleView: TextView? = null
    private var expandState = false

    fun getExpandState() = expandState

    /**
     * Both image ids stay 0 until bindHeader or setHeaderImg sets them.
     */
    private var expandedRes: Int = 0
    private var collapsedRes: Int = 0
    private var adapter: VoucherAdapter? = null

    init {
        initView()
    }

    private fun initView() {
        orientation = VERTICAL
        // The layout is inflated with this view as its parent, so the findViewById calls below
        // find its children.
        View.inflate(context, R.layout.layout_expandable_recycler_view, this)
        headerView = findViewById(R.id.header)
        recyclerView = findViewById(R.id.recycler)
        titleView = findViewById(R.id.tvTitle)
        // The adapter starts with no data and is filled later through setData.
        adapter = VoucherAdapter(null)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
    }

    private fun updateExpandState() {
        // Expanded panels get a white title and collapsed ones a dark title.
        titleView?.setTextColor(Color.parseColor(if (expandState) "#FFFFFF" else "#222222"))
        headerView?.setImageResource(if (expandState) expandedRes else collapsedRes)
        recyclerView?.visibility = if (expandState) View.VISIBLE else View.GONE
    }

    fun setExpanded(expand: Boolean) {
        expandState = expand
        updateExpandState()
    }

    /**
     * This replaces only the expanded image and forces the panel open.
     */
    fun setHeaderImg(expandedResId: Int) {
        expandState = true
        expandedRes = expandedResId
        updateExpandState()
    }

    fun bindHeader(expandedResId: Int, collapsedResId: Int, title: String) {
        // Binding always starts the panel collapsed.
        expandState = false
        expandedRes = expandedResId
        collapsedRes = collapsedResId
        titleView?.text = title
        updateExpandState()
    }

    // Only toggles the state; the listener is expected to refresh the views.
    fun setHeaderClickListener(listener: () -> Unit) {
        headerView?.setOnClickListener {
            expandState = !expandState
            listener()
        }
    }

    fun setData(data: List<VoucherGroupData>) {
        // Replaces the adapter's whole data set rather than appending to it.
        adapter?.setNewData(data)
    }
}
