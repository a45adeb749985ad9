/*
 * Calls SubjectGroupRepository.getSubjectGroups for send id sp1 and waits for its LiveData to
 * emit. The first value must be true, and four subject groups must then be stored in the database
 * under sp1.
 */
package com.edu.review.subjectrepo;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;

import com.edu.framework.db.database.EduDatabase;
import com.edu.review.ui.ReviewHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Question groups for the review and online-exam tabs: fetched for a send id and stored under it. */
@RunWith(RobolectricTestRunner.class)
public class SubjectGroupRepositoryTest extends ReviewHost {

    @Test
    public void groupsAreFetchedAndStoredUnderTheSendId() throws Exception {
        List<Boolean> results = new ArrayList<>();
        LiveData<Boolean> done = SubjectGroupRepository.INSTANCE.getSubjectGroups("sp1", "", 7, 0);
        // observeForever is used because the test has no lifecycle owner; each emitted value is
        // appended to results.
        done.observeForever(results::add);
        waitUntil(() -> !results.isEmpty());

        assertEquals(true, results.get(0));
        assertEquals(4, EduDatabase.getSingleton().subjectGroupDao().getByNodeId("sp1").size());
    }
}
