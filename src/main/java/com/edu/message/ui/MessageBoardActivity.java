/*
 * Runs a chat between the current user and one teacher on top of BaseChatActivity. initView2 reads
 * teacherId, teacherName, sendId and teacherProfile from the extras, shows the name and requests
 * history through MessageVM. Each text, image or audio send calls a MessageVM method and observes
 * the LiveData it returns. The callback first calls dismissDialog and then appends the returned
 * message or shows the error. A successful history load also calls markAsRead for the teacher.
 */
package com.edu.message.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.edu.framework.db.entity.base.MessageBaseEntity;
import com.edu.framework.db.entity.msg.MessageContentEntity;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.TeacherCache;
import com.edu.framework.util.FileSizeUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.message.DefaultConstants;
import com.edu.message.IdRes;
import com.edu.message.LayoutRes;
import com.edu.message.data.repository.MessageRepository;
import com.edu.message.model.data.MessageDetailResult;
import com.edu.message.model.data.MessageResult;
import com.edu.message.model.http.bean.ReqContent;
import com.edu.message.vm.MessageVM;
import com.edu.message.vm.MessageVMFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/message/MessageBoardActivity")
public class MessageBoardActivity extends BaseChatActivity {

    private TextView titleTextView;
    private String teacherId, teacherName, sendId,teacherProfile;


    /**
     * History is applied and the refresh finished with the success flag either way, so getMessages
     * must be non-null even on failure; only success marks messages read.
     */
    private void handleHistoryResult(MessageDetailResult result){
         boolean flag = result.isSuccess();
        if(flag){
            //标记已读
            viewModel.markAsRead(teacherId);
        }
        List<MessageBaseEntity> list = new ArrayList<>();
        list.addAll(result.getMessages());
        setChatMessages(1,list);
        if(refreshLayout!=null){
            refreshLayout.finishRefresh(flag);
        }
    }

    /**
     * type is 1 for text, 2 for audio and 3 for image as the callers pass it, and only text clears
     * the input. With 5 items the list scrolls to position 4, the new last one.
     */
    private void handleSendResult(MessageResult result,int type){
        if (result.isSuccess() && result.getMessage() != null) {

            chatAdapter.addData(result.getMessage());
            chatList.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
            // 文本消息发送成功后清空输入框
            if(1==type){
                inputEdit.setText("");
            }

        } else {
            ToastUtil.showShortToastWithContext(context, result.getErrorMessage());
        }
    }

    private void onHistoryLoaded(MessageDetailResult result){
        dismissDialog();
        handleHistoryResult(result);
    }

    private void onImageSent(MessageResult result){
        dismissDialog();
        handleSendResult(result,3);
    }
    private void onTextSent(MessageResult result){
        dismissDialog();
        handleSendResult(result,1);
    }

    private void onAudioSent(MessageResult result){
        dismissDialog();
        handleSendResult(result,2);

    }


    /**
     * Only initView2 passes true, adding a loadCourses call before the history request.
     */
    private void loadHistory(boolean init) {
        if (init) loadCourses();
        requestHistory();
    }

    private void requestHistory(){
        // The activity is the lifecycle owner, so the callback runs only while the activity is at
        // least started.
        viewModel.getMessageStatus(teacherId).observe(this, result -> onHistoryLoaded(result));
    }

    private void uploadAudio(File audio, int duration, String sendId, String teacherId) {
        loadCourses();
        viewModel.uploadFile(audio, duration, sendId, teacherId).observe(this, result -> onAudioSent(result));
    }

    private void sendText(ReqContent content) {
        loadCourses();
        viewModel.submitRequest(content).observe(this, result -> onTextSent(result));
    }

    private void uploadImage(File file, String sendId, String teacherId) {
        loadCourses();
        viewModel.uploadImage(file, sendId, teacherId).observe(this, result -> onImageSent(result));
    }


    @Override
    public MessageVM getViewModel() {
        // ViewModelProvider scoped to this activity returns the same MessageVM instance on every
        // call while the activity lives.
        MessageVMFactory vmf = MessageVMFactory.getInstance(getApplication(), MessageRepository.getInstance());
        return new ViewModelProvider(this, vmf).get(MessageVM.class);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_chat;
    }


    @Override
    public void initView2()
    {
        // Without extras all four fields stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            teacherId = bundle.getString("teacherId");
            teacherName = bundle.getString("teacherName");
            sendId = bundle.getString("sendId");
            teacherProfile = bundle.getString("teacherProfile");
            // Stores the profile in the shared TeacherCache before history loads.
            TeacherCache.getInstance().setTeacherProfile(teacherProfile);
        }
        titleTextView.setText(teacherName);
        loadHistory(true);
    }

    @Override
    public int getVariableId() {
        return DefaultConstants.DEFAULT_VALUE;
    }

    @Override
    protected void initView() {
        titleTextView = findViewById(IdRes.tvTitleName);

    }

    @Override
    protected void onItemClick(MessageBaseEntity messageEntity, int position) {
        // Every item in chatAdapter must be a MessageContentEntity, or the cast throws.
        MessageContentEntity item = (MessageContentEntity) messageEntity;
        boolean flag = item.sendFlag == 1;
        onImageClick(chatAdapter.getViewByPosition(chatList, position, IdRes.rl),item.msgContent,item.msgType,flag);

    }

    @Override
    protected void onImageSelected(String imagePath) {
        sendImagePath(imagePath);
    }

    @Override
    protected void onAudioFinished(float duration, String voiceFilePath) {
        // The cast truncates the duration, e.g. 3.9 becomes 3.
        sendAudioPath((int)duration, voiceFilePath);
    }

    private void sendAudioPath(int duration,String audioPath){
        // A size of 0 is treated as a missing file, and nothing is uploaded.
        if (FileSizeUtils.getFileSize(audioPath) == 0) {
            ToastUtil.showShortToastWithContext(context, "音频文件不存在");
            return;
        }
        uploadAudio(new File(audioPath), duration, sendId,teacherId);

    }
    private void sendImagePath(String imagePath){
        if (FileSizeUtils.getFileSize(imagePath) == 0) {
            ToastUtil.showShortToastWithContext(context, "图片不存在");
            return;
        }
        uploadImage(new File(imagePath), sendId,teacherId);
    }

    private void sendMessage(){
        String txt = inputEdit.getText().toString();
        // Whitespace-only input is rejected, but accepted text is sent untrimmed, e.g. " hi " as
        // is.
        if (TextUtils.isEmpty(txt.trim())) {
            ToastUtil.showShortToastWithContext(context, "消息不能为空");
            return;
        }
        ReqContent content = new ReqContent();
        content.setContent(txt);
        content.setSendId(sendId);
        content.setTeacherId(teacherId);
        content.setStudentId(BaseCache.create().getUserId());
        content.setType(1);
        sendText(content);
    }

    @Override public void onClick(View v) {
        // The base handling runs first; this class only adds the send button.
        super.onClick(v);
        int id = v.getId();
        if (id == IdRes.sendMsg) {
            sendMessage();
        }
    }
}
