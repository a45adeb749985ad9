/*
 * Hosts two switchable lists of past papers: a paper list fed by the view model's getPapers()
 * stream, and a paged result list fed by getPapersPage(pageIndex), each inside its own refresh
 * layout that a radio group shows or hides. Page results pass through handlePaperList, which
 * shares pageIndex and the last record-side refreshLayout with the pull callbacks to decide
 * whether to replace or append data and which spinner to stop. Tapping a row clears the locally
 * stored answer, requests the paper result, and then routes to a content screen once that
 * request's LiveData emits. Paper statistics are re-observed on every onResume.
 */
package com.edu.review.ui

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.edu.framework.base.mvvm.BaseMVVMActivity
import com.edu.framework.support.annotation.ClickDebounce
import com.edu.framework.util.LogUtils
import com.edu.framework.util.NetworkUtil
import com.edu.framework.util.ToastUtil
import com.edu.framework.view.clickable.EduImageButton
import com.edu.review.Layout
import com.edu.review.ResourceIds
import com.edu.review.ReviewConstants
import com.edu.review.databinding.PastPapersBindingBase
import com.edu.review.model.http.bean.PaperResultVo
import com.edu.review.model.http.bean.PapersStatisticsVo
import com.edu.review.subjectrepo.PaperRepository
import com.edu.review.ui.subjectlevel.PastPapersAdapter
import com.edu.review.ui.subjectlevel.PastPapersResultAdapter
import com.edu.review.vm.PastPapersVM
import com.edu.review.vm.PastPapersVMFactory
import com.edu.subject.local.SubjectLocalSource
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/review/PastPapersActivity")
class PastPapersActivity : BaseMVVMActivity<PastPapersBindingBase, PastPapersVM>() {

    /**
     * Adapter for the result list; it is created in initPastPapersResultView, so the listeners in
     * initData reach it only after that call has run.
     */
    private var recordAdapter: PastPapersResultAdapter? = null
    private var paperAdapter: PastPapersAdapter? = null
    /**
     * One-based page number sent with the next getPapersPage call; refreshPapers resets it to 1
     * and handlePaperList advances it only after a non-empty page arrives.
     */
    private var pageIndex = 1
    /**
     * The RefreshLayout from the most recent srlRecord pull, kept so handlePaperList can stop its
     * spinner; it stays null until the user first pulls that list.
     */
    private var refreshLayout: RefreshLayout? = null

