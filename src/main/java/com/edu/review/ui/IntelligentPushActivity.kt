/*
 * Shows a practice-push screen with a featured paper summary, push statistics and a paged list of
 * earlier papers, all fed by LiveData from IntelligentPushVM. The list is paged through the page
 * counter: pull-to-refresh resets it, and load-more reuses it. Tapping the practice button or any
 * paper goes through handlePushTask, which clears the paper's local answers, calls sendPush and
 * then routes to a subject or course-details screen. Leaving for those screens sets needRefresh,
 * so onResume reloads the papers on return, while statistics are re-observed on every resume.
 */
package com.edu.review.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.edu.framework.base.mvvm.BaseMVVMActivity
import com.edu.framework.support.annotation.ClickDebounce
import com.edu.framework.util.DateUtil
import com.edu.framework.util.DurationFormatUtil
import com.edu.framework.util.LogUtils
import com.edu.framework.util.NetworkUtil
import com.edu.framework.util.ToastUtil
import com.edu.framework.view.clickable.EduImageButton
import com.edu.review.BR
import com.edu.review.Layout
import com.edu.review.ResourceIds
import com.edu.review.ReviewDrawables
import com.edu.review.subjectrepo.PushRepository
import com.edu.review.databinding.IntelligentPushBindingBase
import com.edu.review.model.http.bean.PaperResultVo
import com.edu.review.ui.subjectlevel.PracticeRecordAdapter
import com.edu.review.vm.IntelligentPushVM
import com.edu.review.vm.IntelligentPushVMFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.edu.subject.local.SubjectLocalSource
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import java.util.Date


@Route(path = "/review/IntelligentPushActivity")
class IntelligentPushActivity : BaseMVVMActivity<IntelligentPushBindingBase, IntelligentPushVM>() {

    /**
     * Created in initRecordView with no data, then filled or appended to by updatePaperList.
     */
    private var adapter: PracticeRecordAdapter? = null
    /**
     * Holds the layout from the most recent pull or load-more callback, so updatePaperList can end
     * that animation; it stays null until the user first pulls.
     */
    private var refreshLayout: RefreshLayout? = null

    /**
     * Set only just before navigating to a paper screen, and cleared in onResume after the reload
     * it triggers.
     */
    private var needRefresh = false
    /**
     * Next page to request, starting at 1; it advances only when a response holds papers.
     */
    private var page = 1
    /**
     * Latest featured paper from a refreshing load; the summary row and its three stat views all
     * open this paper.
     */
    private var simulatePaper: PaperResultVo? = null

    override fun getViewModel(): IntelligentPushVM {
        return ViewModelProvider(
            this,
            IntelligentPushVMFactory.get(
                application,
                PushRepository
            )
        ).get(IntelligentPushVM::class.java)
    }

    override fun getLayoutId(bundle: Bundle?): Int {
        return Layout.activity_intelligent_push
    }

    /**
     * The first load uses the initial page value of 1 and refreshes, so it also fills the
     * featured-paper summary.
     */
    override fun initView2() {
        findViewById<View>(ResourceIds.inTitle)?.apply {
            findViewById<TextView>(ResourceIds.tvTitleName)?.text = "智能推送"
        }

        loadPapers(true)
    }

    override fun getVariableId(): Int {
        return BR.value
    }

    /**
     * Every summary view opens the same simulatePaper, and a null paper opens nothing.
     */
    override fun initData(bundle: Bundle?) {
        findViewById<View>(ResourceIds.inTitle)?.apply {
            findViewById<EduImageButton?>(ResourceIds.imgBack)?.apply {
                setOnClickListener {
                    finish()
                }
            }
        }
        binding?.btnPractice?.setOnClickListener {
            onPracticeClick()
        }
        binding?.inToadyRecord?.setOnClickListener {
            openPaper(simulatePaper)
        }
        binding?.sProgress?.setOnClickListener {
            openPaper(
                simulatePaper
            )
        }
        binding?.sCount?.setOnClickListener {
            openPaper(
                simulatePaper
            )
        }
        binding?.sUsedTime?.setOnClickListener {
            openPaper(
                simulatePaper
            )
        }

        initRecordView()

        bindRefreshLayout()
    }

