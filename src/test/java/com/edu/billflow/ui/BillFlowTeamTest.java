/*
 * Runs a four-member bill flow in Robolectric. The app's socket client connects as user 1 to the
 * local server, while three TeamClient connections act as users 2, 4 and 5 and send or receive
 * flow messages: 21 role choice, 22 flow step, 23 result, 28 answer permission and 62 chat. setUp
 * resets the event bus, points HTTP, file and socket traffic at the server, stores the flow's ids,
 * and loads the group task and team before any screen opens. Each test builds a screen, drives it
 * with touches or clicks, and checks both the board's state and what teammates receive; tearDown
 * destroys every screen built.
 */
package com.edu.billflow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.edu.billflow.BillFlowViewIds;
import com.edu.billflow.TeamClient;
import com.edu.billflow.groupchat.db.GroupChatDao;
import com.edu.billflow.task.viewmodel.TaskViewModel;
import com.edu.billflow.ui.rolechoose.RoleChooseActivity;
import com.edu.billflow.view.BillFlowView;
import com.edu.billflow.view.blank.BlankEditText;
import com.edu.billflow.window.result.ResultDialog;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.netty.client.EduSmartClient;
import com.edu.framework.netty.pub.event.NettyEventDto;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.user2.UserCache;
import com.edu.stubserver.StubServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * A bill flow of four: the app plays role 1 against the stand-in server, three teammates are the
 * test's own socket clients.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h480dp-land") // the landscape screen that the bill flow is laid out for
public class BillFlowTeamTest {
    /**
     * Both ids are written into FlowCache in setUp and into every flow message a teammate sends.
     */
    private static final String SEND_ID = "gt-0001";
    private static final String TEAM_SEND_ID = "gt-0001-t1";

    private Application app;
    private StubServer server;
    private TeamClient[] mates;
    /**
     * Each built activity's controller is kept so that tearDown can pause, stop and destroy it
     * after the sockets close.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // a fresh bus: one left by an earlier test may hold a delivery its looper never ran
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        EduDatabase.init(app);
        ARouter.init(app);
        server = new StubServer().start(0, 0);
        RetrofitUrlManager.getInstance().setGlobalDomain("http://" + server.address());
        // Template pictures are fetched from the server's files path.
        BaseCache.create().setFileServerIpPort("http://" + server.address() + "/files");
        BaseCache.create().setUserId("1");
        UserCache.getInstance().setUserId("1");
        FlowCache.getInstance().setSendId(SEND_ID);
        FlowCache.getInstance().setTeamSendId(TEAM_SEND_ID);
        FlowCache.getInstance().setTaskTaskFlowId("0001");
        // as the app's core service does on connecting
        assertTrue(EduSmartClient.getSingleton().connectServer(StubServer.HOST, server.socket().port()));
        EduSmartClient.getSingleton().sendRequest(new com.edu.framework.netty.pub.entity.BaseEntity(), 1);
        // Users 2, 4 and 5; together with user 1 they fill the four roles.
        mates = new TeamClient[]{new TeamClient("2", StubServer.HOST, server.socket().port()),
                new TeamClient("4", StubServer.HOST, server.socket().port()),
                new TeamClient("5", StubServer.HOST, server.socket().port())};
        AtomicBoolean loaded = new AtomicBoolean();
        // observeForever delivers without a lifecycle owner, and the flag is set once a non-null
        // task arrives. The wait also requires the team members to be stored in the group table.
        TaskViewModel.getInstance().loadGroupTask(SEND_ID).observeForever(task -> loaded.set(task != null));
        TaskViewModel.getInstance().loadTeamMembers();
        waitFor(() -> loaded.get() && GroupChatDao.getInstance(app).hasData());
    }

    @After
    public void tearDown() throws InterruptedException {
        // The sockets close and the server stops before the main looper is drained; the screens
        // are destroyed last.
        EduSmartClient.getSingleton().disconnect();
        for (TeamClient mate : mates) {
            mate.close();
        }
        server.stop();
        // deliveries still queued for the main thread run before the next test's looper
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Like the chapter tests' waitUntil, but it idles before sleeping, so a condition met by work
     * already queued is seen without a 20 ms delay; it fails after 30 s.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A finger's tap on the middle of the view, through its window. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A DOWN and then an UP at the view's centre, sent through the root view so the window's
        // hit testing picks the target. Unlike performClick, a view covered by another or laid out
        // off screen does not get the tap.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action,
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Message content is a JSON string; a null content parses to null.
     */
    private static JSONObject content(NettyEventDto dto) {
        return JSON.parseObject(dto.getMsgContent());
    }

