/*
 * Serves exercises, answers, favorites, scores and timing data to view models as LiveData. It
 * chooses between a local store and HTTP calls. Most public methods create a fresh
 * OneShotLiveData, run their work on a shared cached thread pool, and post one value from there or
 * from an HTTP observer callback. Reads usually check the network first: offline they answer from
 * the local source, while online they call the server, write a successful response into the local
 * source and read it back, so the posted value comes from local storage. Exercise loading chains
 * steps that find unstored subjects, fetch them and then fetch missing templates, using integer
 * callbacks where -1 means failure.
 */
package com.edu.subject.model.repository

import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSON
import com.edu.framework.base.mvvm.MvvmNoOpHelper
import com.edu.framework.db.data.servlet.RespExercises
import com.edu.framework.db.data.servlet.SubjectAnswerResult
import com.edu.framework.db.data.servlet.UploadTemplateDto
import com.edu.framework.db.data.subject.SubjectData
import com.edu.framework.db.database.EduDatabase
import com.edu.framework.db.entity.subject.SubjectGroupEntity
import com.edu.framework.db.entity.subject.SubjectResultEntity
import com.edu.framework.eventbus.BusinessException
import com.edu.framework.eventbus.EventBus2
import com.edu.framework.net.http.exception.EduHttpException
import com.edu.framework.net.http.observer.EduObserver
import com.edu.framework.net.http.observer.ObservableHelper
import com.edu.framework.study.api.StudyRecordApi
import com.edu.framework.ui.livedata.OneShotLiveData
import com.edu.framework.user2.ReviewCache
import com.edu.framework.util.LogUtils
import com.edu.framework.util.NetworkUtil
import com.edu.subject.common.data.ResultData
import com.edu.subject.common.data.ResultUploadPicData
import com.edu.subject.model.http.bean.ReqFreeExerciseAnswer
import com.edu.subject.model.http.bean.RespUAnswer
import com.edu.subject.model.http.bean.RespUScoreResult
import com.edu.subject.model.http.bean.RespUploadResult
import com.edu.subject.source.http.SubjectHttpSource
import com.edu.subject.local.SubjectLocalSource
import java.io.File
import java.util.concurrent.Executors

/**
 * Being a Kotlin object, one instance serves the whole process, so every caller shares one
 * executor, one httpSource and one localSource, all obtained once when the object is first used.
 */
object SubjectRepository : MvvmNoOpHelper() {
    /**
     * The background part of every LiveData method below is started on this cached pool, so
     * several loads can run at the same time.
     */
    private val loadExecutor = Executors.newCachedThreadPool()
    private val httpSource: SubjectHttpSource = SubjectHttpSource.getInstance()
    private val localSource: SubjectLocalSource = SubjectLocalSource.getInstance()

    /**
     * Reads only from local storage, on a pool thread, with no network check and no download step.
     */
    fun requestGroups(sendId: String): LiveData<List<SubjectGroupEntity>> {
        val data = OneShotLiveData<List<SubjectGroupEntity>>()
        loadExecutor.execute { data.postValue(queryLocalGroupList(sendId)) }
        return data
    }

    private fun queryLocalGroupList(sendId: String): List<SubjectGroupEntity> {
        return localSource.getSubjectGroupList(sendId)
    }

    /**
     * loadScoreResult ends with this read on every branch, so the entity it posts is whatever the
     * local store holds after any server update.
     */
    private fun queryLocalAnswer(sendId: String?): SubjectResultEntity {
        return localSource.getSubjectResult(sendId)
    }

    fun requestExercises(sendId: String, isHasAnswer: Boolean, subType: Int): LiveData<List<SubjectData>> {
        val data = OneShotLiveData<List<SubjectData>>()
        // Always passes an empty group name and false for the query-type flag; requestExercise is
        // the caller that forwards its own values for these.
        loadExecutor.execute { data.postValue(queryLocalExercises(sendId, isHasAnswer, "", false, subType)) }
        return data
    }

