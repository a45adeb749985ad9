/*
 * Stacks one ExpandableRecyclerView per CoursesKpVo and makes them behave as an accordion.
 * Clicking a header collapses every panel and leaves only the clicked one in its toggled state. An
 * expanded panel gets weight 1 so it takes the remaining height. mList keeps the panels in
 * creation order, and updateExpandedData relies on that order matching the list it receives,
 * refreshing only the open panel's rows.
 */
package com.edu.voucher.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.edu.voucher.R
import com.edu.voucher.storage.VoucherDataStore
import com.edu.voucher.model.http.api.bean.CoursesKpVo

class FixedExpandableContainer(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Position i here is paired with element i of the course list in updateExpandedData.
     */
    private lateinit var mList: MutableList<ExpandableRecyclerView>
    private lateinit var lyItem: LinearLayout

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.layout_fixed_expandable_content, this)
        mList = mutableListOf()
        orientation = VERTICAL
    }

    fun setVoucherModule(coursesKpVo: List<CoursesKpVo>, mContext: Context) {
        lyItem = findViewById(R.id.lyItem)
        lyItem.removeAllViews()
        for (entity in coursesKpVo) {
            val panel = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_expandable_view, null, false) as ExpandableRecyclerView
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            params.bottomMargin = 10
            lyItem.addView(panel, params)
            mList.add(panel)
            panel.setHeaderClickListener { expandOnly(panel) }

            // This is called after the click listener is attached, and it still resets the panel
            // to collapsed.
            panel.bindHeader(R.drawable.img_settlement_e, R.drawable.img_settlement_s, entity.name)
            // When conversion yields null, the panel keeps its empty adapter.
            VoucherDataStore.toVoucherGroups(entity.subKpList)?.let {
                panel.setData(it)
            }
        }
    }

    fun updateExpandedData(coursesKpVo: List<CoursesKpVo>) {
        if (mList.size >= 1) {
            for (i in mList.indices) {
                // With three panels and only the second open, only coursesKpVo[1] is converted and
                // loaded.
                if (mList[i].getExpandState()) {
                    VoucherDataStore.toVoucherGroups(coursesKpVo[i].subKpList)?.let {
                        mList[i].setData(it)
                    }
                }
            }
        }
    }

    // Collapses every panel, then restores the clicked panel's toggled state.
    private fun expandOnly(panel: ExpandableRecyclerView?) {
        // The header click has already flipped the flag, so this is the new state. A collapsed
        // panel reads true and ends up open alone; an open panel reads false and everything
        // closes.
        val expandState = panel?.getExpandState() ?: false
        for (view in mList) {
            view.setExpanded(false)
            applyWeight(view)
        }
        applyWeight(panel?.apply { setExpanded(expandState) })
    }

    // An expanded panel fills the remaining height, a collapsed one wraps its content.
    private fun applyWeight(panel: ExpandableRecyclerView?) {
        if (panel != null && panel.getExpandState()) {
            // In a vertical LinearLayout, height 0 with weight 1 makes the panel take whatever
            // height is left.
            panel.layoutParams.height = 0
            (panel.layoutParams as LayoutParams).weight = 1f
        } else {
            panel?.layoutParams?.height = LayoutParams.WRAP_CONTENT
            (panel?.layoutParams as LayoutParams).weight = 0f
        }
    }
}
