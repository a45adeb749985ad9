package com.edu.review.ui.subjectlevel

import c.c.a.c.a.b_2
import c.c.a.c.a.c_2
import com.edu.framework.db.entity.review.RushLevelBookEntity
import com.edu.framework.user2.ReviewMMKVUtil
import com.edu.review.Layout
import com.edu.review.ResourceIds
import com.edu.review.ReviewColors
import com.edu.review.ReviewDrawables

class RushLevelBookAdapter(list: List<RushLevelBookEntity>?) :
    b_2<RushLevelBookEntity, c_2>(Layout.item_title_coures_name_layout, list) {

    override fun o(helper: c_2?, item: RushLevelBookEntity?) {
        helper?.o(ResourceIds.tvCourseName, item?.content)
        // Only the item whose serverId equals the stored academicCourseId gets
        // shape_title_name_normal and color_FFFFFF text. Every other item gets
        // shape_title_name_choose and color_555555.
        if (item?.serverId == ReviewMMKVUtil.getIntance().academicCourseId) {
            helper?.g(ResourceIds.tvCourseName, ReviewDrawables.shape_title_name_normal)
            helper?.p(ResourceIds.tvCourseName, w.resources.getColor(ReviewColors.color_FFFFFF))
        } else {
            helper?.g(ResourceIds.tvCourseName, ReviewDrawables.shape_title_name_choose)
            helper?.p(ResourceIds.tvCourseName, w.resources.getColor(ReviewColors.color_555555))
        }

    }

}