    private fun queryLocalExercises(sendId: String, isHasAnswer: Boolean, groupName: String, isQueryType: Boolean, subType: Int): List<SubjectData> {
        return localSource.querySubjectData(sendId, isHasAnswer, groupName, isQueryType, subType)
    }

    /**
     * Runs the local query synchronously on the caller's thread. The requestUserAnswers family
     * calls it from pool threads or observer callbacks after merging server answers.
     */
    fun getLocalAnswers(groupId: String?): List<SubjectGroupEntity>? {
        return localSource.getSubjectGroups(groupId)
    }

    fun getLocalGroupList(groupId: String?): List<SubjectGroupEntity>? {
        return localSource.getLevelSubjectGroups(groupId)
    }

    fun getAnswerGroups(groupId: String?): List<SubjectGroupEntity>? {
        return localSource.getAccountantSubjectGroups(groupId)
    }

    /**
     * Posts false on any HTTP failure and true on success. The local favorite flag changes only
     * after the server accepts the request.
     */
    fun addFavorite(subjectId: String?, userAnswerId: String?): LiveData<Boolean> {
        val data = OneShotLiveData<Boolean>()
        loadExecutor.execute {
            ObservableHelper().subscribeOnIoObserveMain(httpSource.addFavorite(subjectId, userAnswerId), object : EduObserver<String?>() {
                public override fun onFailure(exception: EduHttpException) {
                    data.postValue(false)
                }

                public override fun onSuccess(nodeId: String?, timestamp: Long) {
                    // True is posted before updateFavFlag stores flag 1 with the nodeId returned
                    // by the server; cancelFavorite below does the same with flag 0.
                    data.postValue(true)
                    localSource.updateFavFlag(nodeId, userAnswerId, 1, subjectId)
                }
            })
        }
        return data
    }

    fun cancelFavorite(subjectId: String?, userAnswerId: String?): LiveData<Boolean> {
        val data = OneShotLiveData<Boolean>()
        loadExecutor.execute {
            ObservableHelper().subscribeOnIoObserveMain(httpSource.cancelFavorite(subjectId, userAnswerId), object : EduObserver<String?>() {
                public override fun onFailure(exception: EduHttpException) {
                    data.postValue(false)
                }

                public override fun onSuccess(nodeId: String?, timestamp: Long) {
                    data.postValue(true)
                    localSource.updateFavFlag(nodeId, userAnswerId, 0, subjectId)
                }
            })
        }
        return data
    }

    //守擂
    fun requestRushLevelExercise(chapterId: String, userAnswer: Boolean): LiveData<List<SubjectData>> {
        // This DAO query runs on the caller's thread, before handleRequestSubjects moves to the
        // pool. Its ids decide what is downloaded, and an empty list while online yields a null
        // result.
        val subjectIds = EduDatabase.getSingleton().levelSubjectGroupDao().getSubjectIdsByNode(chapterId)
        return handleRequestSubjects(subjectIds) { localSource.getLevelSubjectDataList(chapterId, userAnswer) }
    }

    fun requestAccountantExercise(chapterId: String, userAnswer: Boolean): LiveData<List<SubjectData>> {
        // Same flow as requestRushLevelExercise, but the ids come from the accountant resource DAO
        // and the final read uses getSubjectDataList.
        val subjectIds = EduDatabase.getSingleton().accountantResourceDao().findNamesByAccountant(chapterId)
        return handleRequestSubjects(subjectIds) { localSource.getSubjectDataList(chapterId, userAnswer) }
    }

    fun requestExercise(groupId: String, userAnswer: Boolean, sType: String, isRandomOptions: Boolean, subjectType: Int): LiveData<List<SubjectData>> {
        val subjectIds = EduDatabase.getSingleton().subjectGroupDao().getSubjectIdsByNodeId(groupId)
        // After any download completes, the group id, sType, random-options flag and subject type
        // are forwarded into queryLocalExercises.
        return handleRequestSubjects(subjectIds) { queryLocalExercises(groupId, userAnswer, sType, isRandomOptions, subjectType) }
    }

