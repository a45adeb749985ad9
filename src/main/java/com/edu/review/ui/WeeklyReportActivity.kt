/*
 * Shows the weekly report screen: it sets the title bar text, colour and back button, and binds a
 * WeeklyReportVM created from ReviewViewModel through its factory as the layout variable BR.value.
 */
package com.edu.review.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.edu.framework.base.mvvm.BaseMVVMActivity
import com.edu.review.BR
import com.edu.review.R
import com.edu.review.subjectrepo.ReviewViewModel
import com.edu.review.databinding.WeeklyReportBindingBase
import com.edu.review.vm.WeeklyReportVM
import com.edu.review.vm.WeeklyReportVMFactory

/**
 * 周报页面
 */
@Route(path = "/review/WeeklyReportActivity")
class WeeklyReportActivity : BaseMVVMActivity<WeeklyReportBindingBase?, WeeklyReportVM>() {

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_weekly_report
    }

    override fun initData(savedInstanceState: Bundle?) {
        (findViewById<View>(R.id.tvTitle) as TextView).text = "周报"
        findViewById<View>(R.id.inTitle)?.setBackgroundColor(resources.getColor(R.color.blue_4E54E1))
        // The back button only finishes the activity.
        findViewById<View>(R.id.icBack)?.setOnClickListener { finish() }
    }

    /**
     * ViewModelProvider keeps one WeeklyReportVM per activity instance, built by the factory on
     * first request.
     */
    override fun getViewModel(): WeeklyReportVM? {
        val factory = WeeklyReportVMFactory.get(application, ReviewViewModel)
        return ViewModelProvider(this, factory).get(WeeklyReportVM::class.java)
    }

    override fun getVariableId(): Int {
        return BR.value
    }

    override fun initView2() {

    }
}
