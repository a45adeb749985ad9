/*
 * Renders each RushLevelBookEntity as a course-name tab and styles it by comparing its serverId
 * with the course id in ReviewCache. The cache is read on every bind. After the stored id changes,
 * the highlight moves only when rows are bound again, for example through notifyDataSetChanged.
 */
package com.edu.review.ui.subjectlevel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.framework.db.entity.review.RushLevelBookEntity
import com.edu.framework.user2.ReviewCache
import com.edu.review.Layout
import com.edu.review.ResourceIds
import com.edu.review.ReviewColors
import com.edu.review.ReviewDrawables

class RushLevelBookAdapter(list: List<RushLevelBookEntity>?) :
    BaseQuickAdapter<RushLevelBookEntity, BaseViewHolder>(Layout.item_title_coures_name_layout, list) {

    override fun convert(helper: BaseViewHolder?, item: RushLevelBookEntity?) {
        // When item is null, the text is set to null and item?.serverId is null. That item takes
        // the highlighted branch only if the cached course id is also null.
        helper?.setText(ResourceIds.tvCourseName, item?.content)
        // Only the item whose serverId equals the stored course id gets
        // shape_title_name_normal and color_FFFFFF text. Every other item gets
        // shape_title_name_choose and color_555555.
        if (item?.serverId == ReviewCache.getInstance().courseId) {
            helper?.setBackgroundRes(ResourceIds.tvCourseName, ReviewDrawables.shape_title_name_normal)
            helper?.setTextColor(ResourceIds.tvCourseName, mContext.resources.getColor(ReviewColors.color_FFFFFF))
        } else {
            helper?.setBackgroundRes(ResourceIds.tvCourseName, ReviewDrawables.shape_title_name_choose)
            helper?.setTextColor(ResourceIds.tvCourseName, mContext.resources.getColor(ReviewColors.color_555555))
        }

    }

}
