package com.edu.subject.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.subject.view2.ChoiceSubject;

import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.voucher.VoucherPracticeHistoryEntity;
import com.edu.framework.user2.BaseCache;
import com.edu.libsubject.core.impl.select.SelectRecyclerView;
import com.edu.stubserver.StubServer;
import com.edu.subject.ViewIdConstants;
import com.edu.subject.ui.newsubject.SubjectContentActivityTest;
import com.tencent.mmkv.MMKV;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Voucher practice: one question of a practice, answered and submitted, stays in the local history. */
@RunWith(RobolectricTestRunner.class)
public class VoucherContentActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        EduDatabase.init(app);
        server = new StubServer().start(0, 0);
        RetrofitUrlManager.getInstance().setGlobalDomain("http://" + server.address());
        BaseCache.create().setNetworkAvailable(true);
        BaseCache.create().setUserId("stu1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void submittedPracticeIsSavedInTheHistory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoucherContentActivity.class)
                .putExtra("voucherId", "vp1").putExtra("subjectId", "x1");
        VoucherContentActivity activity = Robolectric.buildActivity(VoucherContentActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        SubjectContentActivityTest.waitUntil(() -> !SubjectContentActivityTest.find(root, ChoiceSubject.class).isEmpty());
        RecyclerView options = SubjectContentActivityTest.find(root, SelectRecyclerView.class).get(0);
        shadowOf(Looper.getMainLooper()).idle();
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(ViewIdConstants.btnSubmit).performClick();
        VoucherPracticeHistoryEntity saved = EduDatabase.getSingleton().voucherPracticeHistoryDao().getHistory(0).get(0);
        assertEquals("vp1", saved.voucherPracticeId);
        assertEquals("x1", saved.subjectId);
        assertTrue(saved.state);
        assertEquals(2f, saved.uScore, 0.001f);
    }
}