    //考核
    fun requestExerciseTest(groupId: String, subjectId: String?, userAnswer: Boolean): LiveData<List<SubjectData>> {
        // The section list holds one element when subjectId is given. When subjectId is null the
        // list stays empty, so online this posts null without querying, while offline the local
        // query still runs with a null subjectId.
        val sections = ArrayList<String>()
        if (subjectId != null) {
            sections.add(subjectId)
        }
        return handleRequestSubjects(sections) { localSource.getSubjectData(groupId, subjectId, userAnswer) }
    }

    fun requestVoucherSubjects(voucherId: String?, subjectId: String?, userAnswer: Boolean): LiveData<List<SubjectData>> {
        // Same section handling as requestExerciseTest, with the final read going through
        // getVoucherSubjectData.
        val sections = ArrayList<String>()
        if (subjectId != null) {
            sections.add(subjectId)
        }
        return handleRequestSubjects(sections) { localSource.getVoucherSubjectData(voucherId, subjectId, userAnswer) }
    }

    /**
     * There are three outcomes. Offline, action() is posted straight away with whatever is stored.
     * Online with ids, downloadSubjects runs first: a negative code posts null and any other code
     * posts action(). Online with no ids, null is posted. Callers must treat null as either
     * failure or nothing to load, and action() only runs online after downloads are saved.
     */
    private fun handleRequestSubjects(sections: List<String>, action: () -> List<SubjectData>): LiveData<List<SubjectData>> {
        val response = OneShotLiveData<List<SubjectData>>()
        loadExecutor.execute {
            if (!NetworkUtil.isNetworkAvailable()) {
                response.postValue(action())
            } else if (!sections.isEmpty()) {
                // Example: for three sections with one subject missing locally and no missing
                // templates, a one-item response gives code 1 and action() runs. An empty response
                // gives -1 and null is posted.
                downloadSubjects(sections){ rs->
                    if (rs < 0) {
                        response.postValue(null)
                    } else {
                        response.postValue(action())
                    }
                }
            } else {
                response.postValue(null)
            }
        }
        return response
    }

    private fun downloadSubjects(sections: List<String>, callback: (downrs:Int) -> Unit):Unit {
        // Only the ids returned by this local lookup are requested from the server.
        val subjectIds = localSource.getUndownloadedSubjectIds(sections)
        if (subjectIds != null && !subjectIds.isEmpty() && subjectIds.size > 0) {
            ObservableHelper().subscribeTo<List<RespExercises>>(
                httpSource.getExercisesByIds(subjectIds),
                object : EduObserver<List<RespExercises>?>() {
                    override fun onSuccess(respExercisesList: List<RespExercises>?, timestamp: Long) {
                        LogUtils.logDebugWithTag("SubjectRepository", "下载题目数量,需要:" + subjectIds.size + ",成功：" + respExercisesList?.size)
                        // The check is all-or-nothing. A response whose size differs from the
                        // requested count is rejected and nothing is saved: asking for 4 and
                        // receiving 3 logs an error, posts a BusinessException and reports -1.
                        if (respExercisesList != null && respExercisesList.size == subjectIds.size) {
                            localSource.saveCourseSubjects(respExercisesList)
                            // Templates are fetched only after the exercises are saved, so the
                            // template lookup runs against a store that already holds them. The
                            // final code is the exercise count unless the template step fails.
                            downloadTemplates(sections) { tmplrs ->
                                if (tmplrs < 0) {
                                    callback(-1)
                                } else {
                                    callback(respExercisesList.size)
                                }
                            }
                        } else {
                            LogUtils.logErrorWithTag("SubjectRepository", "题目下载返回数据有误:$respExercisesList")
                            // Besides logging, failures are posted to EventBus2 as a
                            // BusinessException, in addition to the -1 handed to the callback.
                            EventBus2.post(BusinessException("题目下载返回数据有误:$respExercisesList"))
                            callback(-1)
                        }
                    }

                    override fun onFailure(exception: EduHttpException) {
                        LogUtils.logErrorWithTag("SubjectRepository", "题目下载出现错误:" + exception.getErrorMessage())
                        EventBus2.post(BusinessException("题目下载出现错误:" + exception.getErrorMessage()))
                        callback(-1)
                    }
                })
        } else {
            LogUtils.logDebugWithTag("SubjectRepository", "没有需要下载的题目:" + sections)
            // Templates can still be missing when no exercises need fetching, so this step runs
            // here too. Its success reports 0, which handleRequestSubjects treats as success.
            downloadTemplates(sections) { tmplrs ->
                if (tmplrs < 0) {
                    callback(-1)
                } else {
                    callback(0)
                }
            }
        }
    }

