/*
 * Fills a past-paper result row from a PaperResultVo with the name, creation time, score rate,
 * exercise count and time used. It then registers the three statistic views for child clicks, so
 * taps on them reach the adapter's item-child click listener instead of its item click listener.
 */
package com.edu.review.ui.subjectlevel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.framework.util.DateUtil
import com.edu.framework.util.DurationFormatUtil
import com.edu.framework.view.SpannableTextView
import com.edu.review.Layout
import com.edu.review.ResourceIds
import com.edu.review.model.http.bean.PaperResultVo

class PastPapersResultAdapter(list: List<PaperResultVo>?) : BaseQuickAdapter<PaperResultVo, BaseViewHolder>(Layout.item_past_papers_result_layout, list) {

    override fun convert(helper: BaseViewHolder?, item: PaperResultVo?) {
        // A null createDate skips formatting, and null is passed to setText.
        val createDate = item?.createDate?.toLong()
        helper?.setText(ResourceIds.tvTitle, item?.paperName)
        helper?.setText(ResourceIds.tvTime, createDate?.let { DateUtil.formatDateTime(it, "yyyy-MM-dd HH:mm") })
        // Through toString(), a null scoreRate or exerciseCount appears as "null" here, not "0".
        helper?.getView<SpannableTextView>(ResourceIds.stProgress)?.setSecondaryText(item?.scoreRate.toString())
        helper?.getView<SpannableTextView>(ResourceIds.stCount)?.setSecondaryText(item?.exerciseCount.toString())
        // time is converted to a Long and formatted by formatLongMinutesToHours; a null time falls
        // back to "0" below.
        val usedTime = item?.time?.let {
            DurationFormatUtil.formatLongMinutesToHours(
                it.toLong()
            )
        }
        helper?.getView<SpannableTextView>(ResourceIds.stUsedTime)?.setSecondaryText(usedTime ?: "0")

        // 点击事件
        helper?.addOnClickListener(ResourceIds.stProgress)
        // These ids must exist in item_past_papers_result_layout, or the helper cannot find the
        // views to attach listeners.
        helper?.addOnClickListener(ResourceIds.stCount)
        helper?.addOnClickListener(ResourceIds.stUsedTime)
    }

}
