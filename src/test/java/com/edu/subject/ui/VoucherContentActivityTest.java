package com.edu.subject.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.subject.view2.ChoiceSubject;

import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.voucher.VoucherPracticeHistoryEntity;
import com.edu.libsubject.core.impl.select.SelectRecyclerView;
import com.edu.stubserver.StubServer;
import com.edu.subject.SubjectHost;
import com.edu.subject.ui.newsubject.SubjectContentActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A voucher practice question answered: its result is kept in the local practice history. */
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
        Thread watchdog = new Thread(() -> {
            try { Thread.sleep(25000); } catch (InterruptedException e) { return; }
            for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                if (e.getValue().length > 40) {
                    System.err.println("THREAD " + e.getKey().getName());
                    for (StackTraceElement s : e.getValue()) System.err.println("   " + s);
                }
            }
            Runtime.getRuntime().halt(3);
        });
        watchdog.setDaemon(true);
        watchdog.start();
        VoucherContentActivity page = SubjectHost.open(ARouter.getInstance().build("/subject/VoucherContentActivity")
                .withString("subjectId", "x1").withString("voucherId", "7"), VoucherContentActivity.class);
        View root = page.getWindow().getDecorView();
        SubjectContentActivityTest.waitUntil(() -> !SubjectContentActivityTest.find(root, ChoiceSubject.class).isEmpty());
        RecyclerView options = SubjectContentActivityTest.find(root, SelectRecyclerView.class).get(0);
        shadowOf(Looper.getMainLooper()).idle();
        System.err.println("CLICK");
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.err.println("IDLED");
        List<VoucherPracticeHistoryEntity> history = EduDatabase.getSingleton().voucherPracticeHistoryDao().getHistory(0);
        assertEquals(1, history.size());
    }
}
