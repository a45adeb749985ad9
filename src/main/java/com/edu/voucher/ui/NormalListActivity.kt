/*
 * Shows the knowledge points of the course passed in the intent. initView2 reads the course, sets
 * the title and requests its knowledge-point list through VoucherVM. The observer keeps the list
 * and hands it to FixedExpandableContainer. On later resumes, the kept list is passed back to the
 * container to refresh its expanded data.
 */
package com.edu.voucher.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.edu.framework.base.mvvm.BaseMVVMActivity
import com.edu.framework.util.NetworkUtil
import com.edu.framework.util.ToastUtil
import com.edu.voucher.BR
import com.edu.voucher.R
import com.edu.voucher.databinding.FixedExpandableBinding
import com.edu.voucher.model.http.api.bean.CoursesKpVo
import com.edu.voucher.model.http.api.bean.CoursesVo
import com.edu.voucher.repository.VoucherRepository
import com.edu.voucher.view.FixedExpandableContainer
import com.edu.voucher.vm.VoucherVM
import com.edu.voucher.vm.VoucherVMFactory

@Route(path = "/voucher/NormalListActivity")
class NormalListActivity : BaseMVVMActivity<FixedExpandableBinding,VoucherVM>() {
    private var course: CoursesVo? = null
    /**
     * Stays uninitialized until the first onChanged, which is why onResume checks isInitialized
     * before using it.
     */
    private lateinit var coursesKpVos : ArrayList<CoursesKpVo>
    /**
     * Lets only later resumes, such as returning from another screen, trigger a refresh.
     */
    private var isFirstResume = true

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_normal_list
    }

    override fun initView2() {
        course = intent?.getSerializableExtra("coursesVo") as CoursesVo?
        (findViewById<View>(R.id.tvTitle) as TextView).text = course?.kpName
        loadCoursesKp()
    }


    private fun loadCoursesKp() {
        // Without a network it shows a toast and returns before loading, so coursesKpVos stays
        // uninitialized and resumes refresh nothing.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showShortToastWithContext(context, "网络不可用")
            return
        }
        showLoadingDialog("正在加载中...")

        // A missing course or id turns into the string "null" through toString. For example, a
        // null kpId sends kpId=null as the query value.
        viewModel?.getCoursesKp(course?.reviewCourseId.toString(), course?.kpId.toString())
                ?.observe(this,object : androidx.lifecycle.Observer<List<CoursesKpVo>> {
                    override fun onChanged(result: List<CoursesKpVo>) {
                        coursesKpVos = result as ArrayList<CoursesKpVo>
                        // The loading dialog shown before the request is dismissed only here,
                        // after data arrives.
                        findViewById<FixedExpandableContainer>(R.id.fixedExpandableContainer).setVoucherModule(coursesKpVos, context)
                        dismissDialog()
                    }
                })
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.titleBar).setBackgroundColor(getResources().getColor(R.color.blue_4E54E1))
        findViewById<View>(R.id.icBack).setOnClickListener { finish() }
    }

    /**
     * ViewModelProvider returns the same VoucherVM for this activity's store on each call. The
     * factory is built around VoucherRepository.
     */
    override fun getViewModel(): VoucherVM? {
        return VoucherVMFactory.get(getApplication(),
                VoucherRepository
        ).let { ViewModelProvider(this, it).get(VoucherVM::class.java) }
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume){
            isFirstResume = false
        }else{
            // 数据尚未加载成功时不刷新
            if(::coursesKpVos.isInitialized && coursesKpVos.isNotEmpty()){
                // Reuses the last loaded list, so no new request is made on resume.
                findViewById<FixedExpandableContainer>(R.id.fixedExpandableContainer).updateExpandedData(coursesKpVos)

            }
        }
    }
}
