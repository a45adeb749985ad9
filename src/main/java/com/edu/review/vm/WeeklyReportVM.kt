/*
 * A ViewModel typed to ReviewViewModel that passes its application, and optionally a repository,
 * straight to BaseViewModel.
 */
package com.edu.review.vm

import android.app.Application
import com.edu.framework.base.mvvm.BaseViewModel
import com.edu.review.subjectrepo.ReviewViewModel

class WeeklyReportVM : BaseViewModel<ReviewViewModel> {
    constructor(application: Application) : super(application)
    constructor(application: Application, repository: ReviewViewModel?) : super(application, repository)
}
