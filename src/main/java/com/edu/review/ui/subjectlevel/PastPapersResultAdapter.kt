package com.edu.review.ui.subjectlevel

import c.c.a.c.a.b_2
import c.c.a.c.a.c_2
import com.edu.framework.util.DateUtil
import com.edu.framework.util.TimeUtil
import com.edu.framework.view.SpannableTextView
import com.edu.review.Layout
import com.edu.review.ResourceIds
import com.edu.review.model.http.bean.PaperResultVo

class PastPapersResultAdapter(list: List<PaperResultVo>?) : b_2<PaperResultVo, c_2>(Layout.item_past_papers_result_layout, list) {

    override fun o(helper: c_2?, item: PaperResultVo?) {
        val createDate = item?.createDate?.toLong()
        helper?.o(ResourceIds.tvTitle, item?.paperName)
        // The time includes hours and minutes here, while the practice record list shows the date
        // only.
        helper?.o(ResourceIds.tvTime, createDate?.let { DateUtil.formatDateTime(it, "yyyy-MM-dd HH:mm") })
        // Unlike used time, a null scoreRate or exerciseCount shows as the text "null", because
        // toString is called on the nullable value.
        helper?.e<SpannableTextView>(ResourceIds.stProgress)?.setSecondaryText(item?.scoreRate.toString())
        helper?.e<SpannableTextView>(ResourceIds.stCount)?.setSecondaryText(item?.exerciseCount.toString())
        val usedTime = item?.time?.let {
            TimeUtil.formatLongMinutesToHours(
                it.toLong()
            )
        }
        helper?.e<SpannableTextView>(ResourceIds.stUsedTime)?.setSecondaryText(usedTime ?: "0")

        // 点击事件
        helper?.c(ResourceIds.stProgress)
        helper?.c(ResourceIds.stCount)
        helper?.c(ResourceIds.stUsedTime)
    }

}
