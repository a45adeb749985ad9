/*
 * Exercises online exams against a stub server. The first test opens the exam list directly and
 * checks its three papers. It taps a not-yet-started paper to get a refusing toast, then an open
 * one to start the question screen. The second test goes from the main screen into paper pp2 and
 * moves through its ten questions with the next button, answering each kind its own way and
 * feeding a gallery picture through the picker's result listener. It submits, then checks the
 * stored scores, the result screen's total, the uploaded answers and the uploaded picture fetched
 * back from the file server.
 */
package com.edu.jijiankuke.main.ui;

import static com.edu.jijiankuke.MainHost.nextStarted;
import static com.edu.jijiankuke.MainHost.rows;
import static com.edu.jijiankuke.MainHost.signIn;
import static com.edu.usercontent.StartHost.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.bill.canvas.BillCanvasView;
import app.bill.canvas.BillView;
import app.subject.view2.ChoiceSubject;
import app.ui.dimen.ViewIds;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.net.cache.GlideCacheManager;
import com.edu.framework.user2.BaseCache;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.JijianApplication;
import com.edu.jijiankuke.fghomepage.model.http.bean.OnLineVo;
import com.edu.jijiankuke.fghomepage.ui.OnlineActivitiesActivity;
import com.edu.libsubject.content.QuestionPagerAdapter;
import com.edu.libsubject.core.impl.entry.view.EntryItemRow;
import com.edu.libsubject.core.impl.select.SelectRecyclerView;
import com.edu.stubserver.StubServer;
import com.edu.subject.SubjectHost;
import com.edu.subject.ViewIdConstants;
import com.edu.subject.ui.newsubject.SubjectContentActivity;
import com.edu.subject.ui.newsubject.exam.CourseResultActivity;
import com.edu.usercontent.StartHost;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** Online exams from the home tab: the class's papers, a paper not yet started is refused, an open one starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JijianApplication.class)
public class OnlineExamTest {
    /**
     * Fresh for each test.
     */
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
        // The third paper, pp3, is the one expected not to have started yet.
        assertEquals("pp3", ((OnLineVo) rows(papers).get(2)).getPaperFsId());

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) papers.getAdapter();
        // The item click listener is called directly with a null view, so the handler must work
        // from the position alone.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 2);
        waitUntil(() -> "考试未开始".equals(ShadowToast.getTextOfLatestToast()));

        // Position 1 is the open paper; tapping it starts the question screen.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 1);
        waitUntil(() -> "com.edu.subject.ui.newsubject.SubjectContentActivity".equals(nextStarted()));
    }

    /**
     * The open paper holds a question of each kind the server serves: each answered (right, partly or wrong, the
     * picture kinds for the teacher, the calculation with a picture from the gallery), judged, submitted, and the
     * result shown and uploaded, the picture first.
     */
    @Test
    public void aPaperOfEveryKindIsAnsweredJudgedAndItsResultReachesTheServer() throws Exception {
        // shared storage mounted where a device has it: the app uploads the pictures under /storage
        Path storage = Files.createDirectories(Paths.get("/storage/emulated/0"));
        // Shadows point external storage at that directory and report it as mounted, so the app
        // writes there.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = StartHost.open(MainActivity.class, signIn(server));
        // Waits until the file server address is cached, since it is later used to fetch the
        // uploaded picture, and until the online entry exists.
        waitUntil(() -> !android.text.TextUtils.isEmpty(BaseCache.create().getFileServerIpPort()) && main.findViewById(R.id.tvOnline) != null);
        main.findViewById(R.id.tvOnline).performClick();
        // next skips any other started screens and returns the intent for this one.
        OnlineActivitiesActivity online = StartHost.open(OnlineActivitiesActivity.class, next(OnlineActivitiesActivity.class));
        RecyclerView papers = online.findViewById(R.id.rvOnlineList);
        rows(papers);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) papers.getAdapter();
        list.getOnItemClickListener().onItemClick(list, null, 1);
        SubjectContentActivity exam = StartHost.open(SubjectContentActivity.class, next(SubjectContentActivity.class));
        ViewPager2 pager = exam.findViewById(ViewIdConstants.viewPager);
        // Ten pages, one for each question ks1 to ks10, loaded asynchronously.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 10);
        QuestionPagerAdapter pages = (QuestionPagerAdapter) pager.getAdapter();

        click(page(exam, pages, 0), 0);                       // ks1 right
        click(page(exam, pages, 1), 0);                       // ks2 half of the answer: wrong
        click(page(exam, pages, 2), 0);                       // ks3 right (对)
        // The fill-in question has two EditText blanks, in view order.
        List<EditText> blanks = SubjectHost.find(page(exam, pages, 3), EditText.class);
        blanks.get(0).setText("资产");                         // ks4 one of two blanks right
        blanks.get(1).setText("负债");
        SubjectHost.find(page(exam, pages, 4), EditText.class).get(0).setText("资产等于负债加所有者权益");
        page(exam, pages, 5);                                 // ks6: a picture for the teacher, not given
        page(exam, pages, 6).findViewById(ViewIds.addPic).performClick();   // ks7: a picture from the gallery
        assertEquals(PictureSelectorActivity.class.getName(), nextStarted());
        // The picture is written into the picker's select cache directory as a 4 by 4 PNG.
        File picture = new File(GlideCacheManager.getSelectCacheDir(), "calc.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Kept until exit because its bytes are compared with the download at the end.
        picture.deleteOnExit();
        LocalMedia picked = new LocalMedia();
        picked.setCompressPath(picture.getPath());
        // Given a compress path and marked compressed, so the app takes that path as the chosen
        // file.
        picked.setCompressed(true);
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));   // as the picker hands it back
        assertFalse(SubjectHost.find(page(exam, pages, 7), ChoiceSubject.class).isEmpty()); // ks8 left open
        View entry = page(exam, pages, 8);
        // No toast so far may carry the error text; String.valueOf turns a missing toast into
        // "null".
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("出错"));
        List<EntryItemRow> rows = SubjectHost.find(entry, EntryItemRow.class);
        // fill writes the account and the amount of each entry row.
        fill(rows.get(0), "银行存款", "100");                  // ks9 right
        fill(rows.get(1), "实收资本", "100");
        View bill = page(exam, pages, 9);
        BillCanvasView form = SubjectHost.find(bill, BillCanvasView.class).get(0);
        // Each poll advances the main looper by 100 ms; tap needs the form's width for scaling,
        // and the form gets a width only after its picture loads and a layout pass runs.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the bill's picture, then a layout pass
            return form.getWidth() > 0;
        });
        // (130, 170) is in the picture's own pixels; tap scales it to view coordinates.
        tap(SubjectHost.find(bill, BillView.class).get(0), form, 130, 170);   // the amount blank
        // Draws the form onto an offscreen bitmap, so it runs a draw pass before text is typed
        // into it.
        form.draw(new Canvas(Bitmap.createBitmap(form.getWidth(), form.getHeight(), Bitmap.Config.ARGB_8888)));
        // The form's input connection commits "1000" as the keyboard would.
        form.onCreateInputConnection(new EditorInfo()).commitText("1000", 1); // ks10 amount right, payer not given

        // back to the entry: its answer is still there, and no page failed to show
        exam.findViewById(ViewIdConstants.btnPre).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Child 5 of an entry row is the amount field that fill wrote.
        assertEquals("100", ((EditText) SubjectHost.find(entry, EntryItemRow.class).get(1).getChildAt(5)).getText().toString());

        // the app keeps the calculation's answer once its picture is up
        waitUntil(() -> EduDatabase.getSingleton().subjectGroupDao().getByNodeIdAndSubjectId("pp2", "ks7").uAnswer != null);
        exam.findViewById(ViewIdConstants.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting opens a confirmation dialog; its confirm button makes the exam screen finish.
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.btn_confirm_papers).performClick();
        waitUntil(exam::isFinishing);
        // Expected stored score of each question, in order: 2+0+2+2+4+0+0+0+4+2 adds to 16, the
        // total the result screen shows.
        float[] judged = {2, 0, 2, 2, 4, 0, 0, 0, 4, 2};
        for (int i = 0; i < judged.length; i++) {
            // The message names the question, so a failure reports which one.
            assertEquals("ks" + (i + 1), judged[i],
                    EduDatabase.getSingleton().subjectGroupDao().getByNodeIdAndSubjectId("pp2", "ks" + (i + 1)).uScore, 0.001f);
        }

        CourseResultActivity result = StartHost.open(CourseResultActivity.class, next(CourseResultActivity.class));
        // Total earned against the paper's full marks.
        assertEquals("16.0 分/ 36.0 分", ((TextView) result.findViewById(ViewIdConstants.stvScore)).getText().toString());
        waitUntil(() -> "成绩上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // One stored answer per question, ten in all.
        assertEquals(10, server.table("answers").size());
        assertEquals("pp2", server.find("answers", "exerId", "ks10").getString("paperId"));
        assertEquals(2f, server.find("answers", "exerId", "ks10").getFloatValue("score"), 0.001f);
        // The calculation's answer is a JSON array of uploaded file paths; the first path is
        // appended to the file server's base address.
        String path = JSON.parseArray(server.find("answers", "exerId", "ks7").getString("answer"), String.class).get(0);
        Request served = new Request.Builder().url(BaseCache.create().getFileServerIpPort() + path).build();
        try (Response file = new OkHttpClient().newCall(served).execute()) {
            // The served bytes must equal the PNG written earlier.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), file.body().bytes());
        }
    }

    /**
     * Polls the started-activity queue until an intent for the given screen class turns up. Each
     * poll removes one intent, so intents for other screens are dropped on the way.
     */
    private static Intent next(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Once a match is found the slot keeps it, so any later poll only drains the queue.
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** Goes to question i with the screen's next button, as a student does, and returns its view. */
    private static View page(SubjectContentActivity exam, QuestionPagerAdapter pages, int i) throws InterruptedException {
        ViewPager2 pager = exam.findViewById(ViewIdConstants.viewPager);
        // Only moves forward: if the pager is already at or past i, no click happens.
        while (pager.getCurrentItem() < i) {
            exam.findViewById(ViewIdConstants.btnNext).performClick();
            // Idling after each click lets the pager settle before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The adapter creates question views lazily, so this waits for page i.
        waitUntil(() -> pages.getQuestionView(i) != null);
        // A further second of looper time lets the page finish loading its content.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return pages.getQuestionView(i).getView();
    }

    private static void click(View question, int option) {
        // Idles first so the options list has its view holders laid out; option is the adapter
        // position of the choice to tap.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = SubjectHost.find(question, SelectRecyclerView.class).get(0);
        options.findViewHolderForAdapterPosition(option).itemView.performClick();
    }

    /**
     * Child 1 of an entry row takes the account name and child 5 the amount.
     */
    private static void fill(EntryItemRow row, String primary, String amount) {
        ((EditText) row.getChildAt(1)).setText(primary);
        ((EditText) row.getChildAt(5)).setText(amount);
    }

    /** A tap at a point of the bill picture (its own pixels, before scaling). */
    private static void tap(View billView, BillCanvasView form, float x, float y) {
        int[] at = new int[2];
        int[] origin = new int[2];
        form.getLocationInWindow(at);
        billView.getLocationInWindow(origin);
        // The picture is taken as 600 pixels wide; for a form 300 pixels wide, scale 0.5 turns
        // (130, 170) into (65, 85) past the form's offset.
        float scale = form.getWidth() / 600f;
        // Adds the form's offset inside the bill view, since the event goes to the bill view in
        // its own coordinates.
        float px = at[0] - origin[0] + x * scale;
        float py = at[1] - origin[1] + y * scale;
        long now = SystemClock.uptimeMillis();
        // A down, then an up 50 ms later at the same point, dispatched straight to the bill view.
        billView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        billView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
