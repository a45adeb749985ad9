/*
 * Binds a course-picker popup to a title view. Tapping the title opens a list of courses fed by
 * the callback's LiveData, and picking one shows its name in the title, stores its id in
 * ReviewCache and reports it to the callback. On bind, courses are loaded, and each non-empty list
 * restores the cached course or falls back to the first one. bind must come first, because every
 * other step reads the fields it sets.
 */
package com.edu.review.common

import android.app.Activity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.edu.framework.app.AppContext
import com.edu.framework.db.entity.review.RushLevelBookEntity
import com.edu.framework.user2.ReviewCache
import com.edu.framework.util.DrawableUtils
import com.edu.framework.util.LogUtils
import com.edu.framework.util.ToastUtil
import com.edu.review.ReviewDrawables
import com.edu.review.common.rush.CoursePopupWindow

/**
 * 闯关课程选择弹出框
 */
class RushLevelCourseWindow {
    private var activity: Activity? = null
    private var titleView: TextView? = null
    private var anchorView: View? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var callback: CourseCallback? = null
    /**
     * Kept so that a later showCourseList can remove its earlier observer before subscribing
     * again.
     */
    private var courseListData: LiveData<List<RushLevelBookEntity>>? = null
    private var courseListObserver: Observer<List<RushLevelBookEntity>>? = null
    var popup: CoursePopupWindow? = null
        private set

    interface CourseCallback {
        fun loadCourses()

        fun getCourseList(): LiveData<List<RushLevelBookEntity>>?

        fun selectCourse(isAuto: Boolean, courseId: String)

        fun dismissDialog()
    }

    fun bind(
        activity: Activity?,
        titleView: TextView?,
        anchorView: View?,
        lifecycleOwner: LifecycleOwner?,
        callback: CourseCallback?
    ) {
        this.activity = activity
        this.titleView = titleView
        this.anchorView = anchorView
        this.lifecycleOwner = lifecycleOwner
        this.callback = callback
        titleView?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                // A non-null tag on the title blocks the list: its text is toasted instead.
                if (this@RushLevelCourseWindow.titleView?.tag == null) {
                    showCourseList()
                } else {
                    ToastUtil.showShortToastWithContext(
                        this@RushLevelCourseWindow.activity,
                        this@RushLevelCourseWindow.titleView?.tag.toString()
                    )
                }
            }
        })
        observeCourses()
    }
    private fun showCourseList() {
        initPopup(activity)
        // Removing the previous observer first keeps repeated taps from stacking observers on the
        // same list.
        lifecycleOwner?.let { owner ->
            courseListObserver?.let { courseListData?.removeObserver(it) }
            courseListData = callback?.getCourseList()
            courseListData?.observe(owner, Observer<List<RushLevelBookEntity>> { courses ->
                LogUtils.logDebug("闯关课程程数量: ${courses?.size}")
                if (courses.isNullOrEmpty()) {
                    ToastUtil.showShortToastWithContext(AppContext.getContext(), "暂无课程信息")
                    return@Observer
                }
                popup?.setData(courses)
                // The popup is shown only when it is not already open; a later emission while it
                // is open just refreshes its data.
                if (popup?.isShowing == false || popup == null) {
                    popup?.show(anchorView)
                }
            }.also { courseListObserver = it })
        }
    }

    private fun observeCourses() {
        callback?.loadCourses();
        // This observer is never removed, so each emission, even an empty one, dismisses the
        // dialog, and each non-empty one re-applies the cached course with isAuto true.
        lifecycleOwner?.let { owner ->
            callback?.getCourseList()?.observe(owner, Observer { courses ->
                callback?.dismissDialog()
                LogUtils.logDebug("闯关教材课程数量: ${courses?.size}")
                if (courses.isNullOrEmpty()) {
                    return@Observer
                }
                restoreSelectedCourse(courses)
            })
        }
    }

    private fun restoreSelectedCourse(courses: List<RushLevelBookEntity?>?) {
        // If the cached id is "b" and the courses are a and b, b is selected; if the id is missing
        // or empty, the first course is selected.
        val savedCourseId = ReviewCache.getInstance().courseId
        val course = findCourseById(savedCourseId, courses)
        LogUtils.logDebug("闯关教材课程id: $savedCourseId-$course")
        if (course != null) {
            updateSelection(true, course)
        } else {
            courses?.takeIf { it.isNotEmpty() }?.get(0)?.let { firstCourse ->
                updateSelection(true, firstCourse)
            }
        }
    }
    private fun initPopup(activity: Activity?) {
        // Setup runs only once; the dismiss and click listeners are registered on that single
        // instance.
        if (this.popup == null) {
            val popup = CoursePopupWindow()
            this.popup = popup
            activity?.let { act ->
                titleView?.let { title ->
                    popup.attach(act, act, title)
                }
            }
            this.popup?.setOnDismissListener(object: PopupWindow.OnDismissListener{
                override fun onDismiss() {
                    // On dismiss, the title's arrow is reset to the down image and the window
                    // alpha is restored to 1.0.
                    DrawableUtils.setTextDrawable(
                        activity, titleView,
                        ReviewDrawables.select_course_down_img
                    )
                    activity?.let { act ->
                        this@RushLevelCourseWindow.popup?.setWindowAlpha(act, 1.0f)
                    }
                }
            })
            this.popup?.setOnCourseClickListener { course ->
                course?.let {
                    // A click in the popup is a user choice, hence isAuto false.
                    updateSelection(false, it)
                }
            }
        }
    }
    private fun findCourseById(courseId: String?, courses: List<RushLevelBookEntity?>?): RushLevelBookEntity? {
        return try {
            // A null or empty id matches nothing and returns null, which sends
            // restoreSelectedCourse to its fallback.
            courses?.takeIf { courseId.isNullOrEmpty().not() }?.firstOrNull { course ->
                courseId == course?.serverId
            }
        } catch (e: Exception) {
            // Any exception is logged and treated as no match.
            LogUtils.logException(e)
            null
        }
    }

    private fun updateSelection(isAuto: Boolean, course: RushLevelBookEntity?) {
        LogUtils.logDebug("不存在课程id，默认取第一个 ")
        titleView?.text = course?.content
        // Storing the id makes it the course restored on the next emission; a null serverId skips
        // selectCourse.
        ReviewCache.getInstance().courseId = course?.serverId
        course?.serverId?.let { courseId ->
            callback?.selectCourse(isAuto, courseId)
        }
    }

}