    /**
     * Sends a role choice (type 21) as the teammate, carrying the send id and team id set in
     * setUp.
     */
    private void choose(TeamClient mate, String studentId, int roleId) {
        JSONObject choice = new JSONObject();
        choice.put("roleId", roleId);
        choice.put("sendId", SEND_ID);
        choice.put("teamSendId", TEAM_SEND_ID);
        choice.put("studentId", studentId);
        mate.send(21, choice);
    }

    @Test
    public void theFlowStartsWhenAllFourRolesAreTaken() throws Exception {
        org.robolectric.android.controller.ActivityController<RoleChooseActivity> controller =
                Robolectric.buildActivity(RoleChooseActivity.class);
        screens.add(controller);
        RoleChooseActivity activity = controller.setup().get();
        RadioGroup roles = activity.findViewById(BillFlowViewIds.rg_role);
        // One radio button per role, four in all.
        assertEquals(4, roles.getChildCount());

        // The first button picks role 1, as the wait for the cached role shows.
        tap(roles.getChildAt(0));
        tap(activity.findViewById(BillFlowViewIds.img_btn_next));
        waitFor(() -> FlowCache.getInstance().getCurrentRoleId() == 1);
        // the role is taken for the teammates too
        assertEquals(1, content(mates[0].next(21)).getJSONArray("chosedArr").getIntValue(0));

        // Once roles 2, 3 and 4 are taken by the teammates, the team is told the flow starts: a
        // type-22 step in state 0 for this team. The role screen then closes.
        choose(mates[0], "2", 2);
        choose(mates[1], "4", 3);
        choose(mates[2], "5", 4);
        JSONObject start = content(mates[2].next(22));
        assertEquals(0, start.getIntValue("state"));
        assertEquals(TEAM_SEND_ID, start.getString("teamSendId"));
        waitFor(activity::isFinishing);
    }

    private BillFlowActivity startBoard() throws Exception {
        return startBoard(1);
    }

    /**
     * Opens the board as the given role on a state-0 start message addressed to role 1; the
     * controller is kept for tearDown.
     */
    private BillFlowActivity startBoard(int role) throws Exception {
        FlowCache.getInstance().setCurrentRoleId(role);
        JSONObject start = new JSONObject();
        start.put("sendId", SEND_ID);
        start.put("teamSendId", TEAM_SEND_ID);
        start.put("state", 0);
        start.put("toRole", 1);
        Intent intent = new Intent(app, BillFlowActivity.class).putExtra("strBillFlowEntity", start.toJSONString());
        org.robolectric.android.controller.ActivityController<BillFlowActivity> controller =
                Robolectric.buildActivity(BillFlowActivity.class, intent);
        screens.add(controller);
        BillFlowActivity board = controller.setup().get();
        board.onWindowFocusChanged(true);
        return board;
    }

