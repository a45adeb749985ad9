/*
 * Confirmation dialog for exiting or handing in, which counts unanswered questions and adjusts its
 * text, image and button labels. showDialog shows the window, then walks the subject list,
 * counting each unanswered question and collecting its server id. A composite question of type 7
 * counts as unanswered only when none of its sub-questions has an answer. Clicking confirm stores
 * the count in ReviewCache, plus the ids when canReport allows it, and then calls onConfirm with
 * the type passed to showDialog. A type of 1 selects the exit wording, and any other value selects
 * the hand-in wording.
 */
package com.edu.subject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.entity.subject.SubjectEntity;
import com.edu.framework.db.entity.subject.UserAnswerEntity;
import com.edu.framework.user2.ReviewCache;
import com.edu.framework.util.DeviceUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.view.clickable.EduButton;
import com.edu.libsubject.core.impl.comprehensive.data.ComprehensiveBodyData;
import com.edu.subject.StringIds;
import com.edu.subject.SubjectDrawables;
import com.edu.subject.SubjectLayouts;
import com.edu.subject.ViewIdConstants;

import java.util.ArrayList;
import java.util.List;

public class SubmitPaperDialog extends Dialog implements View.OnClickListener {
    private ImageView imageView;
    private TextView messageText;
    private EduButton closeButton;
    private EduButton reinspectButton;
    private EduButton confirmButton;
    private SubmitPaperListener listener;
    private Context context;
    private int unfinishedCount = 0;
    private int type;
    /**
     * Stays null until showDialog receives a list, which is why onClick checks it for null.
     */
    private List<String> unfinishedIds;
    /**
     * Decides whether the unanswered ids are written to ReviewCache on confirm.
     */
    private boolean canReport;

    public SubmitPaperDialog(Context context, SubmitPaperListener listener, boolean canReport) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.canReport = canReport;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(SubjectLayouts.dialog_submit_paper);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        messageText = (TextView) findViewById(ViewIdConstants.tv_submit_marked_words);
        reinspectButton = (EduButton) findViewById(ViewIdConstants.btn_reinspection);
        confirmButton = (EduButton) findViewById(ViewIdConstants.btn_confirm_papers);
        closeButton = (EduButton) findViewById(ViewIdConstants.imgbtn_close_dialog);
        imageView = (ImageView) findViewById(ViewIdConstants.img_inbetweening);
        reinspectButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * show() is called first. With a null list only type is updated, so the text, count and ids
     * left by an earlier call, or the layout defaults, stay as they were.
     */
    public void showDialog(int type, String msg, List<SubjectData> subjectDataList) {
        //判断是否全部没做，或者部分未作

        super.show();
        this.type = type;
        if (subjectDataList == null) {
            return;
        }

        unfinishedCount = 0;
        unfinishedIds = new ArrayList<>();
        for (SubjectData data : subjectDataList) {
            SubjectEntity subjectEntity = data.subjectEntity;
            if (7 == subjectEntity.type) { //复合题单独处理

                ComprehensiveBodyData bd = new ComprehensiveBodyData();
                bd = (ComprehensiveBodyData) data.bodyData;
                // A composite question with no body data or no sub-question list counts as
                // unanswered.
                if (bd == null || bd.getSubSubjectList() == null) {
                    unfinishedCount++;
                    unfinishedIds.add(data.subjectEntity.serverId);
                    continue;
                }

                boolean isAnswer = false;
                // A sub-question counts as answered when its answer entity exists and its state is
                // non-zero. The first such sub-question ends the scan.
                for (SubjectData subData : bd.getSubSubjectList()) {
                    UserAnswerEntity userAnswer = subData.userAnswerEntity;
                    if (userAnswer == null || userAnswer.state == 0) {
                        continue;
                    } else {
                        isAnswer = true;
                        break;
                    }
                }

                //子题都未作答, 则计入未作答
                if (!isAnswer) {
                    unfinishedCount++;
                    unfinishedIds.add(data.subjectEntity.serverId);
                }
            } else {
                UserAnswerEntity userAnswer = data.userAnswerEntity;
                // Ordinary questions follow the same rule: a null answer or a state of 0 means
                // unanswered.
                if (userAnswer != null && userAnswer.state != 0) {
                    continue;
                } else {
                    unfinishedCount++;
                    unfinishedIds.add(subjectEntity.serverId);
                }
            }


        }
        if (type == 1 && unfinishedCount == -1) {

            messageText.setText(msg);
            reinspectButton.setText(context.getResources().getString(StringIds.cancel));
            confirmButton.setText(context.getResources().getString(StringIds.exit));
        } else {
            if (type == 1) { //退出
                confirmButton.setText(context.getResources().getString(StringIds.exit_answer));
            } else { //交卷
                confirmButton.setText(context.getResources().getString(StringIds.confirm_papers));
            }

            if (unfinishedCount > 0) {
                StringBuilder sb = new StringBuilder();
                // For example, 3 unanswered questions produce "你还有 3 道题未作答," with the number in
                // orange. A line break follows, then the exit or hand-in prompt.
                sb.append("你还有 <font color=\"#FF9D33\">" + unfinishedCount + "</font>" + "  道题未作答," + "<br>");

                if (type == 1) { //退出
                    sb.append(context.getResources().getString(StringIds.exit_answer_toast));

                } else { //交卷
                    sb.append(context.getResources().getString(StringIds.unfinish_all_question));

                }

                messageText.setText(Html.fromHtml(sb.toString()));
                reinspectButton.setText(context.getResources().getString(StringIds.continue_answer_question));
                imageView.setBackgroundResource(SubjectDrawables.bg_inbetweening_unfinishall);

            } else {//所有题做完
                // No questions are left unanswered, so the message and image switch to the
                // all-finished versions.
                if (type == 1) { //退出
                    messageText.setText(context.getResources().getString(StringIds.exit_answer_toast));
                } else {//交卷
                    messageText.setText(context.getResources().getString(StringIds.finish_all_question));
                }

                reinspectButton.setText(context.getResources().getString(StringIds.re_examine));
                imageView.setBackgroundResource(SubjectDrawables.bg_inbetweening_finishall);
            }
        }

        // With a hardware keyboard, focus moves to the confirm button so that a key press can
        // activate it. requestFocusFromTouch lets the button take focus even in touch mode.
        if (DeviceUtil.hasKeyboardDevice()) {
            confirmButton.requestFocusFromTouch();
            confirmButton.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        // Every button dismisses the dialog. Only confirm, when a listener exists, stores results
        // and calls back, so reinspect and close do nothing more.
        dismiss();
        if (v.getId() == ViewIdConstants.btn_confirm_papers && listener != null) {
            // The count is stored even when it is zero, and before onConfirm, so it is already in
            // ReviewCache when the callback runs.
            ReviewCache.getInstance().setUnCount(unfinishedCount);
            if (unfinishedIds != null && unfinishedIds.size() > 0 && canReport) {
                // fastjson writes the id list as a JSON array string.
                ReviewCache.getInstance().setUnDoSubject(JSON.toJSONString(unfinishedIds));
                LogUtils.logDebugWithTag("SubmitPaperDialog", "未作答试题id： " + JSON.toJSONString(unfinishedIds));
            }
            listener.onConfirm(type);
        }
    }

    public interface SubmitPaperListener {
        void onConfirm(int type);
    }

}
