/*
 * Shows the student's level records for the current course in a LevelLayout, plays background
 * audio while visible and opens a chosen level. initView2 starts the audio and loads the list
 * through the view model. The list is kept in levelList and handed to the layout, and a level
 * click goes to enterLevel, which picks the target screen and passes the list on. The layout and
 * player follow the activity lifecycle: they are paused in onPause, resumed in onResume and
 * released in onDestroy.
 */
package com.edu.review.ui

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.edu.framework.base.mvvm.BaseMVVMActivity
import com.edu.framework.db.data.level.SubjectLevelData
import com.edu.framework.db.database.EduDatabase
import com.edu.framework.user2.ReviewCache
import com.edu.framework.util.AudioPlayer
import com.edu.framework.util.SoundPlayer
import com.edu.framework.util.ToastUtil
import com.edu.review.BR
import com.edu.review.R
import com.edu.review.data.local.SubjectLevelRepository
import com.edu.review.subjectrepo.SubjectLevelViewModel
import com.edu.review.databinding.LevelLayoutBindingBase
import com.edu.review.ui.subjectlevel.SubjectLevelAdapter
import com.edu.review.ui.view.LevelLayout
import com.edu.review.vm.SubjectLevelVM
import com.edu.review.vm.SubjectLevelVMFactory
import java.io.Serializable

/**
 * 闯关学生记录页面
 */
@Route(path = "/review/SubjectLevelActivity")
class SubjectLevelActivity : BaseMVVMActivity<LevelLayoutBindingBase?, SubjectLevelVM?>() {

    private var levelLayout: LevelLayout? = null
    private var musicPlayer: AudioPlayer? = null
    /**
     * Last list delivered by loadLevelList; it is null until then and is passed whole to the next
     * screen as mLevelDataList.
     */
    private var levelList: List<SubjectLevelData>? = null
    private val musicPath:String="music/music_background.mp3"

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_subject_level
    }


    override fun initData(savedInstanceState: Bundle?) {
        levelLayout = findViewById(R.id.levelLayout) as LevelLayout?
        levelLayout?.setOnLevelClickListener(object : SubjectLevelAdapter.OnLevelClickListener {
            override fun onLevelClick(data: SubjectLevelData, position: Int) {
                enterLevel(data, position)
            }
        })
    }

    /**
     * A node sort number of exactly 0 loads the loading sound and routes to
     * SubjectContentActivity; null or any other value routes to SubjectResultActivity. Navigation
     * happens only when the level has at least one subject id, and this activity then finishes;
     * sortNum is the clicked position, sent as nodePosition.
     */
    private fun enterLevel(data: SubjectLevelData, sortNum: Int) {
        val nodeSortNum = SubjectLevelRepository.getNodeSortNum(data.levelId)
        var realClass = "/newsubject/level/SubjectResultActivity"
        if (nodeSortNum != null && nodeSortNum == 0) {
            SoundPlayer.getInstance().loadSound("music/music_loading.mp3")
            realClass="/newsubject/SubjectContentActivity"
        }
        val subjectBeanList =
            EduDatabase.getSingleton().levelSubjectGroupDao().getSubjectIdsByNode(
                data.levelId
            )
        if (subjectBeanList != null && subjectBeanList.size > 0) {
            // Besides the ids and the list, the extras carry subjectType 9, the level's star
            // average as score and its progress percent as countScore.
            ARouter.getInstance().build(realClass).withString("taskName", data.levelName)
                .withString("sendId", data.levelId)
                .withString("courseId", ReviewCache.getInstance().courseId).withInt("nodePosition", sortNum)
                .withSerializable("mLevelDataList", levelList as Serializable?)
                .withInt("subjectType", 9).withFloat("score", SubjectLevelRepository.getStarAverage(data.levelId))
                .withFloat("countScore", SubjectLevelRepository.getProgressPercent(data.levelId))
                .withBoolean("updateScore", false).withBoolean("upload", true).withBoolean("showLevelDialog", false).navigation()
            finish()
        } else {
            ToastUtil.showShortToastWithContext(context, "当前无闯关试题")
        }
    }

    /**
     * A null emission only closes the loading dialog and keeps the previous list and layout data.
     */
    private fun loadLevelList() {
        showLoadingDialog("正在获取闯关记录")
        val levels: LiveData<List<SubjectLevelData>>? = viewModel?.getSubjectLevels()
        levels?.observe(this,
            object : Observer<List<SubjectLevelData>> {
                override fun onChanged(t: List<SubjectLevelData>?) {
                    dismissDialog()
                    if (t != null) {
                        levelList = t
                        levelLayout?.setData(levelList)
                    }
                }
            })

    }

    /**
     * The layout and the player are released here; onPause and onResume only pause and resume
     * them.
     */
    override fun onDestroy() {
        super.onDestroy()
        levelLayout?.release()
        musicPlayer?.stop()
        musicPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        musicPlayer?.pause()
        levelLayout?.onPause()
    }

    override fun onResume() {
        super.onResume()
        musicPlayer?.play()
        levelLayout?.onResume()
    }

    override fun getViewModel(): SubjectLevelVM {
        val factory = SubjectLevelVMFactory.get(application, SubjectLevelViewModel)
        return ViewModelProvider(this, factory).get(SubjectLevelVM::class.java)
    }

    override fun getVariableId(): Int {
        return BR.value
    }

    /**
     * Creates the player and loads the level list; the player is then resumed in every onResume
     * and paused in every onPause.
     */
    override fun initView2() {
        musicPlayer= AudioPlayer()
        musicPlayer?.playAsset(musicPath, true)
        loadLevelList();
    }

}