    /**
     * Reports through cl: -1 on HTTP failure or a size mismatch, 0 when nothing is missing,
     * otherwise the number of templates saved. As with exercises, a partial response saves
     * nothing.
     */
    private fun downloadTemplates(sections: List<String>, cl: (size: Int) -> Unit):Unit {
        val missingTmplIds = localSource.getMissingTemplateIds(sections)
        if (missingTmplIds != null && !missingTmplIds.isEmpty()) {
            ObservableHelper().subscribeOnIoObserveMain<List<UploadTemplateDto>>(
                httpSource.getUploadTemplates(missingTmplIds),
                object : EduObserver<List<UploadTemplateDto>?>() {
                    override fun onSuccess(data: List<UploadTemplateDto>?, timestamp: Long) {
                        LogUtils.logDebugWithTag("SubjectRepository", "下载模板数量,需要:" + missingTmplIds.size + ",成功：" + data?.size)
                        if (data != null && data.size == missingTmplIds.size) {
                            localSource.saveTemplates(data)
                            cl(data.size)
                        } else {
                            LogUtils.logErrorWithTag("SubjectRepository", "单据模板下载返回数据有误:$data")
                            EventBus2.post(BusinessException("单据模板下载返回数据有误:$data"))
                            cl(-1)
                        }

                    }

                    override fun onFailure(exception: EduHttpException) {
                        LogUtils.logErrorWithTag("SubjectRepository", "单据模板下载出现错误:" + exception.getErrorMessage())
                        EventBus2.post(BusinessException("单据模板下载出现错误:" + exception.getErrorMessage()))
                        cl(-1)
                    }
                })
        } else {
            LogUtils.logDebugWithTag("SubjectRepository", "没有需要下载的模板:" + sections)
            cl(0)
        }
    }

    /**
     * 获取作答结果页面数据
     */
    fun loadScoreResult(usedId: String?, type: Int, fromServer: Boolean): LiveData<SubjectResultEntity> {
        val data = OneShotLiveData<SubjectResultEntity>()
        loadExecutor.execute {
            // The server is asked only when the network is available and fromServer is true. Every
            // branch, including HTTP failure, ends by posting the locally stored result, so local
            // data is shown rather than an error.
            if (NetworkUtil.isNetworkAvailable() && fromServer) {
                ObservableHelper().subscribeOnIoObserveMain<RespUScoreResult>(
                    httpSource.getScoreResult(type.toString(), usedId, 0),
                    object : EduObserver<RespUScoreResult?>() {
                        public override fun onFailure(exception: EduHttpException) {
                            data.postValue(queryLocalAnswer(usedId))
                        }

                        public override fun onSuccess(scoreResult: RespUScoreResult?, timestamp: Long) {
                            // A null response skips the insert, but the local read still runs and
                            // posts what was stored before.
                            if (scoreResult != null) {
                                localSource.insertSubjectResult(scoreResult.scoreTotal, scoreResult.scorePoint, usedId)
                            }
                            data.postValue(queryLocalAnswer(usedId))
                        }
                    })
            } else {
                data.postValue(queryLocalAnswer(usedId))
            }
        }
        return data
    }