    /**
     * Depth-first search in child order. It returns the first BlankEditText whose data is
     * editable, or null when the tree has none.
     */
    private static BlankEditText firstEditableBlank(View view) {
        if (view instanceof BlankEditText && ((BlankEditText) view).getData().isEditable()) {
            return (BlankEditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                BlankEditText found = firstEditableBlank(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theLeaderAcceptsFillsTheBillAndPassesItToTheManager() throws Exception {
        BillFlowActivity board = startBoard();
        // the task card: the leader accepts the task (step 1)
        PopupWindow card = org.robolectric.util.ReflectionHelpers.getField(board, "chatWindow");
        tap(card.getContentView().findViewById(BillFlowViewIds.img_btn_get_task));
        // Accepting sends step 1 to the team: state 1, still role 1's turn.
        JSONObject accepted = content(mates[0].next(22));
        assertEquals(1, accepted.getIntValue("state"));
        assertEquals(1, accepted.getIntValue("toRole"));

        // the leader's bill opens on the template from the file server; one blank is filled
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && firstEditableBlank(ShadowDialog.getLatestDialog().findViewById(BillFlowViewIds.billFlowView)) != null);
        android.app.Dialog bill = ShadowDialog.getLatestDialog();
        BlankEditText blank = firstEditableBlank(bill.findViewById(BillFlowViewIds.billFlowView));
        blank.setText("2026-12-15");
        ((CheckBox) bill.findViewById(BillFlowViewIds.checkBox)).setChecked(true);
        bill.findViewById(BillFlowViewIds.btnSubmitAudit).performClick();

        // the manager's turn (step 2), with the leader's answer
        JSONObject passed = content(mates[0].next(22));
        assertEquals(2, passed.getIntValue("state"));
        assertEquals(2, passed.getIntValue("toRole"));
        assertTrue(passed.getJSONObject("billAnswerMap").toJSONString().contains("2026-12-15"));
        // The board's own flow entity follows the step it sent.
        waitFor(() -> board.flowEntity.getToRole() == 2);
    }

    @Test
    public void theTaskCardShowsTheLeadersBillsAtTheirShareOfTheCardAndTheAnswersAfterThePassword() throws Exception {
        BillFlowActivity board = startBoard();
        View card = ((PopupWindow) org.robolectric.util.ReflectionHelpers.getField(board, "chatWindow")).getContentView();
        // a reader's pause: the pictures of the flow's bills, fetched as its group task was saved, are here
        waitFor(() -> {
            // A throwaway view is made on each poll only to ask whether the picture has loaded.
            com.edu.billflow.view.bill.view.BillImageView picture = new com.edu.billflow.view.bill.view.BillImageView(app);
            picture.setBitmap("/billflow/template/0006.png");
            return picture.isLoaded();
        });
        // The card's second tab lists both of the leader's bills, each laid out at a non-zero size
        // and holding at least one blank to fill.
        tap(((RadioGroup) card.findViewById(BillFlowViewIds.tabs)).getChildAt(1));
        android.view.ViewGroup bills = card.findViewById(BillFlowViewIds.ll_billflow_view);
        assertEquals(2, bills.getChildCount());
        for (int i = 0; i < 2; i++) {
            BillFlowView bill = (BillFlowView) bills.getChildAt(i);
            assertTrue(bill.getWidth() > 0 && bill.getHeight() > 0);
            assertTrue(firstEditableBlank(bill) != null);
        }

        // the leader accepts; once the teacher allows it (28), 查看答案 and the password show the right answers
        tap(card.findViewById(BillFlowViewIds.img_btn_get_task));
        // Accepting shows the bill dialog in state 1; it is dismissed so that the card can be
        // opened again.
        waitFor(() -> board.flowEntity.getState() == 1 && ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        // Message 28 goes to user 1 only; the board records it as the view-answer flag set to 1.
        server.socket().send("1", com.edu.stubserver.SocketHub.message(28, "查看答案", new java.util.HashMap<>()));
        waitFor(() -> FlowCache.getInstance().getViewAnswerFlag() == 1);
        // The card is reopened from the role popup, so the field is read again for its new content
        // view. The third tab asks for the password, which is confirmed with btn_sure_check.
        tap(board.rolePopup.getContentView().findViewById(BillFlowViewIds.btn_card));
        View answerCard = ((PopupWindow) org.robolectric.util.ReflectionHelpers.getField(board, "chatWindow")).getContentView();
        tap(((RadioGroup) answerCard.findViewById(BillFlowViewIds.tabs)).getChildAt(2));
        tap(ShadowDialog.getLatestDialog().findViewById(BillFlowViewIds.btn_sure_check));
        BillFlowView answer = (BillFlowView) ((android.view.ViewGroup) answerCard.findViewById(BillFlowViewIds.ll_billflow_view)).getChildAt(0);
        assertTrue(answer.getWidth() > 0);
        // The first blank now holds the task's right answer rather than the student's entry.
        assertEquals("示例公司", firstEditableBlank(answer).getText().toString());
    }

    @Test
    // the tablet screen that group tasks take; the finger reaches the blank only where the bill has room
    @Config(qualifiers = "large-land")
    public void theManagerSendsAWrongBillBackToTheLeaderWithTheWrongBlankMarked() throws Exception {
        // The app plays role 2 and waits for the leader's step.
        BillFlowActivity board = startBoard(2);
        // the leader (a teammate) passes on bill 0001 with a wrong company name
        JSONObject step = new JSONObject();
        step.put("sendId", SEND_ID);
        step.put("teamSendId", TEAM_SEND_ID);
        step.put("state", 2);
        step.put("toRole", 2);
        step.put("fromRole", 1);
        // Single-quoted JSON parsed by fastjson; the first blank holds the wrong answer that the
        // manager will mark.
        step.put("billAnswerMap", JSON.parse("{'0001':{blanks:[{id:'00010001',answer:'错误公司',roleId:1,editable:true},"
                + "{id:'00010002',answer:'null',roleId:2,editable:true},{id:'00010003',answer:'null',roleId:3,editable:true},"
                + "{id:'00010075',answer:'null',roleId:4,editable:true},{id:'00010076',answer:'备注0076',roleId:1,editable:true}]}}"));
        mates[0].send(22, step);
        waitFor(() -> board.flowEntity.getState() == 2 && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog audit = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();

        // 不合格, then a tap on the wrong blank marks it, then 退回修改
        audit.findViewById(BillFlowViewIds.btnNotStandard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first editable blank of the audit bill is the company name the leader filled in.
        BlankEditText wrong = firstEditableBlank(audit.findViewById(BillFlowViewIds.billFlowView));
        assertEquals("错误公司", wrong.getText().toString());
        tap(wrong);
        audit.findViewById(BillFlowViewIds.btnReturnUpdate).performClick();

        // back to the leader (state 1) with the mark on the company name
        JSONObject back;
        // Steps still in state 2 are skipped until the returned one arrives.
        do {
            back = content(mates[0].next(22));
        } while (back.getIntValue("state") == 2);
        assertEquals(1, back.getIntValue("state"));
        assertEquals(1, back.getIntValue("toRole"));
        // The returned step keeps the leader's answer on the first blank and adds border true,
        // which is the mark.
        JSONObject marked = back.getJSONObject("billAnswerMap").getJSONObject("0001").getJSONArray("blanks").getJSONObject(0);
        assertEquals("错误公司", marked.getString("answer"));
        assertTrue(marked.getBooleanValue("border"));
    }

    @Test
    public void aChatLineReachesTheTeamAndTheResultsShowWhenTheFlowEnds() throws Exception {
        SignInCache.getInstance().setGiveType(10);
        BillFlowActivity board = startBoard();
        // a teammate's step reaches the board: the accountant's turn
        JSONObject step = new JSONObject();
        step.put("sendId", SEND_ID);
        step.put("teamSendId", TEAM_SEND_ID);
        // State 5 addressed to role 4, from role 3: it is role 4's turn, not the app's.
        step.put("state", 5);
        step.put("toRole", 4);
        step.put("fromRole", 3);
        mates[0].send(22, step);
        waitFor(() -> board.flowEntity.getState() == 5);

        // under the board's picture, the leader's button opens the leader's post (back closes it),
        // the accountant's, whose turn it is, the waiting box
        waitFor(() -> board.backgroundImage.getDrawable() != null);
        tap(board.findViewById(BillFlowViewIds.btn_role_one));
        assertTrue(board.roleDetailPopup.isShowing());
        tap(board.roleDetailPopup.getContentView().findViewById(BillFlowViewIds.btn_back));
        tap(board.findViewById(BillFlowViewIds.btn_role_four));
        assertTrue(board.messagePopup.isShowing());
        // Back closes the waiting box before the chat is opened from the role popup.
        board.onBackPressed();

        tap(board.rolePopup.getContentView().findViewById(BillFlowViewIds.btn_chat));
        assertTrue(board.chatPopup.isShowing());
        View chat = board.chatPopup.getContentView();
        ((EditText) chat.findViewById(BillFlowViewIds.et_send_msg)).setText("发票已收到");
        tap(chat.findViewById(BillFlowViewIds.tv_send));
        // The line reaches teammate user 4 as a type-62 message.
        assertEquals("发票已收到", content(mates[1].next(62)).getString("chatContent"));

        JSONObject reply = new JSONObject();
        reply.put("chatContent", "好的");
        reply.put("taskRoleId", "3");
        reply.put("userId", "4");
        mates[1].send(62, reply);
        androidx.recyclerview.widget.RecyclerView list = chat.findViewById(BillFlowViewIds.rv_chat_msg);
        // The count is taken before the reply, so the wait proves that exactly one new line
        // arrived.
        int before = list.getAdapter().getItemCount();
        waitFor(() -> list.getAdapter().getItemCount() == before + 1);

        JSONObject result = new JSONObject();
        result.put("sendId", SEND_ID);
        result.put("teamSendId", TEAM_SEND_ID);
        result.put("state", 99);
        // The role scores 20 + 25 + 18 + 25 add up to 88, the figure the result dialog's score
        // must contain.
        result.put("scoreList", JSON.parseArray("[{roleId:1,score:20},{roleId:2,score:25},{roleId:3,score:18},{roleId:4,score:25}]"));
        // A type-23 message in state 99 ends the flow.
        mates[2].send(23, result);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog);
        TextView score = ShadowDialog.getLatestDialog().findViewById(BillFlowViewIds.tvScore);
        assertTrue(score.getText().toString().contains("88"));
        // Ending the flow also stores task state 1 for the group task.
        assertEquals(1, com.edu.billflow.data.dao.GroupTaskDataDao.getInstance(app).getGroupTask(SEND_ID).getTaskState());
    }

    @Test
    public void aBoardOpenedWithoutTheFlowFollowsTheNextStep() throws Exception {
        FlowCache.getInstance().setCurrentRoleId(1);
        org.robolectric.android.controller.ActivityController<BillFlowActivity> controller =
                Robolectric.buildActivity(BillFlowActivity.class, new Intent(app, BillFlowActivity.class));
        screens.add(controller);
        BillFlowActivity board = controller.setup().get();
        // a teammate's step arrives before any task card was shown: the manager's turn
        JSONObject step = new JSONObject();
        step.put("sendId", SEND_ID);
        step.put("teamSendId", TEAM_SEND_ID);
        step.put("state", 2);
        step.put("toRole", 2);
        mates[0].send(22, step);
        // flowEntity stays null until the first step arrives, hence the null check in the wait.
        waitFor(() -> board.flowEntity != null && board.flowEntity.getState() == 2);
        // The role popup shows for the step that arrived.
        assertTrue(board.rolePopup.isShowing());
    }

    @Test
    public void theTaskScreenKeepsTheTaskAndItsTeamAndAcceptLeadsToRoleChoice() throws Exception {
        // Opened as a teaching task for send id gt-0001 with home content hc1.
        Intent intent = new Intent(app, BillFlowPlayVideoActivity.class).putExtra("courseId", "c1")
                .putExtra("sendId", SEND_ID).putExtra("homeContentId", "hc1").putExtra("isTeaching", true);
        org.robolectric.android.controller.ActivityController<BillFlowPlayVideoActivity> controller =
                Robolectric.buildActivity(BillFlowPlayVideoActivity.class, intent);
        screens.add(controller);
        BillFlowPlayVideoActivity screen = controller.setup().get();
        // Once the accept button exists, the task has set the flow id, the team id and the home
        // content id in FlowCache.
        waitFor(() -> screen.findViewById(BillFlowViewIds.btn_accpet) != null);
        assertEquals("0001", FlowCache.getInstance().getTaskTaskFlowId());
        assertEquals(TEAM_SEND_ID, FlowCache.getInstance().getTeamSendId());
        assertEquals("hc1", FlowCache.getInstance().getHomeContentId());

        tap(screen.findViewById(BillFlowViewIds.btn_accpet));
        // Accepting closes this screen straight away.
        assertTrue(screen.isFinishing());
    }
}
