/*
 * Shows a drop-down list of RushLevelBookEntity items under a title view, sized from that title,
 * with a loading spinner until data arrives. Callers first call attach with an activity, a context
 * and a title, which builds the content view, the adapter and the RecyclerView. setData then hides
 * the spinner and fills the adapter, and show dims the activity window and drops the popup below
 * an anchor. A row click passes the tapped entity to the listener from setOnCourseClickListener
 * and closes the popup.
 */
package com.edu.review.common.rush

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.edu.framework.db.entity.review.RushLevelBookEntity
import com.edu.framework.util.DrawableUtils
import com.edu.review.R
import com.edu.review.ui.subjectlevel.RushLevelBookAdapter

class CoursePopupWindow : PopupWindow() {
    private var popupView: View? = null
    private var loadingView: View? = null
    private var titleView: TextView? = null
    private var activity: Activity? = null
    private var context: Context? = null

    private var adapter: RushLevelBookAdapter? = null

    var itemClickListener: ((RushLevelBookEntity?) -> Unit)? = null
        private set


    private fun initView() {
        // The height is five title heights, or 35 per row when no title is attached; a 40 px title
        // gives 200 px.
        val titleHeight = titleView?.height ?: 35
        height = 5 * titleHeight
        // The popup is at least rush_item_min_width wide. With a minimum of 120, a 200 px title
        // yields WRAP_CONTENT and a 100 px title yields 120. A null context makes the !! throw.
        val width = context?.resources?.getInteger(R.integer.rush_item_min_width)
        if (titleView?.width != null) {
            if (titleView?.width!! > width!!) {
                this.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                this.width = width
            }
        } else {
            this.width = width!!
        }
        isFocusable = true// 设置允许在外点击消失
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(0))
        val layoutInflaterSystem =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        popupView = layoutInflaterSystem.inflate(R.layout.item_title_course_pop_layout, null)
        contentView = popupView
        loadingView = popupView?.findViewById(R.id.pbLoading)

        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        adapter = RushLevelBookAdapter(null)
        popupView?.findViewById<RecyclerView>(R.id.rvCoursePop)?.apply {
            addItemDecoration(ItemSpacingDecoration(0, 10))
            layoutManager = manager
            // The qualifier is needed because inside apply the bare name adapter would mean the
            // RecyclerView's own property.
            adapter = this@CoursePopupWindow.adapter
        }

        adapter?.setOnItemClickListener { _, _, position ->
            itemClickListener?.let { listener ->
                val data = adapter?.data
                // The item is looked up only when a listener is set, but the popup is dismissed on
                // every click.
                val item = if (data != null) {
                    data[position] as RushLevelBookEntity
                } else {
                    null
                }
                listener(item)
            }
            dismiss()
        }
    }

    fun setWindowAlpha(context: Activity, alpha: Float) {
        val attributes = context.window.attributes
        attributes?.alpha = alpha
        // Full opacity clears the dim flag, and any other alpha adds it.
        if (alpha == 1f) {
            context.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        context.window?.attributes = attributes
    }

    fun attach(activity: Activity?, context: Context?, titleView: TextView?) {
        this.context = context
        this.activity = activity
        this.titleView = titleView
        initView()
    }

    fun setData(data: List<RushLevelBookEntity>) {
        loadingView?.visibility = View.GONE
        adapter?.setNewData(data)
        popupView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        adapter?.notifyDataSetChanged()
    }

    fun setOnCourseClickListener(listener: (RushLevelBookEntity?) -> Unit) {
        itemClickListener = listener
    }

    fun show(titleView: View?) {
        // The arrow drawable changes on the title stored by attach, not on the anchor passed here,
        // and the popup sits 10 px below that anchor.
        activity?.let { setWindowAlpha(it, 0.8f) }
        DrawableUtils.setTextDrawable(
            context,
            this.titleView,
            R.drawable.select_course_up_img
        )
        val contentView = this.contentView
        Log.i("showCoursePop", "" + contentView.measuredWidth.toString())
        showAsDropDown(titleView, 0, 10, Gravity.LEFT)
    }
}
