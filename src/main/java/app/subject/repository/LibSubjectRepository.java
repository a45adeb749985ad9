/*
 * Serves the subject screens by wrapping the shared LocalSubjectSource in a process-wide
 * singleton. Read methods delegate synchronously on the caller's thread. Every write is queued on
 * one single-thread executor, so writes run one at a time in submission order, off the caller's
 * thread. The list saves return a OneShotLiveData that receives true once the queued task has
 * finished. Single-answer and unanswered saves give no completion signal.
 */
package app.subject.repository;

import androidx.lifecycle.LiveData;

import app.subject.local.LocalSubjectSource;

import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.db.data.subject.BaseBodyData;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.entity.subject.SubjectEntity;
import com.edu.framework.db.entity.subject.UserAnswerEntity;
import com.edu.framework.db.entity.subject.entry.EntrySubjectEntity;
import com.edu.framework.db.entity.subject.sign.SignEntity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 题目数据仓库，对题目数据进行请求
 */
public class LibSubjectRepository {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * repository.
     */
    private static volatile LibSubjectRepository sInstance = null;
    private final LocalSubjectSource source;
    /**
     * Shared by every async method for the repository's lifetime and not shut down in this class.
     * This sharing is what keeps answer writes ordered.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private LibSubjectRepository() {
        this.source = LocalSubjectSource.getInstance();
    }

    public static LibSubjectRepository getInstance() {
        if (sInstance == null) {
            synchronized (LibSubjectRepository.class) {
                if (sInstance == null) {
                    sInstance = new LibSubjectRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * pending is called on the executor thread after saveAnswers returns.
     */
    private void doSaveAnswers(String recordId, List<SubjectData> subjectDataList, float totalScore, OneShotLiveData<Boolean> defaultValue) {
        source.saveAnswers(recordId, subjectDataList, totalScore);
        defaultValue.pending(true);
    }

    /**
     * For module 9, error subjects are recorded after the answers have been saved.
     */
    private void doSaveAnswersWithModule(String recordId, List<SubjectData> subjectDataList, float totalScore, int module, OneShotLiveData<Boolean> defaultValue) {
        source.saveAnswers(recordId, subjectDataList, totalScore);
        if (module == 9) { // 保存错题
            source.saveErrorSubjects(subjectDataList);
        }
        defaultValue.pending(true);
    }

    /**
     * Module 1 answers go to the practice table, 3 to the stat table, 9 to homework, and any other
     * module to the group table with its time. Every branch except module 1 reads recordId from
     * answerEntity, so answerEntity must be non-null.
     */
    private void saveAnswerByModule(int module, UserAnswerEntity answerEntity, SubjectEntity subjectEntity, BaseBodyData data, long time) {
        if (module == 1)
            source.savePracticeAnswer(answerEntity);
        else if (module == 3) {
            source.saveComprehensiveAnswer(answerEntity, answerEntity.recordId, subjectEntity, data);
        } else if (module == 9) {
            source.saveHomeworkAnswer(answerEntity, answerEntity.recordId);
        } else {
            source.saveAnswer(answerEntity, answerEntity.recordId, subjectEntity, time, data);
        }
    }

    /**
     * Time-only saves apply just to group-table modules. Modules 1, 3 and 9 are ignored.
     */
    private void saveUnanswered(int module, String recordId, String subjectId, long time) {
        if (!(1 == module || 3 == module || 9 == module))
            source.saveUnanswered(recordId, subjectId, time);
    }

    public String getParentIdByName(String name) {
        return source.getParentIdByName(name);
    }

    public List<EntrySubjectEntity> getEntrySubjects(String parentId) {
        return source.getEntrySubjects(parentId);
    }

    public List<EntrySubjectEntity> getEntrySubjectsByType(int subType) {
        return source.getEntrySubjectsByType(subType);
    }

    public List<SignEntity> getSignEntities(String groupId) {
        return source.getSignEntities(groupId);
    }

    public List<String> getAllIds() {
        return source.getAllIds();
    }

    public LiveData<Boolean> saveAnswersAsync(String recordId, List<SubjectData> subjectDataList, float totalScore) {
        OneShotLiveData<Boolean> liveData = new OneShotLiveData<>();
        // Each call queues the save on the shared single-thread executor and returns before it runs. True is
        // posted even when a save fails, because saveAnswers catches and logs its own exceptions.
        executor.execute(() -> doSaveAnswers(recordId, subjectDataList, totalScore, liveData));
        return liveData;
    }

    /**
     * Same as saveAnswersAsync, except that module 9 also writes error-subject rows before true is
     * posted.
     */
    public LiveData<Boolean> saveAnswersWithModuleAsync(String recordId, List<SubjectData> subjectDataList, float totalScore, int module) {
        OneShotLiveData<Boolean> liveData = new OneShotLiveData<>();
        executor.execute(() -> doSaveAnswersWithModule(recordId, subjectDataList, totalScore, module, liveData));
        return liveData;
    }

    /**
     * Queued behind any earlier writes; the caller gets no completion signal.
     */
    public void saveAnswerAsync(int module, UserAnswerEntity answerEntity, SubjectEntity subjectEntity, long time, BaseBodyData data) {
        executor.execute(() -> saveAnswerByModule(module, answerEntity, subjectEntity, data, time));
    }

    public void saveUnansweredAsync(int module, String recordId, String subjectId, long time) {
        executor.execute(() -> saveUnanswered(module, recordId, subjectId, time));
    }
}
