/*
 * Binds each PaperResultVo to a past-paper row, showing the paper name as the title and the
 * exercise count as the secondary text of a SpannableTextView.
 */
package com.edu.review.ui.subjectlevel

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.framework.view.SpannableTextView
import com.edu.review.ResourceIds
import com.edu.review.model.http.bean.PaperResultVo

class PastPapersAdapter(list: List<PaperResultVo>?) :
    BaseQuickAdapter<PaperResultVo, BaseViewHolder>(com.edu.review.Layout.item_past_papers_layout, list) {

    override fun convert(helper: BaseViewHolder?, item: PaperResultVo?) {
        // toString() on a null value gives the text "null", so a missing name or count shows
        // "null" rather than an empty field.
        helper?.getView<TextView>(ResourceIds.tvTitle)?.text = item?.paperName.toString()
        helper?.getView<SpannableTextView>(ResourceIds.tvCount)?.setSecondaryText(item?.exerciseCount.toString())
    }

}
