/*
 * Builds questions by hand for types 2, 5, 8 and 9 and checks the score that
 * AnswerHandler.judgeSubject returns, and in some tests the state it writes into the user answer.
 * Each test reuses one SubjectData and changes only the user answer between judgements. The type 9
 * tests also set bodyData back to null before each later judgement. In every case checked, state 2
 * goes with a full score and state 3 with a partial one.
 */
package app.subject.answer;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.edu.framework.app.AppContext;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.entity.subject.SubjectEntity;
import com.edu.framework.db.entity.subject.UserAnswerEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scoring rules the question kinds rest on, through AnswerHandler.judgeSubject. */
@RunWith(RobolectricTestRunner.class)
public class JudgingRulesTest {

    @Before
    public void setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
    }

    /**
     * serverId becomes "q" plus the type, for example "q5".
     */
    static SubjectData subject(int type, float score, String body, String answer, String uAnswer) {
        SubjectData data = new SubjectData();
        data.subjectEntity = new SubjectEntity();
        data.subjectEntity.serverId = "q" + type;
        data.subjectEntity.type = type;
        data.subjectEntity.score = score;
        data.subjectEntity.body = body;
        data.subjectEntity.answer = answer;
        data.userAnswerEntity = new UserAnswerEntity();
        data.userAnswerEntity.uAnswer = uAnswer;
        return data;
    }

    @Test
    public void multipleChoiceGivesPartialCreditOnlyWithoutAWrongOption() {
        SubjectData data = subject(2, 2, null, "a,b", "a");
        data.subjectEntity.scoreRule = 4;
        // The key is a,b worth 2 and the answer is a: right but incomplete, so it scores 1 and
        // sets state 3.
        assertEquals(1f, AnswerHandler.judgeSubject(data), 0.001f);
        assertEquals(3, data.userAnswerEntity.state);
        data.userAnswerEntity.uAnswer = "a,c";
        // A wrong option, c, makes the score 0 even though a is right.
        assertEquals(0f, AnswerHandler.judgeSubject(data), 0.001f);
        data.userAnswerEntity.uAnswer = "b,a";
        // Order is ignored, so b,a earns the full 2.
        assertEquals(2f, AnswerHandler.judgeSubject(data), 0.001f);
        assertEquals(2, data.userAnswerEntity.state);
    }

    @Test
    public void shortAnswerScoresEachKeywordFound() {
        // The user answer is JSON, with its text under "answer".
        SubjectData data = subject(5, 6, null, "有借必有贷，借贷必相等", "{\"answer\":\"借方和贷方\"}");
        data.subjectEntity.keyWord = "[\"借方\",\"贷方\",\"相等\"]";
        // Two of the three keywords, 借方 and 贷方, are found, so the score is 6 × 2/3 = 4.
        assertEquals(4f, AnswerHandler.judgeSubject(data), 0.001f);
        data.userAnswerEntity.uAnswer = "{\"answer\":\"有借必有贷，借贷必相等\"}";
        // Of the keywords, only 相等 occurs, yet the score is the full 6 because the text equals the
        // key answer.
        assertEquals(6f, AnswerHandler.judgeSubject(data), 0.001f);
    }

    @Test
    public void shortAnswerWithEveryKeywordIsRightWhateverTheShares() {
        // 7 points over 6 keywords: the summed shares are not exactly 7
        SubjectData data = subject(5, 7, null, "-", "{\"answer\":\"abcdef\"}");
        data.subjectEntity.keyWord = "[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\"]";
        // Delta 0: all six keywords, a to f, occur in abcdef, and the score must be exactly 7.
        assertEquals(7f, AnswerHandler.judgeSubject(data), 0f);
        assertEquals(2, data.userAnswerEntity.state);
    }

    /**
     * Sub-question s1 is worth 4. Its primary, secondary and amount scores are 1 each, and it has
     * one group: a debit of 银行存款 100 and a credit of 实收资本 100, with the secondary accounts empty.
     */
    private static final String ENTRY_BODY = "{\"primaryType\":1,\"subSubjectList\":[{\"id\":\"s1\",\"score\":4,"
            + "\"primaryScore\":1,\"secondaryScore\":1,\"amountScore\":1,\"entryGroupList\":[{"
            + "\"borrows\":[{\"primary\":\"银行存款\",\"secondary\":\"\",\"amount\":\"100\"}],"
            + "\"loans\":[{\"primary\":\"实收资本\",\"secondary\":\"\",\"amount\":\"100\"}]}]}]}";

    /**
     * The debit amount is always "100.00"; only the two account names and the credit amount vary.
     */
    static String entryAnswer(String debit, String credit, String creditAmount) {
        return "{\"subEntryList\":[{\"id\":\"s1\",\"index\":0,\"entryGroupList\":[{"
                + "\"borrows\":[{\"primary\":\"" + debit + "\",\"secondary\":\"\",\"amount\":\"100.00\"}],"
                + "\"loans\":[{\"primary\":\"" + credit + "\",\"secondary\":\"\",\"amount\":\"" + creditAmount + "\"}]}]}]}";
    }

    @Test
    public void entryMatchesDebitsWithDebitsAndCreditsWithCredits() {
        SubjectData data = subject(8, 4, ENTRY_BODY, null, entryAnswer("银行存款", "实收资本", "100"));
        // The full 4 is given even though the debit amount is "100.00" against the key's "100", so
        // amounts are not compared as plain text.
        assertEquals(4f, AnswerHandler.judgeSubject(data), 0.001f);
        // a wrong amount costs only the amount's share
        data.userAnswerEntity.uAnswer = entryAnswer("银行存款", "实收资本", "90");
        // The score is 4 - 1 = 3.
        assertEquals(3f, AnswerHandler.judgeSubject(data), 0.001f);
        assertEquals(3, data.userAnswerEntity.state);
        // a debit account given as the credit matches nothing
        data.userAnswerEntity.uAnswer = entryAnswer("银行存款", "银行存款", "100");
        // Only 1 of the 4 points remains.
        assertEquals(1f, AnswerHandler.judgeSubject(data), 0.001f);
    }

    /**
     * Sub-question b1 is worth 5. In bill1, editable blank e1 has the key 1000 and a score of 2,
     * non-editable e2 scores 0, and one seal is expected at (100, 200), worth 3.
     */
    private static final String BILL_BODY = "{\"subSubjectList\":[{\"id\":\"b1\",\"score\":5,\"defaultScore\":1,"
            + "\"billList\":[{\"billId\":\"bill1\",\"blanks\":[{\"id\":\"e1\",\"edit\":1,\"score\":2,\"text\":\"1000\"},"
            + "{\"id\":\"e2\",\"edit\":0,\"score\":0,\"text\":\"ABC Ltd\"}],"
            + "\"signs\":[{\"id\":\"seal\",\"x\":100,\"y\":200,\"score\":3}],\"lines\":[]}]}]}";

    /**
     * Fills only e1 and one seal position; e2 is never answered.
     */
    static String billAnswer(String blank, int signX, int signY) {
        return "{\"subBillList\":[{\"id\":\"b1\",\"billAnswerList\":[{\"billId\":\"bill1\","
                + "\"blanks\":[{\"basicElemId\":\"e1\",\"answer\":\"" + blank + "\"}],"
                + "\"signs\":[{\"signId\":\"seal\",\"x\":" + signX + ",\"y\":" + signY + "}]}]}]}";
    }

    @Test
    public void billJudgesEditableBlanksAndStampPositions() {
        SubjectData data = subject(9, 5, BILL_BODY, null, billAnswer("1000", 180, 250));
        // The score is 2 + 3 = 5: e1 is right, and the seal, 80 off in x and 50 off in y, still
        // counts.
        assertEquals(5f, AnswerHandler.judgeSubject(data), 0.001f);
        data.bodyData = null;
        data.userAnswerEntity.uAnswer = billAnswer("1000", 181, 200);
        // Being 81 off in x loses the seal's 3, which leaves e1's 2.
        assertEquals(2f, AnswerHandler.judgeSubject(data), 0.001f);
        data.bodyData = null;
        data.userAnswerEntity.uAnswer = billAnswer("999", 100, 200);
        // A wrong e1 loses its 2, while the seal in the exact position keeps its 3.
        assertEquals(3f, AnswerHandler.judgeSubject(data), 0.001f);
    }

    /**
     * An exerType 2 bill. Area 2 holds an account name (blankType 1) and two amounts of 100
     * (blankTypes 2 and 3), worth 4 together, plus two seals of 1 each: 4 + 1 + 1 = 6.
     */
    private static final String JOURNAL_BILL_BODY = "{\"subSubjectList\":[{\"id\":\"b1\",\"exerType\":2,\"score\":6,"
            + "\"areaScore2\":4,\"defaultScore\":1,\"billList\":[{\"billId\":\"bill1\",\"blanks\":["
            + "{\"id\":\"r1\",\"area\":2,\"blankType\":1,\"text\":\"银行存款\"},"
            + "{\"id\":\"r2\",\"area\":2,\"blankType\":2,\"text\":\"100\"},"
            + "{\"id\":\"r3\",\"area\":2,\"blankType\":3,\"text\":\"100\"}],"
            + "\"signs\":[{\"id\":\"seal\",\"x\":100,\"y\":200,\"score\":1},{\"id\":\"seal\",\"x\":120,\"y\":210,\"score\":1}]}]}]}";

    /**
     * The blanks carry an area and a blankType but no id, and the single seal at (110, 205) lies
     * between the two expected positions.
     */
    static String journalAnswer(String account) {
        return "{\"subBillList\":[{\"id\":\"b1\",\"billAnswerList\":[{\"billId\":\"bill1\",\"blanks\":["
                + "{\"area\":2,\"blankType\":1,\"answer\":\"" + account + "\"},{\"area\":2,\"blankType\":2,\"answer\":\"100\"},"
                + "{\"area\":2,\"blankType\":3,\"answer\":\"100\"}],\"signs\":[{\"signId\":\"seal\",\"x\":110,\"y\":205}]}]}]}";
    }

    @Test
    public void journalBillChecksTheAccountAndEachStamp() {
        // one stamp placed of the two expected costs that stamp's score
        SubjectData data = subject(9, 6, JOURNAL_BILL_BODY, null, journalAnswer("银行存款"));
        // The score is 6 - 1 = 5: area 2 is right, but only one of the two seals is placed.
        assertEquals(5f, AnswerHandler.judgeSubject(data), 0.001f);
        // a wrong account with the right amounts costs the area's score
        data.bodyData = null;
        data.userAnswerEntity.uAnswer = journalAnswer("库存现金");
        // The score is 6 - 4 - 1 = 1.
        assertEquals(1f, AnswerHandler.judgeSubject(data), 0.001f);
    }
}