    /**
     * Statistics are re-observed on each resume so counts reflect work done on the paper screens.
     */
    override fun onResume() {
        super.onResume()

        observeStatistics()

        if (needRefresh) {
            refreshPapers(true)
            needRefresh = false
        }
    }

    /**
     * Empty input and a literal "0" are rejected with a toast before the text is parsed as the
     * question count.
     */
    private fun onPracticeClick() {
        if (binding.etCount.text.toString().isEmpty()) {
            ToastUtil.showShortToastWithContext(this, "请输入习题数量")
            return
        }
        if (binding.etCount.text.toString() == "0") {
            ToastUtil.showShortToastWithContext(this, "习题数量必须大于0")
            return
        }
        createPushTask(
            binding.etCount.text.toString().toInt()
        )
    }

    /**
     * A null paper hides the summary row and divider and shows the start label and blue
     * background; otherwise the row is shown and the other button label and background are used.
     */
    private fun bindSimulatePaper(item: PaperResultVo?) {
        if (item == null) {
            binding?.inToadyRecord?.visibility = View.GONE
            binding.imgLine?.visibility = View.GONE
            binding.btnPractice.text = "开始练习"
            binding?.btnPractice?.setBackgroundResource(ReviewDrawables.shape_corner_enter_blue)
        } else {
            binding?.inToadyRecord?.visibility = View.VISIBLE
            binding.imgLine?.visibility = View.VISIBLE
            binding.btnPractice.text = "更多练习"
            binding?.btnPractice?.setBackgroundResource(ReviewDrawables.shape_btn_practicemore_bg)

            binding?.tvTime?.apply {
                // createDate is parsed as epoch milliseconds and shown as a date only.
                text = DateUtil.formatDateTime(item.createDate.toLong(), "yyyy-MM-dd")
            }
            binding?.sProgress?.apply {
                setSecondaryText(item.scoreRate ?: "0")
            }
            binding?.sCount?.apply {
                setSecondaryText(item.exerciseCount ?: "0")
            }
            binding?.sUsedTime?.apply {
                // time is read as minutes and formatted as hours; any missing value shows "0".
                setSecondaryText(item.time?.let { DurationFormatUtil.formatLongMinutesToHours(it.toLong()) } ?: "0")
            }
        }
    }

