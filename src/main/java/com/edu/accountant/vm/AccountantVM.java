/*
 * Passes chapter queries to the ChapterViewModel repository. getChapters reads a cached list by
 * parent id synchronously. observeChapters and observeStudyData return LiveData for a type id's
 * chapters and a course's study data.
 */
package com.edu.accountant.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.edu.accountant.model.http.bean.RespStudyData;
import com.edu.accountant.repository.ChapterViewModel;
import com.edu.framework.base.mvvm.BaseViewModel;
import com.edu.framework.db.entity.accountant.AccountantChapterEntity;

import java.util.List;

public class AccountantVM extends BaseViewModel<ChapterViewModel> {

    public AccountantVM(Application application, ChapterViewModel repository) {
        super(application, repository);
    }

    public List<AccountantChapterEntity> getChapters(String parentId) {
        return model.getChaptersFromCache(parentId);
    }

    public LiveData<List<AccountantChapterEntity>> observeChapters(String typeId) {
        return model.observeChapters(typeId);
    }

    public LiveData<RespStudyData> observeStudyData(String courseId) {
        return model.observeStudyData(courseId);
    }
}
