/*
 * Shows the voucher practice course list and opens a chosen course. On every resume it checks the
 * network, shows a loading dialog and observes the course list from VoucherVM. Each emission
 * dismisses the dialog and rebuilds one row per course. A row's start button plays a bounce
 * animation, stores the course's ids in BankCache and routes to the normal list screen with the
 * course attached.
 */
package com.edu.voucher.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.edu.framework.base.mvvm.BaseMVVMActivity
import com.edu.framework.user2.BankCache
import com.edu.framework.util.AnimationUtil
import com.edu.framework.util.NetworkUtil
import com.edu.framework.util.ToastUtil
import com.edu.framework.view.clickable.EduButton
import com.edu.voucher.BR
import com.edu.voucher.R
import com.edu.voucher.repository.VoucherRepository
import com.edu.voucher.databinding.VoucherContentBaseBinding
import com.edu.voucher.model.http.api.bean.CoursesVo
import com.edu.voucher.view.VoucherTextView
import com.edu.voucher.vm.VoucherVM
import com.edu.voucher.vm.VoucherVMFactory

/**
 * ARouter resolves this path to the activity, so other modules can open it without a class
 * reference.
 */
@Route(path = "/voucher/VoucherPracticeActivity")
class VoucherPracticeActivity : BaseMVVMActivity<VoucherContentBaseBinding, VoucherVM>() {

    override fun getViewModel(): VoucherVM? {
        // The factory passes the application and the VoucherRepository object into the view model.
        val factory = VoucherVMFactory.get(application, VoucherRepository)
        // The provider is scoped to this activity, so repeated calls return the same VoucherVM
        // instance while the activity lives.
        return ViewModelProvider(this, factory).get(VoucherVM::class.java)
    }

    override fun getVariableId(): Int = BR.viewModel

    override fun getLayoutId(savedInstanceState: Bundle?) = R.layout.activity_voucher_practice

    override fun initData(savedInstanceState: Bundle?) {
        val titleBar = findViewById<View>(R.id.titleBar)
        titleBar.setBackgroundColor(resources.getColor(R.color.green_59C16F))
        findViewById<TextView>(R.id.tvTitle).text = getText(R.string.module_name)
        findViewById<View>(R.id.icBack).setOnClickListener { finish() }
    }

    override fun initView2() {}

    override fun onResume() {
        super.onResume()
        // Loading here rather than once in initData rebuilds the rows each time the user comes
        // back, for example after finishing a course.
        loadRecords()
    }

    private fun navigateToCourse(vo: CoursesVo) {
        // Both ids are written into the shared cache before navigation, while the course object
        // itself travels in the route extras.
        BankCache.getInstance().setBankId(vo.kpId)
        BankCache.getInstance().setCourseId(vo.reviewCourseId)

        ARouter.getInstance()
            .build("/voucher/NormalListActivity")
            .withSerializable("coursesVo", vo)
            .navigation()
    }

    private fun loadRecords() {
        // Without a network it only shows a toast, and any rows already on screen stay as they
        // are.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showShortToastWithContext(context, "网络不可用")
            return
        }
        showLoadingDialog("请求凭证练习记录")
        viewModel?.getCourses()?.observe(this, Observer { list ->
            dismissDialog()
            // Each value the LiveData emits rebuilds the whole list.
            setLearningProgress(list)
        })
    }

    private fun setLearningProgress(courses: List<CoursesVo>?) {
        val container = findViewById<LinearLayout>(R.id.ly)
        // Clearing first keeps repeated loads from stacking duplicate rows, and a null list leaves
        // the container empty.
        container.removeAllViews()

        if (courses == null) return

        val inflater = layoutInflater
        for (vo in courses) {
            val item = inflater.inflate(R.layout.layout_voucher_type, null, false)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The bottom margin is set in raw pixels, not dp.
            params.bottomMargin = 20
            container.addView(item, params)
            // The tag carries the course for the click handler, which reads it back when the
            // animation ends.
            item.tag = vo

            item.findViewById<TextView>(R.id.ivTitle).text = vo.kpName
            item.findViewById<VoucherTextView>(R.id.tvSubjectCount).setPrimaryText(vo.number.toString())
            item.findViewById<VoucherTextView>(R.id.tvSubjectScore)
                .setPrimaryText(vo.scoringAverage ?: "0")

            // A course with number 3 switches the button to the two-line continue label; with 0 it
            // keeps the layout's default text.
            if (vo.number > 0) {
                item.findViewById<EduButton>(R.id.btnStart).text = "继续\n练习"
            }

            // The course is read back from the item's tag when the click animation finishes.
            item.findViewById<View>(R.id.btnStart)?.setOnClickListener { view ->
                AnimationUtil().playBounce(view) {
                    navigateToCourse(item.tag as CoursesVo)
                }
            }
        }
    }
}