    /**
     * 获取答题列表
     */
    fun requestUserAnswers(examId: String?): LiveData<List<SubjectGroupEntity>> {
        val data = OneShotLiveData<List<SubjectGroupEntity>>()
        loadExecutor.execute {
            if (!NetworkUtil.isNetworkAvailable()) {
                data.postValue(getLocalAnswers(examId))
            } else {
                // On success, updateUserAnswer merges the server answers into local storage before
                // the re-read, so the posted list is the local view after the merge. On failure,
                // the unchanged local list is posted.
                ObservableHelper().subscribeOnIoObserveMain<List<RespUAnswer>>(
                    httpSource.getAnswers(examId),
                    object : EduObserver<List<RespUAnswer>?>() {
                        public override fun onFailure(exception: EduHttpException) {
                            data.postValue(getLocalAnswers(examId))
                        }

                        public override fun onSuccess(answers: List<RespUAnswer>?, timestamp: Long) {
                            localSource.updateUserAnswer(examId, answers)
                            data.postValue(getLocalAnswers(examId))
                        }
                    })
            }
        }
        return data
    }

    /**
     * Same offline and failure fallback as requestUserAnswers. Only the endpoint differs:
     * getAnswerList here, and getAnswerResults in refreshUserAnswers.
     */
    fun requestAnswerList(totalId: String?): LiveData<List<SubjectGroupEntity>?> {
        val data = OneShotLiveData<List<SubjectGroupEntity>?>()
        loadExecutor.execute {
            if (!NetworkUtil.isNetworkAvailable()) {
                //无网络加载本地所有数据
                data.postValue(getLocalAnswers(totalId))
            } else {
                ObservableHelper().subscribeOnIoObserveMain<List<RespUAnswer>>(
                    httpSource.getAnswerList(totalId),
                    object : EduObserver<List<RespUAnswer>?>() {
                        public override fun onFailure(exception: EduHttpException) {
                            data.postValue(getLocalAnswers(totalId))
                        }

                        public override fun onSuccess(answers: List<RespUAnswer>?, timestamp: Long) {
                            localSource.updateUserAnswer(totalId, answers)
                            data.postValue(getLocalAnswers(totalId))
                        }
                    })
            }
        }
        return data
    }

    /**
     * 获取当前考试的服务器时间
     */
    fun getServerTime(): LiveData<Long> {
        val data: OneShotLiveData<Long> = OneShotLiveData<Long>()
        loadExecutor.execute {
            if (!NetworkUtil.isNetworkAvailable()) {
                // Offline or on HTTP failure, the device clock in milliseconds is posted instead.
                // A successful response with a null body is posted as null.
                data.postValue(System.currentTimeMillis())
            } else {
                ObservableHelper().subscribeOnIoObserveMain<Long>(
                    httpSource.getServerTime(),
                    object : EduObserver<Long?>() {
                        public override fun onFailure(exception: EduHttpException) {
                            data.postValue(System.currentTimeMillis())
                        }

                        public override fun onSuccess(serverTime: Long?, timestamp: Long) {
                            data.postValue(serverTime)
                            LogUtils.logDebugWithTag("systemTime", "服务器时间: " + serverTime)
                        }
                    })
            }
        }
        return data
    }

    /***
     * 自由测试结果提交
     * */
    fun submitFreeExerciseAnswers(results: List<ReqFreeExerciseAnswer>): LiveData<Boolean> {
        val data = OneShotLiveData<Boolean>()
        loadExecutor.execute {
            // No network check is made before the request. On failure, the error message is posted
            // to EventBus2 as a plain String rather than wrapped in BusinessException.
            ObservableHelper().subscribeOnIoObserveMain(httpSource.submitFreeAnswers(results), object : EduObserver<String?>() {
                public override fun onFailure(exception: EduHttpException) {
                    data.postValue(false)
                    EventBus2.post(exception.getErrorMessage())
                }

                public override fun onSuccess(result: String?, timestamp: Long) {
                    data.postValue(true)
                }
            })
        }
        return data
    }

