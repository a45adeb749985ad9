/*
 * Drives each question kind through a real QuestionFragment rather than calling the views
 * directly. setUp prepares the context, MMKV and database that the pages read; entity and subject
 * build the SubjectData; show hosts it and returns the page. find walks the view tree so tests can
 * reach options, blanks and entry rows. After each edit the score is read back through
 * SubjectPage, so each test checks how a change of answer moves the score and the stored user
 * answer. The comprehensive and voucher tests store sub-questions or bill templates in the
 * database before show, because the page looks them up by id.
 */
package com.edu.libsubject.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.subject.answer.AnswerHandler;
import app.subject.view.SubjectPage;
import app.subject.view2.BlankSubject;
import app.subject.view2.ChoiceSubject;
import app.subject.view2.ComprehensiveSubjectView;
import app.subject.view2.EntrySubjectView;
import app.subject.view2.EssaySubject;
import app.subject.view2.PlaceholderTextView;
import app.subject.view2.ReadingSubject;

import com.edu.framework.app.AppContext;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.subject.SubjectEntity;
import com.edu.framework.db.entity.subject.UserAnswerEntity;
import com.edu.framework.db.entity.subject.bill.BillTemplateEntity;
import com.edu.framework.db.entity.subject.bill.TemplateElementEntity;
import com.edu.libsubject.core.impl.entry.select.EntrySubjectAdapter;
import com.edu.libsubject.core.impl.entry.view.EntryItemRow;
import com.edu.libsubject.core.impl.entry.view.EntrySubjectSelectText;
import com.edu.libsubject.core.impl.select.SelectRecyclerView;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One question of each kind, shown by QuestionFragment from its SubjectData in a plain host
 * activity (answer mode 2), answered through its view and judged through AnswerHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionKindsTest {

    /**
     * Three options whose ids a, b and c sit at adapter positions 0, 1 and 2. For example, answer
     * "b" is scored by clicking position 1.
     */
    private static final String OPTIONS = "[{\"id\":\"a\",\"text\":\"借\"},{\"id\":\"b\",\"text\":\"贷\"},{\"id\":\"c\",\"text\":\"平\"}]";

    /**
     * Runs before every test, so each fresh Robolectric application has the context, MMKV store
     * and database that the fragment and the DAOs use.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        EduDatabase.init(app);
    }

    /**
     * Builds a bare question row. body carries the kind-specific JSON (options, blanks, entry or
     * bill structure, or sub-question ids). answer may be null for kinds that keep their expected
     * answers inside body.
     */
    static SubjectEntity entity(String id, int type, float score, String body, String answer) {
        SubjectEntity entity = new SubjectEntity();
        entity.serverId = id;
        entity.type = type;
        entity.score = score;
        entity.question = "题目" + id;
        entity.body = body;
        entity.answer = answer;
        return entity;
    }

    /**
     * serverId is "q" plus the type, so two subjects of one kind share an id. userAnswerEntity is
     * left unset unless a test fills it; the page then supplies it, as the single-choice test
     * reads its uAnswer.
     */
    static SubjectData subject(int type, float score, String body, String answer) {
        SubjectData data = new SubjectData();
        data.subjectEntity = entity("q" + type, type, score, body, answer);
        data.recordId = "record-1";
        data.index = 1;
        return data;
    }

    /**
     * Each call builds a new host activity and adds the fragment in answer mode 2. commitNow makes
     * the view exist on return, and the one-second idle runs delayed main-thread work before the
     * page is inspected.
     */
    private static View show(SubjectData data) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuestionFragment fragment = QuestionFragment.newInstance(data, 2);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return fragment.getView();
    }

    /**
     * Depth-first, parent before children and children in index order, so get(0) is the first
     * match in layout order. Nested matches are included, such as the ChoiceSubjects inside a
     * comprehensive page. With no match the list is empty and get(0) throws.
     */
    static <T> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Idling first lets the RecyclerView lay out its rows. The clicked position must be laid out,
     * or the view-holder lookup yields null.
     */
    private static void clickOption(View page, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = find(page, SelectRecyclerView.class).get(0);
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * getScore also refreshes the answer state. The essay test calls it only for that effect.
     */
    private static float score(View page) {
        return ((SubjectPage) page).getScore();
    }

    /**
     * Position 1 is "b", the answer, so it scores the full 2 and is saved as uAnswer. Switching to
     * "a" drops the score to 0, and the test expects state 3.
     */
    @Test
    public void singleChoice() {
        SubjectData data = subject(1, 2, OPTIONS, "b");
        View page = show(data);
        assertTrue(page instanceof ChoiceSubject);
        clickOption(page, 1);
        assertEquals(2f, score(page), 0.001f);
        assertEquals("b", data.userAnswerEntity.uAnswer);
        clickOption(page, 0);
        assertEquals(0f, score(page), 0.001f);
        assertEquals(3, data.userAnswerEntity.state);
    }

    /**
     * a and c together match "a,c" for the full 2. Adding b makes the picked set a, b and c, which
     * the test expects to score 0, not partial credit.
     */
    @Test
    public void multipleChoice() {
        SubjectData data = subject(2, 2, OPTIONS, "a,c");
        View page = show(data);
        clickOption(page, 0);
        clickOption(page, 2);
        assertEquals(2f, score(page), 0.001f);
        clickOption(page, 1);
        assertEquals(0f, score(page), 0.001f);
    }

    /**
     * The two options are shown with the labels √ and X rather than their text. The answer "f" is
     * at position 1.
     */
    @Test
    public void judgement() {
        SubjectData data = subject(3, 1, "[{\"id\":\"t\",\"text\":\"对\"},{\"id\":\"f\",\"text\":\"错\"}]", "f");
        View page = show(data);
        List<String> flags = new ArrayList<>();
        for (TextView label : find(page, TextView.class)) {
            if (label.getId() == app.ui.dimen.ViewIds.tvLabel) {
                flags.add(label.getText().toString());
            }
        }
        assertEquals(Arrays.asList("√", "X"), flags);
        clickOption(page, 1);
        assertEquals(1f, score(page), 0.001f);
        clickOption(page, 0);
        assertEquals(0f, score(page), 0.001f);
    }

    /**
     * Kind 4 scores each blank on its own: 1 + 2 = 3 when both match. A wrong second blank leaves
     * only the first blank's 1.
     */
    @Test
    public void separateBlanks() {
        SubjectData data = subject(4, 3, "[{\"text\":\"资产\",\"score\":1},{\"text\":\"负债\",\"score\":2}]", null);
        View page = show(data);
        List<EditText> blanks = find(page, EditText.class);
        blanks.get(0).setText("资产");
        blanks.get(1).setText("负债");
        assertEquals(3f, score(page), 0.001f);
        blanks.get(1).setText("收入");
        assertEquals(1f, score(page), 0.001f);
    }

    /**
     * Kind 10 places its blanks inside the question text, one EditText per ____ marker, here two.
     * Putting 贷 in the first blank leaves only the second blank's 1 point.
     */
    @Test
    public void inlineBlanks() {
        SubjectData data = subject(10, 2, "[{\"text\":\"借\",\"score\":1},{\"text\":\"贷\",\"score\":1}]", null);
        data.subjectEntity.question = "有____必有____";
        View page = show(data);
        assertTrue(page instanceof BlankSubject);
        List<EditText> blanks = find(page, EditText.class);
        blanks.get(0).setText("借");
        blanks.get(1).setText("贷");
        assertEquals(2f, score(page), 0.001f);
        blanks.get(0).setText("贷");
        assertEquals(1f, score(page), 0.001f);
    }

    /**
     * Kind 5 without scoreRule scores by keywords. The full sentence contains both keywords for 4.
     * "负债" alone matches one of two keywords, and the test expects 4 × 1/2 = 2.
     */
    @Test
    public void shortAnswerByKeywords() {
        SubjectData data = subject(5, 4, null, "资产等于负债加所有者权益");
        data.subjectEntity.keyWord = "[\"负债\",\"所有者权益\"]";
        View page = show(data);
        EditText answer = find(page, EditText.class).get(0);
        answer.setText("资产等于负债加所有者权益");
        assertEquals(4f, score(page), 0.001f);
        answer.setText("负债");
        assertEquals(2f, score(page), 0.001f);
    }

    /**
     * The same kind 5 with scoreRule 1 becomes an EssaySubject, which scores 0 and gives state 3
     * while it is empty. Attaching a picture and reading the score moves the state to 4. Kind 6, a
     * ReadingSubject, does the same.
     */
    @Test
    public void essayAndCalculationWaitForReview() {
        SubjectData essay = subject(5, 5, null, "见解析");
        essay.subjectEntity.scoreRule = 1;
        View page = show(essay);
        assertTrue(page instanceof EssaySubject);
        assertEquals(0f, score(page), 0.001f);
        assertEquals(3, essay.userAnswerEntity.state);
        ((EssaySubject) page).setChoosePicPath(new ArrayList<>(Collections.singletonList("/storage/answer.jpg")));
        score(page);
        assertEquals(4, essay.userAnswerEntity.state);

        SubjectData reading = subject(6, 5, null, "见解析");
        View calc = show(reading);
        assertTrue(calc instanceof ReadingSubject);
        ((ReadingSubject) calc).setChoosePicPath(new ArrayList<>(Collections.singletonList("/storage/calc.jpg")));
        score(calc);
        assertEquals(4, reading.userAnswerEntity.state);
    }

    /**
     * Kind 7's body lists sub-question server ids, which the page loads from the stored rows. c1
     * (answer a, position 0) gives 2 and c2 (answer b, position 1) gives 3, for 5 in all. Moving
     * c2 to c leaves 2.
     */
    @Test
    public void comprehensiveSumsItsSubQuestions() {
        EduDatabase.getSingleton().subjectDao().insertAll(Arrays.asList(
                entity("c1", 1, 2, OPTIONS, "a"), entity("c2", 1, 3, OPTIONS, "b")));
        SubjectData data = subject(7, 5, "c1,c2", null);
        data.userAnswerEntity = new UserAnswerEntity();
        View page = show(data);
        assertTrue(page instanceof ComprehensiveSubjectView);
        List<ChoiceSubject> children = find(page, ChoiceSubject.class);
        assertEquals(2, children.size());
        clickOption(children.get(0), 0);
        clickOption(children.get(1), 1);
        assertEquals(5f, score(page), 0.001f);
        clickOption(children.get(1), 2);
        assertEquals(2f, score(page), 0.001f);
    }

    /**
     * c4 was never stored, so it shows as one PlaceholderTextView while c3 still renders and
     * scores. The parent total here is c3's 2.
     */
    @Test
    public void comprehensiveWithAMissingSubQuestion() {
        EduDatabase.getSingleton().subjectDao().insertAll(Collections.singletonList(entity("c3", 1, 2, OPTIONS, "a")));
        View page = show(subject(7, 2, "c3,c4", null));
        assertEquals(1, find(page, PlaceholderTextView.class).size());
        assertEquals(2, find(page, RadioButton.class).size());
        clickOption(find(page, ChoiceSubject.class).get(0), 0);
        assertEquals(2f, score(page), 0.001f);
    }

    /**
     * Kind 8 with one debit line and one credit line. Rows come back in layout order, debit first.
     * A credit amount of 90 against 100 must lose some of the 4 points, though the test does not
     * pin how many.
     */
    @Test
    public void accountingEntry() {
        SubjectData data = subject(8, 4, "{\"primaryType\":1,\"subSubjectList\":[{\"id\":\"s1\",\"score\":4,"
                + "\"primaryScore\":1,\"secondaryScore\":1,\"amountScore\":1,\"entryGroupList\":[{"
                + "\"borrows\":[{\"primary\":\"银行存款\",\"secondary\":\"\",\"amount\":\"100\"}],"
                + "\"loans\":[{\"primary\":\"实收资本\",\"secondary\":\"\",\"amount\":\"100\"}]}]}]}", null);
        View page = show(data);
        assertTrue(page instanceof EntrySubjectView);
        List<EntryItemRow> rows = find(page, EntryItemRow.class);
        fill(rows.get(0), "银行存款", "100");
        fill(rows.get(1), "实收资本", "100");
        assertEquals(4f, score(page), 0.001f);
        fill(rows.get(1), "实收资本", "90");
        assertTrue(score(page) < 4f);
    }

    /**
     * With primaryType 0, a name that matches no account opens the picker on its first category,
     * checked, with 库存现金 as its first child.
     */
    @Test
    public void entryPickerStartsAtTheFirstCategoryForAnUnknownName() {
        SubjectData data = subject(8, 4, "{\"primaryType\":0,\"subSubjectList\":[{\"id\":\"s1\",\"score\":4,"
                + "\"primaryScore\":1,\"secondaryScore\":1,\"amountScore\":1,\"entryGroupList\":[{"
                + "\"borrows\":[{\"primary\":\"银行存款\",\"secondary\":\"\",\"amount\":\"100\"}],"
                + "\"loans\":[{\"primary\":\"实收资本\",\"secondary\":\"\",\"amount\":\"100\"}]}]}]}", null);
        View page = show(data);
        EntrySubjectSelectText primary = find(page, EntrySubjectSelectText.class).get(0);
        primary.setText("现金");
        // A bare ACTION_UP at (0, 0) is enough to open the picker dialog.
        primary.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RadioGroup categories = picker.findViewById(app.ui.dimen.ViewIds.rgEntryPrimary);
        assertEquals("资产类", ((RadioButton) categories.getChildAt(0)).getText().toString());
        assertTrue(((RadioButton) categories.getChildAt(0)).isChecked());
        RecyclerView children = picker.findViewById(app.ui.dimen.ViewIds.rvEntryChild);
        assertEquals("库存现金", ((EntrySubjectAdapter) children.getAdapter()).getData().get(0).getName());
    }

    /**
     * Relies on the row's child order: index 1 is taken as the primary account field and index 5
     * as the amount. The secondary field is left untouched.
     */
    private static void fill(EntryItemRow row, String primary, String amount) {
        ((EditText) row.getChildAt(1)).setText(primary);
        ((EditText) row.getChildAt(5)).setText(amount);
    }

    /**
     * The template and its element e1 are stored first, since the bill refers to them by
     * templateId and element id. The blank e1 is worth 2 and the seal is worth 3.
     */
    @Test
    public void voucherForm() {
        BillTemplateEntity template = new BillTemplateEntity();
        template.serverId = "tpl1";
        template.url = "/bill/tpl1.png";
        EduDatabase.getSingleton().billTemplateDao().insert(template);
        TemplateElementEntity element = new TemplateElementEntity();
        element.serverId = "e1";
        element.templateId = "tpl1";
        element.type = 1;
        element.x = 10;
        element.y = 10;
        element.width = 100;
        element.height = 20;
        EduDatabase.getSingleton().templateElementDao().insert(element);
        SubjectData data = subject(9, 5, "{\"subSubjectList\":[{\"id\":\"b1\",\"score\":5,\"defaultScore\":1,"
                + "\"billList\":[{\"billId\":\"bill1\",\"label\":\"收据\",\"templateId\":\"tpl1\","
                + "\"blanks\":[{\"id\":\"e1\",\"edit\":1,\"score\":2,\"text\":\"1000\"}],"
                + "\"signs\":[{\"id\":\"seal\",\"x\":100,\"y\":200,\"score\":3}],\"lines\":[]}]}]}", null);
        // A saved answer, given before show, fills the blank with 1000 and places the seal at
        // (120, 210) against the expected (100, 200). The test expects the full 5, so that offset
        // is accepted, and reset brings the score to 0.
        data.userAnswerEntity = new UserAnswerEntity();
        data.userAnswerEntity.state = 1;
        data.userAnswerEntity.uAnswer = "{\"subBillList\":[{\"id\":\"b1\",\"billAnswerList\":[{\"billId\":\"bill1\","
                + "\"blanks\":[{\"basicElemId\":\"e1\",\"answer\":\"1000\"}],"
                + "\"signs\":[{\"signId\":\"seal\",\"url\":\"/seal.png\",\"x\":120,\"y\":210}]}]}]}";
        View page = show(data);
        assertEquals(5f, score(page), 0.001f);
        ((SubjectPage) page).reset();
        assertEquals(0f, score(page), 0.001f);
    }

    /**
     * Kind 99 falls back to a PlaceholderTextView naming the kind. AnswerHandler.judgeSubject,
     * given a fresh SubjectData of the same kind, also returns 0 without any view.
     */
    @Test
    public void unknownKindShowsTheErrorText() {
        View page = show(subject(99, 1, null, null));
        assertTrue(page instanceof PlaceholderTextView);
        assertTrue(((TextView) page).getText().toString().contains("暂不支持该题型:99"));
        assertEquals(0f, AnswerHandler.judgeSubject(subject(99, 1, null, null)), 0.001f);
    }
}
