/*
 * Drives the rush-level entry screen: it shows the current course's level progress and, when the
 * start button is pressed, checks for a newer resource pack, then downloads, unzips and imports it
 * before opening the level list. The steps are chained through LiveData observers and one EventBus
 * event: fetchLatestResourceInfo leads to requestZipDownUrl, downloadResourcePack,
 * onEventMainThread, loadLevelData, resetLevelData and finally openLevelPage. updateTime is set at
 * the start of that chain and written to LevelCache at its end. dismissDialog is called wherever
 * the chain ends or stops.
 */
package com.edu.review.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.edu.framework.base.mvvm.BaseMVVMActivity
import com.edu.framework.db.entity.review.RushLevelBookEntity
import com.edu.framework.download.callback.DownloadProgressListener
import com.edu.framework.download.task.image.ZipCache
import com.edu.framework.eventbus.ZipResultEvent
import com.edu.framework.net.cache.GlideCacheManager
import com.edu.framework.user2.ReviewCache
import com.edu.framework.util.FileUtils
import com.edu.framework.util.LogUtils
import com.edu.framework.util.ToastUtil
import com.edu.framework.util.ZipFilesManager
import com.edu.framework.view.clickable.EduImageButton
import com.edu.review.BR
import com.edu.review.R
import com.edu.review.common.RushLevelCourseWindow
import com.edu.review.common.data.DownZipData
import com.edu.review.common.dialog.UpdateZipDialog
import com.edu.review.common.rush.RushDataLoader
import com.edu.review.data.local.LevelCache
import com.edu.review.subjectrepo.RushLevelViewModel
import com.edu.review.databinding.RushLevelBindingBase
import com.edu.review.model.http.bean.LevelInfoVo
import com.edu.review.ui.view.StrokeTextView
import com.edu.review.vm.RushLevelVM
import com.edu.review.vm.RushLevelVMFactory
import com.lzy.okgo.model.Progress
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * 闯关模式页面
 */