    fun submitPaperTime(paperFsId: String, count: Long): LiveData<Boolean> {
        val data = OneShotLiveData<Boolean>()
        loadExecutor.execute {
            // The Long returned by the server is not used; only success or failure is posted.
            ObservableHelper().subscribeOnIoObserveMain<Long>(
                httpSource.getRecordCount(paperFsId, count),
                object : EduObserver<Long?>() {
                    public override fun onFailure(exception: EduHttpException) {
                        data.postValue(false)
                        EventBus2.post(exception.getErrorMessage())
                    }

                    public override fun onSuccess(recorded: Long?, timestamp: Long) {
                        data.postValue(true)
                    }
                })
        }
        return data
    }

    fun requestAnswerTime(paperFsId: String, type: Int): LiveData<Long> {
        val data = OneShotLiveData<Long>()
        loadExecutor.execute {
            if (!NetworkUtil.isNetworkAvailable()) {
                // Null is posted both offline and on HTTP failure, so callers must tell it apart
                // from a real value of 0.
                data.postValue(null)
            } else {
                ObservableHelper().subscribeOnIoObserveMain<Long>(
                    httpSource.getCount(paperFsId, type),
                    object : EduObserver<Long?>() {
                        public override fun onFailure(exception: EduHttpException) {
                            data.postValue(null)
                        }

                        public override fun onSuccess(seconds: Long?, timestamp: Long) {
                            data.postValue(seconds)
                            LogUtils.logDebugWithTag("answerTime", "作答剩余时间: " + seconds)
                        }
                    })
            }
        }
        return data
    }

    fun refreshUserAnswers(id: String?): LiveData<List<SubjectGroupEntity>> {
        val data = OneShotLiveData<List<SubjectGroupEntity>>()
        loadExecutor.execute {
            if (!NetworkUtil.isNetworkAvailable()) {
                data.postValue(getLocalAnswers(id))
            } else {
                ObservableHelper().subscribeOnIoObserveMain<List<RespUAnswer>>(
                    httpSource.getAnswerResults(id),
                    object : EduObserver<List<RespUAnswer>?>() {
                        public override fun onFailure(exception: EduHttpException) {
                            data.postValue(getLocalAnswers(id))
                        }

                        public override fun onSuccess(answers: List<RespUAnswer>?, timestamp: Long) {
                            localSource.updateUserAnswer(id, answers)
                            data.postValue((getLocalAnswers(id)))
                        }
                    })
            }
        }
        return data
    }

    fun hasSubjectAnswer(id: String?): LiveData<Boolean?> {
        val data = OneShotLiveData<Boolean?>()
        // Posts, from a pool thread, whatever Boolean saveVoucherAnswers returns for id;
        // hasAnswerRecord does the same with saveLevelAnswers.
        loadExecutor.execute { data.postValue(localSource.saveVoucherAnswers(id)) }
        return data
    }

    fun hasAnswerRecord(txrwId: String?): LiveData<Boolean?> {
        val data = OneShotLiveData<Boolean?>()
        loadExecutor.execute { data.postValue(localSource.saveLevelAnswers(txrwId)) }
        return data
    }


    /**
     * 收集作答数据
     */
    fun saveAnswerResults(subjectResult: List<SubjectAnswerResult>?, mVoucherId: String) {
        // Runs synchronously on the caller's thread, unlike the LiveData methods, so the local
        // write happens on whichever thread calls it.
        localSource.saveVoucherHistory(subjectResult, mVoucherId)
    }

    fun deleteAnswers(id: String?) {
        localSource.updateReadFlag(id)
    }

    /**
     * 提交答题结果
     */
    fun uploadAnswerResults(subjectResult: List<SubjectAnswerResult>?, groupId: String?, txrwId: String?): LiveData<RespUploadResult> {
        val data = OneShotLiveData<RespUploadResult>()
        loadExecutor.execute {
            // Offline, the upload is refused without any request. The result carries status
            // "failure" or "success" plus a message, and this method stores nothing for a later
            // retry.
            if (!NetworkUtil.isNetworkAvailable()) {
                data.postValue(RespUploadResult("failure", "请连接网络!"))
            } else {
                ObservableHelper().subscribeOnIoObserveMain<String>(
                    httpSource.submitAnswers(subjectResult, groupId, txrwId),
                    object : EduObserver<String?>() {
                        public override fun onFailure(exception: EduHttpException) {
                            data.postValue(RespUploadResult("failure", exception.getErrorMessage()))
                        }

                        public override fun onSuccess(datas: String?, timestamp: Long) {
                            data.postValue(RespUploadResult("success", "成绩上传成功"))
                        }
                    })
            }
        }
        return data
    }

