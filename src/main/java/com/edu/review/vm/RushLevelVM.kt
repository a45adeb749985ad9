package com.edu.review.vm

import android.app.Application
import androidx.lifecycle.LiveData
import com.edu.framework.base.mvvm.BaseViewModel
import com.edu.framework.db.entity.review.RushLevelBookEntity
import com.edu.framework.user2.ReviewCache
import com.edu.review.common.data.DownZipData
import com.edu.review.model.http.bean.LevelInfoVo
import com.edu.review.model.http.bean.RespSubjectData
import com.edu.review.subjectrepo.RushLevelViewModel

class RushLevelVM : BaseViewModel<RushLevelViewModel> {

	constructor(application: Application) : super(application)
	constructor(application: Application, repository: RushLevelViewModel?) :
			super(application, repository)

	/**
	 * Books load without a course id, unlike the other loaders here. Returns null without a
	 * repository.
	 */
	fun getLevelBooks(): LiveData<List<RushLevelBookEntity>>? {
		return repository?.loadRushLevelBooks()
	}

	/**
	 * The course id is read on each call, so a course change applies to the next load.
	 */
	fun getLevelInfo(): LiveData<LevelInfoVo?>? {
		return repository?.loadLevelInfo(ReviewCache.getInstance().courseId)
	}

	fun getDownZipData(): LiveData<DownZipData?>? {
		return repository?.loadDownZipData(ReviewCache.getInstance().courseId)
	}

	/**
	 * updateFlag is passed through unchanged with the current course id.
	 */
	fun getDownloadUrl(updateFlag: Boolean): LiveData<String?>? {
		return repository?.loadDownUrl(ReviewCache.getInstance().courseId, updateFlag)
	}

	fun checkSubject(data: RespSubjectData?): LiveData<Boolean>? {
		return repository?.loadSubjectContent(data)
	}

}
