package com.edu.course.task.local;

import com.edu.framework.db.data.task.HomeworkContentData;
import com.edu.framework.db.entity.task.HomeworkContentEntity;

import java.util.Comparator;

/**
 * 课堂作业排序
 */
public class HomeworkContentComparator implements Comparator<HomeworkContentData> {


    /**
     * Orders entries by type ascending. Within the same type, materials below 7 are ordered by
     * material type and placed after entries of that type without a material; all other entries
     * are ordered by sendTime.
     */
    @Override
    public int compare(HomeworkContentData o1, HomeworkContentData o2) {

        HomeworkContentEntity homework1 = o1.homework;
        HomeworkContentEntity homework2 = o2.homework;

        if (homework1.type == homework2.type) {

            if (homework1.type < 7) {
                if (o1.material != null && o2.material != null) {
                    //如果单独属于一类，则按类型排序
                    return o1.material.type - o2.material.type;
                }
                if ((o1.material == null) != (o2.material == null)) {
                    return o1.material == null ? -1 : 1;
                }
            }
            return Long.compare(homework1.sendTime, homework2.sendTime);
        } else {
            return homework1.type - homework2.type;
        }
    }
}