    fun uploadStudentAnswers(subjectResult: List<SubjectAnswerResult>?, subjectId: String?): LiveData<RespUploadResult> {
        // Same offline check and result contract as uploadAnswerResults, submitting with a single
        // subject id.
        val data = OneShotLiveData<RespUploadResult>()
        loadExecutor.execute {
            if (!NetworkUtil.isNetworkAvailable()) {
                data.postValue(RespUploadResult("failure", "请连接网络!"))
            } else {
                ObservableHelper().subscribeOnIoObserveMain<String>(
                    httpSource.submitStudentAnswers(subjectResult, subjectId),
                    object : EduObserver<String?>() {
                        override fun onFailure(e: EduHttpException) {
                            data.postValue(RespUploadResult("failure", e.getErrorMessage()))
                        }

                        override fun onSuccess(resp: String?, time: Long) {
                            data.postValue(RespUploadResult("success", "成绩上传成功"))
                        }
                    })
            }
        }
        return data
    }

    fun getSubjectStatistics(examList: List<SubjectGroupEntity>?): LiveData<ResultData> {
        val data: OneShotLiveData<ResultData> = OneShotLiveData<ResultData>()
        loadExecutor.execute {
            // Entities with state 2 count as finished. uScore is summed over every entity whatever
            // its state, and ReviewCache's unCount is subtracted from the rest. Example: 5
            // entities, 3 in state 2, scores 10, 20, 0, 5 and 5, with unCount 1, give finished 3,
            // unfinished 5-3-1=1 and total 40.0. A null or empty list posts 0, 0 and 0f and never
            // reads ReviewCache.
            var finishedCount = 0
            var unfinishedCount = 0
            var totalScore = 0f
            if (examList != null && !examList.isEmpty()) {
                for (entity in examList) {
                    if (entity.state == 2) {
                        finishedCount++
                    }
                    totalScore += entity.uScore
                }
                unfinishedCount = examList.size - finishedCount
                val reviewUtil: ReviewCache = ReviewCache.getInstance()
                unfinishedCount = unfinishedCount - reviewUtil.unCount
            }
            val result: ResultData = ResultData(
                finishedCount,
                unfinishedCount,
                totalScore
            )
            data.postValue(result)
        }
        return data
    }

    fun uploadTestResult(subjectResult: List<SubjectAnswerResult>?, groupId: String?, type: Int): LiveData<RespUploadResult> {
        // Same offline and result contract as uploadAnswerResults; type is forwarded to
        // submitAnswersByType.
        val data = OneShotLiveData<RespUploadResult>()
        loadExecutor.execute {
            if (!NetworkUtil.isNetworkAvailable()) {
                data.postValue(RespUploadResult("failure", "请连接网络!"))
            } else {
                ObservableHelper().subscribeOnIoObserveMain<String>(
                    httpSource.submitAnswersByType(subjectResult, groupId, type),
                    object : EduObserver<String?>() {
                        override fun onFailure(exception: EduHttpException) {
                            data.postValue(RespUploadResult("failure", exception.getErrorMessage()))
                        }

                        override fun onSuccess(datas: String?, timestamp: Long) {
                            data.postValue(RespUploadResult("success", "成绩上传成功"))
                        }
                    })
            }
        }
        return data
    }