    private fun bindRefreshLayout() {
        binding.srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                this@IntelligentPushActivity.refreshLayout = refreshLayout
                loadMore()
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {
                this@IntelligentPushActivity.refreshLayout = refreshLayout
                // The toast only warns, and the refresh request is still made.
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showShortToastWithContext(context, "网络不可用")
                }
                refreshPapers(false)
            }
        })
    }

    /**
     * The clicked position indexes the adapter's current data, and the item is cast to
     * PaperResultVo before being opened.
     */
    private class ItemClickListener(private val activity: IntelligentPushActivity) : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            val paper = activity.adapter?.data?.get(position) as PaperResultVo?
            activity.openPaper(paper)
        }
    }

    @ClickDebounce
    private fun initRecordView() {
        findViewById<RecyclerView>(ResourceIds.rvList)?.run {
            layoutManager = LinearLayoutManager(this@IntelligentPushActivity)
        }
        this.adapter = PracticeRecordAdapter(null)
        findViewById<RecyclerView>(ResourceIds.rvList)?.adapter = adapter
        adapter?.openLoadAnimation(1)
        adapter?.setEmptyView(View.inflate(context, Layout.empty_layout, null))
        adapter?.setOnItemChildClickListener(ItemClickListener(this))
    }

    private fun loadMore() {
        loadPapers(false)
    }

    /**
     * Resets to the first page so the refreshing load replaces the list rather than appending;
     * loadCourses is called only when the caller asks for the progress step.
     */
    private fun refreshPapers(showProgress: Boolean) {
        if (showProgress) loadCourses()
        page = 1
        loadPapers(true)
    }

    /**
     * On success the current epoch milliseconds become the sendId, so each new push gets a new id
     * and opens in the subject screen; on failure only the dialog is dismissed.
     */
    private fun createPushTask(questionSum: Int) {
        loadCourses()
        this.viewModel?.getPushSuccess(questionSum)?.observe(this, Observer { success ->
            if (success != true) {
                dismissDialog()
                return@Observer
            }
            handlePushTask(Date().time.toString(), false, questionSum)
        })
    }

    /**
     * The stored local answers for this sendId are deleted before the push is sent, and the result
     * routes to course details for existing papers or to subject content for new pushes.
     */
    private fun handlePushTask(sendId: String, isOpenPaper: Boolean, questionSum: Int) {
        if (sendId.isEmpty()) {
            ToastUtil.showShortToastWithContext(context, "发送id不存在")
            return
        }
        SubjectLocalSource.getInstance().deleteUserAnswer(sendId)
        // Navigation happens whenever the LiveData emits, whatever value it holds.
        this.viewModel.sendPush(sendId, questionSum)?.observe(this, Observer {
            dismissDialog()
            if (isOpenPaper) {
                startCourseDetails(sendId)
            } else {
                startSubjectContent(sendId)
            }
        })
    }

    private fun startSubjectContent(sendId: String) {
        // Makes the next onResume reload the list.
        needRefresh = true

        ARouter.getInstance().build("/newsubject/SubjectContentActivity")
            .withString("taskName", "智能推送")
            .withString("sendId", sendId)
            .withInt("subjectType", 8)
            .navigation()
    }

    private fun startCourseDetails(sendId: String) {
        needRefresh = true

        ARouter.getInstance().build("/newsubject/exam/CourseDetailsContentActivity")
            .withBoolean("upload", true)
            .withString("sendId", sendId)
            .withBoolean("showAnswer", true)
            .withInt("position", 0)
            .withString("taskName", "智能推送")
            .withInt("subjectType", 8)
            .withBoolean("isShowAnswer", true)
            .navigation()
    }

    private fun observeStatistics() {
        this.viewModel?.getPushStatistics()?.observe(this, Observer { vo ->
            if (vo != null) {
                binding.tvCount.setPrimaryText(vo.intelligenceBankNum)
                binding.tvTodayCount.setPrimaryText(vo.momentDoExerNum)
            }
        })
    }

    /**
     * Only a refreshing load replaces the featured paper, so load-more keeps the current summary.
     */
    private fun loadPapers(isRefresh: Boolean) {
        this.viewModel?.getPushResult(page)?.observe(this, Observer { vo ->
            dismissDialog()
            updatePaperList(vo?.appSimulatePaperDTOList, isRefresh)
            if (isRefresh) {
                simulatePaper = vo?.appSimulatePaperDTO
                bindSimulatePaper(simulatePaper)
            }
        })
    }

    /**
     * Example: a refresh that returns 10 papers replaces the list and moves page from 1 to 2, and
     * the next load-more requests page 2. An empty load-more page appends nothing, leaves page
     * unchanged and shows a toast.
     */
    private fun updatePaperList(
        simulatePapers: List<PaperResultVo>?,
        isRefresh: Boolean
    ) {
        // A missing list stops both refresh and load-more animations and leaves the page counter
        // and list untouched.
        if (simulatePapers == null) {
            refreshLayout?.run {
                finishRefresh()
                finishLoadMore()
            }
            return
        }
        try {
            if (simulatePapers.isNotEmpty()) {
                page++
            }
            if (isRefresh) {
                adapter?.setNewData(simulatePapers)
                refreshLayout?.finishRefresh(true)
            } else {
                adapter?.addData(simulatePapers)
                if (simulatePapers.isEmpty()) {
                    ToastUtil.showShortToastWithContext(context, "没有更多数据了")
                }
                refreshLayout?.finishLoadMore(true)
            }
        } catch (ex: Exception) {
            LogUtils.logException(ex)
            ToastUtil.showShortToastWithContext(context, "请求出错：${ex.message}")
        }
    }

    /**
     * Existing papers are opened by their paperFsId with a question count of 0 and go to the
     * course-details screen.
     */
    private fun openPaper(simulatePaper: PaperResultVo?) {
        loadCourses()
        simulatePaper?.let {
            handlePushTask(it.paperFsId, true, 0)
        }
    }
}
