package com.edu.subject.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.subject.view2.ChoiceSubject;

import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.voucher.VoucherPracticeHistoryEntity;
import com.edu.libsubject.core.impl.select.SelectRecyclerView;
import com.edu.stubserver.StubServer;
import com.edu.subject.SubjectHost;
import com.edu.subject.ViewIdConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A voucher practice question (from the voucher list) answered: its judged result is kept in the local practice
 * history, which is then uploaded, and the page settles (an answer used to start layout passes that never ended).
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherContentActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SubjectHost.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void answeredQuestionIsKeptInTheHistory() throws Exception {
        VoucherContentActivity page = SubjectHost.open(ARouter.getInstance().build("/subject/VoucherContentActivity")
                .withString("subjectId", "x1").withString("voucherId", "7"), VoucherContentActivity.class);
        View root = page.getWindow().getDecorView();
        SubjectHost.waitUntil(() -> !SubjectHost.find(root, ChoiceSubject.class).isEmpty());
        RecyclerView options = SubjectHost.find(root, SelectRecyclerView.class).get(0);
        shadowOf(Looper.getMainLooper()).idle();
        options.findViewHolderForAdapterPosition(0).itemView.performClick();

        List<VoucherPracticeHistoryEntity> history = EduDatabase.getSingleton().voucherPracticeHistoryDao().getHistory(10);
        assertEquals(1, history.size());
        assertEquals("x1", history.get(0).subjectId);
        assertEquals("7", history.get(0).voucherPracticeId);
        assertEquals(2f, history.get(0).uScore, 0.001f);
        // the kept history goes up to the server, then leaves the device
        SubjectHost.waitUntil(() -> EduDatabase.getSingleton().voucherPracticeHistoryDao().count() == 0);
        assertEquals(1, server.table("learningSituations").size());
        assertEquals("重做", ((TextView) page.findViewById(ViewIdConstants.btnSubmit)).getText().toString());
    }
}
