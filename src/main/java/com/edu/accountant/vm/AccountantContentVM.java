package com.edu.accountant.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.edu.accountant.repository.ResourceViewModel;
import com.edu.framework.base.mvvm.BaseViewModel;
import com.edu.framework.db.entity.accountant.AccountantResourceEntity;

import java.util.List;

/**
 * Pass-through to the ResourceViewModel repository. Each method makes one call with the same
 * arguments, and several names differ from the call they make, so read the delegate before reusing
 * one.
 */
public class AccountantContentVM extends BaseViewModel<ResourceViewModel> {

    public AccountantContentVM(Application application, ResourceViewModel repository) {
        super(application, repository);
    }

    public String getBookCover(String bookId) {
        return model.getBookCover(bookId);
    }

    public int getDoneCount(String bookId) {
        return model.countExercises(bookId);
    }

    /**
     * This returns the repository's done count, not a type code.
     */
    public int getTypeCode(String bookId) {
        return model.getDoneCount(bookId);
    }

    public int getSubCount(String bookId) {
        return model.countSubQuestions(bookId);
    }

    public int getResourceCount(String bookId) {
        return model.countFinished(bookId);
    }

    public int getLevelCount(String bookId) {
        return model.countResources(bookId);
    }

    public float getAverage(String bookId) {
        return model.getBookScore(bookId);
    }

    public String getTitle(String bookId) {
        return model.getBookName(bookId);
    }

    public float getPercent(String bookId) {
        return model.getBookProgress(bookId);
    }

    public LiveData<Boolean> observeCollected(String bookId, String chapterId) {
        return model.loadChapterResources(bookId, chapterId);
    }

    public LiveData<Boolean> observeDone(String bookId) {
        return model.loadChapterDetails(bookId);
    }

    public int getTotalCount(String chapterId) {
        return model.countMaterials(chapterId);
    }

    public int getCountByType(String chapterId, int type) {
        return model.countByType(chapterId, type);
    }

    /**
     * type is passed to countByState as its second argument.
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