@Route(path = "/review/RushLevelActivity")
class RushLevelActivity : BaseMVVMActivity<RushLevelBindingBase, RushLevelVM>(),
    RushLevelCourseWindow.CourseCallback {

    /**
     * Server update time of the pack being fetched; it stays 0 until getDownZipData delivers data,
     * and resetLevelData stores it for the current course.
     */
    private var updateTime: Long = 0
    /**
     * True until the first onResume, so that resume skips refreshLevelInfo; every later resume
     * refreshes the progress, for example after returning from a level.
     */
    private var isFirstIn: Boolean = true
    /**
     * Created lazily by the no-argument showLoadingDialog and then reused; its exit listener is
     * what starts the download.
     */
    private var updateZipDialog: UpdateZipDialog? = null
    /**
     * Created on the first finished download and reused for later unzips.
     */
    private var resourceUnzipper: ZipFilesManager? = null

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return com.edu.review.R.layout.activity_rush_level
    }

    override fun getVariableId(): Int {
        return BR.value
    }

    /**
     * Registration is guarded because EventBus throws when the same subscriber is registered
     * twice; it must happen here so that onEventMainThread can receive ZipResultEvent.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        findViewById<View>(R.id.imgBack)?.setOnClickListener {
            finish()
        }
        findViewById<EduImageButton>(R.id.tvLevelTest)?.setOnClickListener {
            fetchLatestResourceInfo()
        }
        findViewById<View>(R.id.inTitle)?.let {
            val textView = it.findViewById<TextView>(R.id.tvTitleName)
            textView?.text = "闯关练习"
        }
        // The activity is passed as the CourseCallback it implements, so course choices arrive in
        // selectCourse and the course list comes from getCourseList.
        val courseWindow = RushLevelCourseWindow()
        courseWindow.bind(
            this,
            binding?.tvCourseName,
            binding?.tvCourseName,
            this,
            this
        )
    }

    override fun initView2() {

    }

    /**
     * Both arguments are unused; any course selection just reloads the progress display.
     */
    override fun selectCourse(isAuto: Boolean, courseId: String) {
        refreshLevelInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun getCourseList(): LiveData<List<RushLevelBookEntity>>? {
        return viewModel?.getLevelBooks()
    }

    /**
     * If no pack info is returned, the existing local levels are opened directly; otherwise
     * isUpdate is passed on as deleteData when the download URL is requested.
     */
    private fun fetchLatestResourceInfo() {
        showLoadingDialog("正在检测是否存在新资源...")
        viewModel?.getDownZipData()?.observe(this, object : Observer<DownZipData?> {
            override fun onChanged(t: DownZipData?) {
                dismissDialog()
                t?.let {
                    updateTime = it.updateTime
                    requestZipDownUrl(it.isUpdate)
                } ?: run {
                    openLevelPage()
                }
            }
        })

    }

    /**
     * Shows the update dialog and waits for its exit listener; only then is the download URL
     * requested. A null or empty URL ends the flow by closing the loading dialog, with no
     * download.
     */
    private fun requestZipDownUrl(deleteData: Boolean) {
        showLoadingDialog()
        updateZipDialog?.setExitListener {
            updateZipDialog?.dismiss()
            showLoadingDialog("请耐心等待，正在下载资源...")
            viewModel?.getDownloadUrl(deleteData)
                ?.observe(this@RushLevelActivity, object : Observer<String?> {
                    override fun onChanged(t: String?) {
                        if (t.isNullOrEmpty()) {
                            dismissDialog()
                        } else {
                            downloadResourcePack(t)
                        }
                    }
                })

        }

    }

    private fun downloadResourcePack(url: String) {
        // The finished file is unzipped into the bill cache directory in the background and
        // nothing more happens here; the flow resumes only when a ZipResultEvent reaches
        // onEventMainThread.
        ZipCache.downloadZip(url, object : DownloadProgressListener(context, url) {

            override fun onFinish(t: File?, progress: Progress?) {
                super.onFinish(t, progress)
                if (resourceUnzipper == null)
                    resourceUnzipper = ZipFilesManager()
                resourceUnzipper?.zipInBackground(
                    "$t",
                    com.edu.framework.net.cache.GlideCacheManager.getBillCacheDir()
                )


            }

            // A failed download closes the loading dialog and shows a toast; LevelCache is not
            // updated.
            override fun onError(progress: com.lzy.okgo.model.Progress?) {
                super.onError(progress)
                dismissDialog()
                ToastUtil.showShortToastWithContext(this@RushLevelActivity.context, "下载资源包失败")
            }

        })
    }

    /**
     * Overload used for the update prompt, separate from the base loading dialog that takes a
     * message; it returns early if the dialog is already visible so show is not called twice.
     */
    private fun showLoadingDialog() {
        if (updateZipDialog == null) {
            updateZipDialog = UpdateZipDialog(context)
        }
        if (updateZipDialog?.isShowing == true)
            return
        updateZipDialog?.show()
    }

    /**
     * A nowLevel above 0 switches the start button to the continue image; e.g. nowLevel 3 and
     * totalLevel 10 give the text 已经进行到3关,总共10关. A null result shows 当前无数据 and leaves the button
     * image unchanged.
     */
    private fun refreshLevelInfo() {
        viewModel?.getLevelInfo()?.observe(this, object : Observer<LevelInfoVo?> {
            override fun onChanged(t: LevelInfoVo?) {
                if (t != null) {
                    if (t.nowLevel > 0) {
                        findViewById<EduImageButton>(R.id.tvLevelTest)
                            ?.setBackgroundResource(R.drawable.ic_continue_level)
                    } else {
                        findViewById<EduImageButton>(R.id.tvLevelTest)
                            ?.setBackgroundResource(R.drawable.ic_start_level)
                    }
                    findViewById<StrokeTextView>(R.id.tvLevelInfo)?.text =
                        "已经进行到" + t.nowLevel + "关,总共" + t.totalLevel + "关"
                } else {
                    findViewById<StrokeTextView>(R.id.tvLevelInfo)?.text = "当前无数据"
                }
            }
        })
    }

    /**
     * 解压结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZipResultEvent?) {
        // The extracted images folder is deleted whether the unzip succeeded or failed; a null
        // event is ignored.
        event?.let {
            FileUtils.deleteRecursively(
                File(
                    com.edu.framework.net.cache.GlideCacheManager.getBillCacheDir() +
                            File.separator + "images"
                )
            )
            if (it.isSuccess) {
                loadLevelData()
                Log.e("TAG", "解压成功---")
            } else {
                dismissDialog()
                ToastUtil.showShortToastWithContext(context, "解压拷贝文件失败")
            }
        }
    }

    /**
     * Data is imported only when both exercise content and knowledge are present. resetLevelData
     * runs either way: in the first case once checkSubject emits, whatever Boolean it carries.
     */
    private fun loadLevelData() {
        val specData = RushDataLoader.loadRushData()
        if (!specData.exerciseContent.isNullOrEmpty() && !specData.exerciseKnowledge.isNullOrEmpty()) {
            viewModel?.checkSubject(specData)?.observe(this, object : Observer<Boolean> {
                    override fun onChanged(t: Boolean?) {
                        resetLevelData()
                        LogUtils.logDebugWithTag("RushLevelActivity", "资源下载完成---存在数据")
                    }
                })

        } else {
            LogUtils.logDebugWithTag("RushLevelActivity", "资源下载完成---无数据")
            resetLevelData()
        }
    }

    /**
     * Final step of the update chain: it removes the parsed rush.json, records updateTime against
     * the current course in LevelCache, then opens the level list.
     */
    private fun resetLevelData() {
        FileUtils.deleteRecursively(File(GlideCacheManager.getBillCacheDir() + "/rush.json"))
        LevelCache.updateLevelUpdateTime(ReviewCache.getInstance().courseId, this.updateTime)
        openLevelPage()
        dismissDialog()
    }

    /**
     * Navigation depends on local data only: with at least one subject level stored for the
     * current course the level list opens, otherwise a no-data message and a toast are shown.
     */
    private fun openLevelPage() {
        if (LevelCache.countSubjectLevelsByCourse(ReviewCache.getInstance().courseId) > 0) {
            ARouter.getInstance().build("/review/SubjectLevelActivity").navigation()
        } else {
            findViewById<StrokeTextView>(R.id.tvLevelInfo)?.text = "当前无数据"
            ToastUtil.showShortToastWithContext(context, "暂无闯关数据")
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstIn) {
            refreshLevelInfo()
            LogUtils.logDebugWithTag("isFirstIn1", isFirstIn.toString())
        }
        if (isFirstIn) {
            isFirstIn = false
        }
        LogUtils.logDebugWithTag("RushLevelActivity", isFirstIn.toString())
    }

    /**
     * Built through a factory with RushLevelViewModel; ViewModelProvider returns the same
     * RushLevelVM for this activity while it lives.
     */
    override fun getViewModel(): RushLevelVM {
        val factory = RushLevelVMFactory.get(application, RushLevelViewModel)
        return ViewModelProvider(this, factory).get(RushLevelVM::class.java)
    }
}
