/*
 * Binds a PaperResultVo to a practice-record row: the date in yyyy-MM-dd form with no clock time,
 * the score rate, exercise count and time used. It registers the whole row and each statistic for
 * child clicks.
 */
package com.edu.review.ui.subjectlevel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.framework.util.DateUtil
import com.edu.framework.util.DurationFormatUtil
import com.edu.framework.view.SpannableTextView
import com.edu.review.ResourceIds
import com.edu.review.model.http.bean.PaperResultVo

class PracticeRecordAdapter(list: List<PaperResultVo>?) :
    BaseQuickAdapter<PaperResultVo, BaseViewHolder>(com.edu.review.Layout.item_practice_record_layout, list) {

    override fun convert(helper: BaseViewHolder?, item: PaperResultVo?) {
        val createDate = item?.createDate?.toLong()
        helper?.setText(ResourceIds.tvTime, createDate?.let { DateUtil.formatDateTime(it, "yyyy-MM-dd") })
        // The elvis fallbacks make a missing scoreRate or exerciseCount show "0", not the text
        // "null" that PastPapersResultAdapter produces for the same data.
        helper?.getView<SpannableTextView>(ResourceIds.sProgress)?.setSecondaryText(item?.scoreRate ?: "0")
        helper?.getView<SpannableTextView>(ResourceIds.sCount)
            ?.setSecondaryText(item?.exerciseCount ?: "0")
        // A null time skips formatting, and "0" is shown instead.
        val usedTime = item?.time?.let { DurationFormatUtil.formatLongMinutesToHours(it.toLong()) }
        helper?.getView<SpannableTextView>(ResourceIds.sUsedTime)
            ?.setSecondaryText(usedTime ?: "0")

        // 点击事件
        helper?.addOnClickListener(ResourceIds.pushItemView)
        // Together with pushItemView above, these views send their taps to the adapter's
        // item-child click listener, which can use the view id to tell a row tap from a statistic
        // tap.
        helper?.addOnClickListener(ResourceIds.sProgress)
        helper?.addOnClickListener(ResourceIds.sCount)
        helper?.addOnClickListener(ResourceIds.sUsedTime)
    }

}
