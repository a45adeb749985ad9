package com.edu.review.ui.subjectlevel

import android.widget.TextView
import c.c.a.c.a.b_2
import c.c.a.c.a.c_2
import com.edu.framework.view.SpannableTextView
import com.edu.review.ResourceIds
import com.edu.review.model.http.bean.PaperResultVo

class PastPapersAdapter(list: List<PaperResultVo>?) :
    b_2<PaperResultVo, c_2>(com.edu.review.Layout.item_past_papers_layout, list) {

    override fun o(helper: c_2?, item: PaperResultVo?) {
        // toString on a null value gives the text "null", so a missing name or count shows as
        // "null", not blank.
        helper?.e<TextView>(ResourceIds.tvTitle)?.text = item?.paperName.toString()
        helper?.e<SpannableTextView>(ResourceIds.tvCount)?.setSecondaryText(item?.exerciseCount.toString())
    }

}