    @ClickDebounce
    private fun initPastPapersResultView() {
        findViewById<RecyclerView>(ResourceIds.rvTestPaperRecord)
            ?.layoutManager = LinearLayoutManager(this)

        recordAdapter = PastPapersResultAdapter(null)
        findViewById<RecyclerView>(ResourceIds.rvTestPaperRecord)?.adapter =
            recordAdapter
        recordAdapter?.openLoadAnimation(1)
        // The empty view shows whenever the adapter has no rows, including right after
        // setNewData(null).
        recordAdapter?.setEmptyView(View.inflate(context, Layout.empty_layout, null))

        recordAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                val data = recordAdapter?.data
                    ?.get(position) ?: return
                // Result rows open the course details screen, because openResultPaper passes true
                // for isCourseDetails.
                openResultPaper(data as PaperResultVo)
            }
        })

        recordAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                val data = recordAdapter?.data
                    ?.get(position) ?: return
                // A click on any child view with a registered child-click id behaves the same as a
                // click on the whole row.
                openResultPaper(data as PaperResultVo)
            }
        })
    }

    @ClickDebounce
    private fun initPastPapersView() {
        findViewById<RecyclerView>(ResourceIds.rvTestPaper)
            ?.layoutManager = LinearLayoutManager(this)

        paperAdapter = PastPapersAdapter(null)
        findViewById<RecyclerView>(ResourceIds.rvTestPaper)?.adapter =
            paperAdapter
        paperAdapter?.openLoadAnimation(1)
        paperAdapter?.setEmptyView(View.inflate(context, Layout.empty_layout, null))

        paperAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                val data = paperAdapter?.data
                    ?.get(position) ?: return
                // Rows in the paper list have no paperFsId passed on, so they go to the subject
                // content screen.
                openPaperById(data as PaperResultVo)
            }
        })
    }

    /**
     * Sends the paper id as sendId with a fixed subjectType of 5; the target screen reads these
     * extras by the same keys.
     */
    private fun openSubjectContent(paperId: String) {
        ARouter.getInstance()
            .build("/newsubject/SubjectContentActivity")
            .withString("taskName", "模拟真题")
            .withString("sendId", paperId)
            .withInt("subjectType", 5)
            .navigation()
    }

    /**
     * Opens the course details screen with answers shown, starting at position 0, keyed by the
     * paperFsId rather than the paper id.
     */
    private fun openCourseDetails(paperFsId: String) {
        ARouter.getInstance()
            .build("/newsubject/exam/CourseDetailsContentActivity")
            .withBoolean("upload", true)
            .withString("sendId", paperFsId)
            .withBoolean("showAnswer", true)
            .withInt("position", 0)
            .withString("taskName", "模拟真题")
            .withInt("subjectType", 5)
            .withBoolean("isShowAnswer", true)
            .navigation()
    }

    private fun loadNextPage() {
        loadPapers(false)
    }

    private fun refreshPapers(loadCourse: Boolean) {
        if (loadCourse) loadCourses()
        pageIndex = 1
        loadPapers(true)
    }

    /**
     * Paper list rows are replaced wholesale with each emission; no paging state is touched here.
     */
    private fun observePapers(loadCourse: Boolean) {
        if (loadCourse) loadCourses()
        viewModel?.getPapers()?.observe(
            this, object : Observer<List<PaperResultVo?>?> {

                override fun onChanged(paperList: List<PaperResultVo?>?) {
                    dismissDialog()
                    paperAdapter?.setNewData(paperList)
                }
            }
        )
    }

    /**
     * isRefresh is captured by the observer, so each emission from this page's LiveData is handled
     * as either a replacement or an append, depending on how the page was requested.
     */
    private fun loadPapers(isRefresh: Boolean) {
        viewModel?.getPapersPage(pageIndex)
            ?.observe(
                this, object : Observer<List<PaperResultVo?>?> {

                    override fun onChanged(recordList: List<PaperResultVo?>?) {
                        dismissDialog()
                        handlePaperList(recordList, isRefresh)
                    }
                }
            )
    }

    private fun observeStatistics() {
        viewModel?.getPapersStatistics()
            ?.observe(this,
                object : Observer<PapersStatisticsVo?> {

                    override fun onChanged(statistics: PapersStatisticsVo?) {
                        statistics?.also {
                            binding.tvPapersCount.setPrimaryText(it.paperCount.toString())
                            binding.tvTodayCountView.setPrimaryText(it.todayPaperCount.toString())
                        }
                    }
                }
            )
    }

    private fun observePaperAction(
        paperId: String,
        paperFsId: String,
        isCourseDetails: Boolean
    ) {
        // Stored answers for this paper are removed before fetching, so the screen that opens next
        // does not start from a previous attempt.
        SubjectLocalSource.getInstance().deleteUserAnswer(paperId)

        viewModel.getPaperResult(paperId, paperFsId)?.observe(
            this, object : Observer<Boolean?> {

                // Navigation happens on any emission, whatever the value of requestSuccess,
                // including null.
                override fun onChanged(requestSuccess: Boolean?) {
                    if (isCourseDetails) {
                        openCourseDetails(paperFsId)
                    } else {
                        openSubjectContent(paperId)
                    }
                }
            }
        )
    }

    private fun initRefreshLayouts() {
        with(binding) {
            srlPapers.setEnableLoadMore(false)
            srlPapers.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Load more is disabled just above, so this callback only ends the spinner
                    // after 1000 ms if it is ever triggered.
                    refreshLayout.layout.postDelayed(
                        object : Runnable {
                            override fun run() {
                                refreshLayout.finishLoadMore()
                            }
                        },
                        1000
                    )
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    observePapers(false)
                    // The spinner is ended at once instead of waiting for the list to arrive.
                    refreshLayout.finishRefresh(true)
                }
            })

            srlRecord.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    this@PastPapersActivity.refreshLayout = refreshLayout
                    loadNextPage()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    this@PastPapersActivity.refreshLayout = refreshLayout
                    // An unavailable network only produces a toast; the refresh below still runs.
                    checkNetwork()
                    refreshPapers(false)
                }
            })
        }
    }

    private fun checkNetwork() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showShortToastWithContext(this, "网络不可用")
        }
    }

    private fun handlePaperList(
        recordList: List<PaperResultVo?>?,
        isRefresh: Boolean
    ) {
        // A null page leaves the list contents as they are and only stops both spinners, so a
        // failed load does not leave the record list stuck in a refreshing state.
        if (recordList == null) {
            if (isRefresh) {
                recordAdapter?.setEmptyView(View.inflate(context, Layout.empty_layout, null))
            }
            refreshLayout?.apply {
                finishRefresh()
                finishLoadMore()
            }
            return
        }

        try {
            // For example, after a refresh sets pageIndex to 1, a page of ten rows moves it to 2;
            // if the next load returns an empty list, pageIndex stays at 2, so the following pull
            // asks for page 2 again.
            if (recordList.isNotEmpty()) pageIndex++

            if (isRefresh) {
                recordAdapter?.setNewData(recordList)
                refreshLayout?.finishRefresh(true)
            } else {
                // An empty page appends nothing but still reaches the toast below and ends the
                // load-more spinner.
                recordAdapter?.addData(recordList)
                if (recordList.isEmpty()) {
                    ToastUtil.showShortToastWithContext(context, "没有更多数据了")
                }
                refreshLayout?.finishLoadMore(true)
            }
        } catch (e: Exception) {
            LogUtils.logException(e)
            ToastUtil.showShortToastWithContext(context, "请求出错：${e.message}")
        }
    }

    private fun openResultPaper(paperResult: PaperResultVo) {
        val paperId = paperResult.paperId
        val paperFsId = paperResult.paperFsId
        // Both ids from the row are needed, because the course details screen is keyed by
        // paperFsId.
        observePaperAction(paperId, paperFsId, true)
    }

    private fun openPaperById(paperResult: PaperResultVo) {
        // The empty paperFsId is sent to getPaperResult as it stands; with false, only paperId is
        // used for navigation.
        observePaperAction(paperResult.paperId, "", false)
    }

    override fun getViewModel(): PastPapersVM {
        // The factory supplies the application and PaperRepository, and ViewModelProvider returns
        // the same PastPapersVM instance for this activity across configuration changes.
        val factory = PastPapersVMFactory.get(
            application,
            PaperRepository
        )
        return ViewModelProvider(this, factory).get(PastPapersVM::class.java)
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return Layout.activity_past_papers
    }

    override fun initView2() {
        findViewById<View>(ResourceIds.inTitle)?.apply {
            findViewById<TextView>(ResourceIds.tvTitleName)?.text = "模拟真题"
        }
        // The first paper-list load also calls loadCourses, unlike the pull-to-refresh path, which
        // passes false.
        observePapers(true)
    }

    override fun getVariableId(): Int {
        return ReviewConstants.value
    }

    protected override fun initData(savedInstanceState: Bundle?) {
        val titleView = findViewById<View>(ResourceIds.inTitle)
        titleView?.apply {
            findViewById<EduImageButton>(ResourceIds.imgBack)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
        }
        findViewById<RadioGroup>(ResourceIds.rg_title)?.apply {
            setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    when (checkedId) {
                        // Switching back to the paper list only toggles visibility; it does not
                        // reload either list.
                        ResourceIds.rb_list -> {
                            with(binding) {
                                srlPapers.visibility = View.VISIBLE
                                srlRecord.visibility = View.GONE
                            }
                        }

                        ResourceIds.rb_result -> {
                            with(binding) {
                                srlPapers.visibility = View.GONE
                                srlRecord.visibility = View.VISIBLE
                            }
                            // The result list is cleared before reloading so rows from an earlier
                            // visit do not show while page 1 is fetched; pageIndex is reset inside
                            // refreshPapers.
                            recordAdapter?.setNewData(null)
                            refreshPapers(true)
                        }
                    }
                }
            })
        }
        // Adapters are created here, after the radio listener is registered; a checked-change
        // event that fires before these calls would find recordAdapter still null.
        initPastPapersView()
        initPastPapersResultView()
        initRefreshLayouts()
    }

    override fun onResume() {
        super.onResume()
        // Statistics are observed again on each resume, so the count and today-count labels update
        // after the user returns from a paper screen.
        observeStatistics()
    }
}
