package com.edu.review.ui.subjectlevel

import c.c.a.c.a.b_2
import c.c.a.c.a.c_2
import com.edu.framework.util.DateUtil
import com.edu.framework.util.TimeUtil
import com.edu.framework.view.SpannableTextView
import com.edu.review.ResourceIds
import com.edu.review.model.http.bean.PaperResultVo

class PracticeRecordAdapter(list: List<PaperResultVo>?) :
    b_2<PaperResultVo, c_2>(com.edu.review.Layout.item_practice_record_layout, list) {

    override fun o(helper: c_2?, item: PaperResultVo?) {
        val createDate = item?.createDate?.toLong()
        // The date is shown without a time of day, unlike the papers result list.
        helper?.o(ResourceIds.tvTime, createDate?.let { DateUtil.formatDateTime(it, "yyyy-MM-dd") })
        // A missing scoreRate, exerciseCount or time is shown as "0", so no field is left blank.
        helper?.e<SpannableTextView>(ResourceIds.sProgress)?.setSecondaryText(item?.scoreRate ?: "0")
        helper?.e<SpannableTextView>(ResourceIds.sCount)
            ?.setSecondaryText(item?.exerciseCount ?: "0")
        // time is passed as minutes to formatLongMinutesToHours. A null time skips the call.
        val usedTime = item?.time?.let { TimeUtil.formatLongMinutesToHours(it.toLong()) }
        helper?.e<SpannableTextView>(ResourceIds.sUsedTime)
            ?.setSecondaryText(usedTime ?: "0")

        // 点击事件
        helper?.c(ResourceIds.pushItemView)
        helper?.c(ResourceIds.sProgress)
        helper?.c(ResourceIds.sCount)
        helper?.c(ResourceIds.sUsedTime)
    }

}