    fun uploadPicAnswers(userAnswerEntity: SubjectGroupEntity, hwContentId: String): LiveData<ResultUploadPicData> {
        val data: OneShotLiveData<ResultUploadPicData> = OneShotLiveData<ResultUploadPicData>()
        val newAnswers = ArrayList<File>()
        val picAnswers = userAnswerEntity.uAnswer
        // The early exits post from the calling thread and return this method's own LiveData. When
        // local pictures exist, the LiveData from uploadAnswerPictures is returned instead.
        if (picAnswers == null) {
            data.postValue(null)
            return data
        } else {
            // The stored answer is parsed as a JSON array of strings. This same list is passed on
            // and later edited in place by the upload success callback.
            val answers = JSON.parseArray(picAnswers, String::class.java) as ArrayList<String>
            val localPictures = filterLocalPictures(answers)
            // Null is posted both when the answer is absent and when no existing local file is
            // found, so a null result means there was nothing to upload.
            if (localPictures != null && localPictures.size > 0) {
                return uploadAnswerPictures(localPictures, userAnswerEntity, hwContentId, answers)
            } else {
                data.postValue(null)
                return data
            }
        }
    }

    fun uploadAnswerPictures(files: List<File>, userAnswerEntity: SubjectGroupEntity, hwContentId: String, uAnswer: ArrayList<String>): LiveData<ResultUploadPicData> {
        val data = OneShotLiveData<ResultUploadPicData>()
        loadExecutor
            .execute {
                ObservableHelper().subscribeOnIoObserveMain<List<String>>(
                    StudyRecordApi.getInstance()
                        .uploadQuestionImages(files, hwContentId, userAnswerEntity.subjectId),
                    object : EduObserver<List<String>?>() {
                        public override fun onSuccess(paths: List<String>?, timestamp: Long) {
                            LogUtils.logDebug(
                                "LibSubjectLocalSource 上传图片成功返回地址： " + JSON.toJSONString(
                                    paths
                                )
                            )
                            // Drop the local picture paths, they are replaced by the uploaded ones
                            var pos = 0
                            // Removes every entry starting with "/storage", including ones whose
                            // files did not exist and were not uploaded. After a removal, pos--
                            // cancels the pos++ so the element shifted into pos is checked too.
                            // Example: [a, /storage/x, /storage/y, b] becomes [a, b].
                            while (pos < uAnswer.size) {
                                val pic = uAnswer.get(pos)
                                if (pic.startsWith("/storage")) {
                                    uAnswer.removeAt(pos)
                                    pos--
                                }
                                pos++
                            }
                            if (paths != null) {
                                // Returned paths are appended at the end, so with the example
                                // above and a response of [u1, u2], the list becomes [a, b, u1,
                                // u2]. The original positions of the local pictures are not kept.
                                uAnswer.addAll(paths)
                            }
                            // The rewritten list is saved as JSON under the subject and
                            // hwContentId before success is posted.
                            localSource.updateSubjectAnswer(
                                userAnswerEntity.subjectId,
                                hwContentId,
                                JSON.toJSONString(uAnswer)
                            )
                            data.postValue(ResultUploadPicData(null, true))
                        }

                        public override fun onFailure(exception: EduHttpException) {
                            // The failure message is exception.toString() rather than
                            // getErrorMessage(), and both uAnswer and local storage are left
                            // unchanged.
                            data.postValue(ResultUploadPicData(exception.toString(), false))
                        }
                    })
            }
        return data
    }


    /**
     * Collects only existing files whose paths start with "/storage"; other entries and missing
     * files are skipped. It runs synchronously on the caller's thread, and an empty result means
     * nothing to upload.
     */
    fun filterLocalPictures(uAnswer: ArrayList<String>): List<File> {
        val localPictures = ArrayList<File>()
        for (path in uAnswer) {
            if (path.startsWith("/storage")) {
                val file = File(path)
                LogUtils.logDebug("LibSubjectLocalSource 上传图片地址： " + file.getPath())
                if (file.exists()) {
                    localPictures.add(file)
                }
            }
        }
        LogUtils.logDebug("LibSubjectLocalSource 有几个图片需要上传： " + localPictures.size)
        return localPictures
    }
}
