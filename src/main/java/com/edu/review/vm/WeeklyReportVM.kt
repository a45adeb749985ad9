package com.edu.review.vm

import android.app.Application
import com.edu.framework.base.mvvm.BaseViewModel
import com.edu.review.model.repository.WeeklyReportRepository

/**
 * The one-argument constructor passes no repository; the second accepts a null one.
 */
class WeeklyReportVM : BaseViewModel<WeeklyReportRepository> {
    constructor(application: Application) : super(application)
    constructor(application: Application, repository: WeeklyReportRepository?) : super(application, repository)
}
