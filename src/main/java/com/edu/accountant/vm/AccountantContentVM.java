/*
 * Exposes chapter resource data to screens. Each call is forwarded, with the chapter id and any
 * extra argument, straight to the ResourceViewModel repository that BaseViewModel holds as model.
 * Most getters return counts, text, scores or lists synchronously. observeCollected and
 * observeDone instead return LiveData booleans from the repository's load methods.
 */
package com.edu.accountant.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.edu.accountant.repository.ResourceViewModel;
import com.edu.framework.base.mvvm.BaseViewModel;
import com.edu.framework.db.entity.accountant.AccountantResourceEntity;

import java.util.List;

public class AccountantContentVM extends BaseViewModel<ResourceViewModel> {

    public AccountantContentVM(Application application, ResourceViewModel repository) {
        super(application, repository);
    }

    public String getBookCover(String chapterId) {
        return model.getBookCover(chapterId);
    }

    /**
     * Public names differ from the repository calls they forward to. getDoneCount returns
     * countExercises, getTypeCode returns getDoneCount, getResourceCount returns countFinished,
     * and getLevelCount returns countResources.
     */
    public int getDoneCount(String chapterId) {
        return model.countExercises(chapterId);
    }

    public int getTypeCode(String chapterId) {
        return model.getDoneCount(chapterId);
    }

    public int getSubCount(String chapterId) {
        return model.countSubQuestions(chapterId);
    }

    public int getResourceCount(String chapterId) {
        return model.countFinished(chapterId);
    }

    public int getLevelCount(String chapterId) {
        return model.countResources(chapterId);
    }

    public float getAverage(String chapterId) {
        return model.getBookScore(chapterId);
    }

    public String getTitle(String chapterId) {
        return model.getBookName(chapterId);
    }

    public float getPercent(String chapterId) {
        return model.getBookProgress(chapterId);
    }

    /**
     * teacherId is passed on together with the chapter id, and the result arrives through the
     * returned LiveData.
     */
    public LiveData<Boolean> observeCollected(String chapterId, String teacherId) {
        return model.loadChapterResources(chapterId, teacherId);
    }

    public LiveData<Boolean> observeDone(String chapterId) {
        return model.loadChapterDetails(chapterId);
    }

    public int getTotalCount(String chapterId) {
        return model.countMaterials(chapterId);
    }

    public int getCountByType(String chapterId, int type) {
        return model.countByType(chapterId, type);
    }

    /**
     * The second argument reaches countByState as its type argument.
     */
    public int getCountByTypeAndStatus(String chapterId, int type) {
        return model.countByState(chapterId, type);
    }

    public List<AccountantResourceEntity> getResources(String chapterId) {
        return model.getResources(chapterId);
    }

    public List<AccountantResourceEntity> getResourcesByType(String chapterId, int type) {
        return model.getResourcesByType(chapterId, type);
    }
}
