package com.edu.jijiankuke.main.ui;

import static com.edu.jijiankuke.MainHost.nextStarted;
import static com.edu.jijiankuke.MainHost.rows;
import static com.edu.jijiankuke.MainHost.signIn;
import static com.edu.usercontent.StartHost.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.JijianApplication;
import com.edu.jijiankuke.fghomepage.model.http.bean.OnLineVo;
import com.edu.jijiankuke.fghomepage.ui.OnlineActivitiesActivity;
import com.edu.stubserver.StubServer;
import com.edu.usercontent.StartHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Online exams from the home tab: the class's papers, a paper not yet started is refused, an open one starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JijianApplication.class)
public class OnlineExamTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StartHost.startServer();
    }

    @After
    public void tearDown() {
        StartHost.close(server);
    }

    @Test
    public void anOpenPaperStartsAndOneNotYetStartedIsRefused() throws Exception {
        signIn(server);
        OnlineActivitiesActivity online = StartHost.open(OnlineActivitiesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnlineActivitiesActivity.class));
        RecyclerView papers = online.findViewById(R.id.rvOnlineList);
        assertEquals(3, rows(papers).size());
        assertEquals("pp3", ((OnLineVo) rows(papers).get(2)).getPaperFsId());

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) papers.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 2);
        waitUntil(() -> "考试未开始".equals(ShadowToast.getTextOfLatestToast()));

        adapter.getOnItemClickListener().onItemClick(adapter, null, 1);
        waitUntil(() -> "com.edu.subject.ui.newsubject.SubjectContentActivity".equals(nextStarted()));
    }
}
