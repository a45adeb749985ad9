/*
 * Binds each voucher group to a row that shows its name and a wrapping set of numbered circles,
 * one per practice. The spacing of the circles depends on the row's measured width. The first bind
 * only schedules that measurement and then refreshes the list. Later binds fill the FlexboxLayout
 * with circles coloured by state, and a tap on one routes to its practice screen.
 */
package com.edu.voucher.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.framework.app.AppContext
import com.edu.framework.db.data.voucher.VoucherGroupData
import com.edu.framework.db.entity.voucher.VoucherPracticeEntity
import com.edu.framework.util.AnimationUtil
import com.edu.voucher.R
import com.google.android.flexbox.FlexboxLayout

class VoucherAdapter(list: MutableList<VoucherGroupData>?) :
    BaseQuickAdapter<VoucherGroupData, BaseViewHolder>(R.layout.item_voucher_content, list) {
    /**
     * The -1 means "not yet measured". Once set, the margin is shared by every row.
     */
    private var itemLeftMargin = -1
    private var columnCount = 5
    private var itemSize = AppContext.getContext().resources.getDimensionPixelOffset(R.dimen.result_item_size)
    private var itemMargin = AppContext.getContext().resources.getDimensionPixelOffset(R.dimen.voucher_item_margin_v)

    /**
     * State 2 gets the right-answer circle, state 3 the wrong-answer circle, and any other value
     * gets the initial circle.
     */
    private fun setStateBackground(v: TextView, vp: VoucherPracticeEntity) {
        when (vp.state) {
            2 -> {
                v.setBackgroundResource(R.drawable.shape_circle_ans_right)
            }
            3 -> {
                v.setBackgroundResource(R.drawable.shape_circle_ans_wrong)
            }
            else -> {
                v.setBackgroundResource(R.drawable.shape_circle_ans_init)
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: VoucherGroupData?) {
        val flContent = helper?.getView<FlexboxLayout>(R.id.flContent)
        helper?.getView<TextView>(R.id.tvTitle)?.apply {
            text = item?.voucherGroupEntity?.groupName
        }
        // Before measurement no circles are drawn. The post runs after layout, when measuredWidth
        // is known, and notifyDataSetChanged rebinds every row through the branch below.
        if (itemLeftMargin < 0) {
            // For example, with width 1000, itemSize 100 and five columns the margin is
            // (1000-500)/6 = 83. With width 400 it would be negative, so it is clamped to 0.
            flContent?.post {
                // Left margin that spreads columnCount items evenly across the measured row width
                itemLeftMargin =
                    Math.max((flContent.measuredWidth - itemSize * columnCount) / (columnCount + 1), 0)
                notifyDataSetChanged()
            }
        }
        if (itemLeftMargin >= 0) {
            // Holders are recycled, so circles from the previously bound group must be cleared
            // before new ones are added.
            flContent?.removeAllViews()
            item?.practices!!.forEach { vp ->
                View.inflate(mContext, R.layout.item_voucher_subject, null).apply {
                    this as TextView
                    layoutParams = FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(itemLeftMargin, itemMargin, 0, itemMargin)
                    }
                    flContent?.addView(this)
                    // The label is the practice's 1-based position, so the third practice shows 3.
                    text = item?.practices?.indexOf(vp)?.plus(1).toString()
                    setStateBackground(this, vp)
                    setOnClickListener {
                        // Navigation starts only in the animation's completion callback, passing
                        // the subject id and the voucher id as a string.
                        AnimationUtil().playBounce(this) {
                            ARouter.getInstance()
                                .build("/subject/VoucherContentActivity")
                                .withString("subjectId", vp.subjectId)
                                .withString("voucherId", vp.id.toString())
                                .navigation()
                        }
                    }
                }
            }
        }
    }
}
