/*
 * Base screen for chat pages that wires up the shared input bar, message list, media pickers and
 * audio playback, and leaves sending and item handling to subclasses. initData finds the views,
 * calls the subclass initView, and then gives the list a LinearLayoutManager that setChatMessages
 * later switches to bottom stacking. Album, camera and voice-mode actions go through
 * requestPermissions; when a grant is not already in hand, the action is parked in
 * pendingPermissionAction and run once by onPermissionResult. Picked or captured images come back
 * through handleActivityResult to onImageSelected, recordings go to onAudioFinished, and tapped
 * audio items are downloaded and played with an animated row icon.
 */
package com.edu.message.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.edu.framework.app.AppContext;
import com.edu.framework.support.dialog.PermissionDialog;
import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.db.entity.base.MessageBaseEntity;
import com.edu.framework.download.callback.DownloadProgressListener;
import com.edu.framework.download.task.image.CacheDownloader;
import com.edu.framework.ui.LookImageActivity;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.util.DateUtil;
import com.edu.framework.util.KeyboardUtils;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.message.DrawableRes;
import com.edu.message.IdRes;
import com.edu.message.binding.ChatBaseBinding;
import com.edu.message.common.utils.PlayIconFactory;
import com.edu.message.common.utils.StorageHelper;
import com.edu.message.common.view.AudioRecorderButton;
import com.edu.message.audio.AudioPlayer;
import com.edu.message.ui.adapter.MessageAdapter;
import com.edu.message.vm.MessageVM;
import com.lzy.okgo.model.Progress;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 描述: 聊天类基类
 **/
public abstract class BaseChatActivity extends BaseMVVMActivity<ChatBaseBinding, MessageVM> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String[] RECORD_AUDIO_PERMISSION = {Manifest.permission.RECORD_AUDIO};
    private static final String[] CAMERA_PERMISSION = {Manifest.permission.CAMERA};
    private PermissionDialog permissionDialog;
    /**
     * One-shot action to run after a permission grant. onPermissionResult clears it before running
     * it, and a newer request overwrites an action that has not run yet.
     */
    private Runnable pendingPermissionAction;
    protected RecyclerView chatList;
    protected CheckBox voiceCheck;
    protected ImageView albumButton;
    protected ImageView photoButton;
    protected EditText inputEdit;
    /**
     * Path that startCamera tells the camera to write to; handleActivityResult passes it to
     * onImageSelected for every OK result that is not an album result.
     */
    protected String cameraPath;

    protected TextView sendButton;
    protected AudioRecorderButton recorderButton;
    protected RelativeLayout inputLayout;
    protected RadioGroup chatRadioGroup;
    protected RefreshLayout refreshLayout;
    protected MessageAdapter chatAdapter;
    private ImageView playIcon;
    private LinearLayout rootLayout;
    // 播放音频的图标动画
    private APNGDrawable audioDrawable;
    /**
     * Whether the tapped audio belongs to the current user. onImageClick stores it, and playAudio
     * reads it only after the download finishes.
     */
    private boolean selfMessage;
    /**
     * Which static icon the shown play icon uses, with true meaning the sent-message icon; it is
     * kept so the previous row's icon can be restored.
     */
    private boolean sendingAudio = false;
    private LinearLayoutManager layoutManager;

    @Override
    protected void initData(Bundle savedInstanceState) {
        chatList = findViewById(IdRes.rvChat);
        voiceCheck = findViewById(IdRes.cbVoice);
        albumButton = findViewById(IdRes.imageAlbum);
        photoButton = findViewById(IdRes.imagePhoto);
        inputEdit = findViewById(IdRes.etInput);
        sendButton = findViewById(IdRes.sendMsg);
        recorderButton = findViewById(IdRes.btnRecorder);
        inputLayout = findViewById(IdRes.rlInput);
        chatRadioGroup = findViewById(IdRes.radioChat);
        findViewById(IdRes.imgBack).setOnClickListener(this);
        albumButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        voiceCheck.setOnCheckedChangeListener(this);
        rootLayout = findViewById(IdRes.rootLayout);
        recorderButton.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onRecordFinished(float duration, String path) {
                onAudioFinished(duration, path);
            }
        });
        initView();
        layoutManager = new LinearLayoutManager(this);
        chatList.setLayoutManager(layoutManager);
        KeyboardUtils.adjustScrollOnKeyboard(rootLayout, inputEdit);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();  // 获取当前的焦点View
            if (KeyboardUtils.isOutsideEditText(v, ev)) {
                KeyboardUtils.hideKeyboardForView(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化页面
     */
    protected abstract void initView();

    /**
     * 描述: 点击RecycleView图片和音频进行播放
     */
    public void onImageClick(View view, String path, int type, boolean selfMessage) {
        this.selfMessage = selfMessage;
        if (2 == type) {
            // 音频
            CacheDownloader.downloadIfAbsent(path, new DownloadProgressListener(context, path) {

                @Override
                public void onFinish(File file, Progress progress) {
                    super.onFinish(file, progress);
                    playAudio(file, view);
                }
            });
        } else if (3 == type) {
            // 图片
            if (path == null) {
                ToastUtil.showShortToastWithContext(context, "图片不存在");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("imgList", path);
            bundle.putBoolean("saveBehavior", false);
            startActivityWithBundle(LookImageActivity.class, bundle);
        }
    }

    /**
     * 描述: 点击各个类型的聊天item
     */
    protected abstract void onItemClick(MessageBaseEntity chat, int msgId);

    /**
     * 描述: 监听语音录制完成事件
     */
    protected abstract void onAudioFinished(float duration, String path);

    /**
     * 描述: 监听图片选择完成事件
     */
    protected abstract void onImageSelected(String path);

    /**
     * 描述: 页面回调-图片选择、拍照等视图操作
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("BaseChatActivity", "requestCode:" + requestCode);
        if (resultCode == RESULT_OK) {
            if (requestCode == 856) {
                // 相册，多选
                Bundle bundle = data.getExtras();
                List<String> imgList = bundle.getStringArrayList(ImageSelectActivity.checkedImageListKey);
                for (String file : imgList) {
                    LogUtils.logDebugWithTag("BaseChatActivity", file);
                    onImageSelected(file);
                }
                return;
            }
            LogUtils.logDebugWithTag("BaseChatActivity", cameraPath);
            onImageSelected(cameraPath);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 是否选中语音输入
        updateVoiceInput(isChecked);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == IdRes.imgBack) {
            finish();
            return;
        }
        if (viewId == IdRes.imageAlbum) {
            if (requestPermissions(CAMERA_PERMISSION )) {
                openAlbum();
            } else {
                pendingPermissionAction = this::openAlbum;
                showPermissionDialog("相机使用说明", "用于拍照/录制视频等信息");
            }
            return;
        }
        if (viewId == IdRes.imagePhoto) {
            // 调用摄像头
            if (requestPermissions(CAMERA_PERMISSION)) {
                startCamera();
            } else {
                pendingPermissionAction = this::startCamera;
                showPermissionDialog("相机使用说明", "用于拍照/录制视频等信息");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioPlayer.stop();
    }

    /**
     * Each call builds a new adapter that replaces the old one, and the child-click position is
     * passed to onItemClick as the message id. The list starts laid out from the top, and a layout
     * listener switches it to bottom stacking once the content overflows.
     */
    public void setChatMessages(int type, List<MessageBaseEntity> chatList) {
        // 设置滚动到顶部
        layoutManager.setStackFromEnd(false);
        // 将数据设置到Adapter
        chatAdapter = new MessageAdapter(chatList, type);
        this.chatList.setAdapter(chatAdapter);
        // 点击事件
        chatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BaseChatActivity.this.onItemClick(chatAdapter.getData().get(position), position);
            }
        });
        // 监听加载完毕
        this.chatList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // With 20 items and item 11 the last one fully shown, 11 < 19, so the listener
                // removes itself and stacks from the end. With 3 items all shown, 2 < 2 is false,
                // so the listener stays for later layouts.
                boolean gtOne = layoutManager.findLastCompletelyVisibleItemPosition() < (chatAdapter.getItemCount() - 1);
                if (gtOne) {
                    LogUtils.logDebugWithTag("BaseChatActivity", "超过一屏幕，移除啦");
                    BaseChatActivity.this.chatList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // 设置滚动到底部
                    layoutManager.setStackFromEnd(true);
                }
            }
        });
    }

    /**
     * 打开相机
     */
    public void startCamera() {
        // 用于保存调用相机拍照后所生成的文件
        cameraPath = StorageHelper.getStoragePath() + "/filename" + DateUtil.getNowMillis() + ".jpg";
        // The file name includes the current time in milliseconds, so repeated captures get
        // different paths.
        File file = new File(cameraPath);
        Uri imageUri;
        // 跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 如果在Android7.0以上,使用FileProvider获取Uri
            imageUri = FileProvider.getUriForFile(AppContext.getContext(), AppContext.getContext().getApplicationContext().getPackageName() + ".provider", file);
        } else {
            // 否则使用Uri.fromFile(file)方法获取Uri
            imageUri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 5083);
    }

    /**
     * 更新开关显示
     *
     * @param checked true: 键盘 false: 录音
     */
    private void updateVoiceInput(boolean checked) {
        if (checked) {
            recorderButton.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
        } else {
            if (requestPermissions(RECORD_AUDIO_PERMISSION)) {
                recorderButton.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(View.GONE);
            } else {
                pendingPermissionAction = () -> voiceCheck.setChecked(false);
                showPermissionDialog("录音使用说明", "用于录音等信息");
                // Re-checking the box fires onCheckedChanged(true), which shows the text input
                // again while the dialog is up.
                voiceCheck.setChecked(true);
            }
        }
    }

    /**
     * The dialog is created once and reused; if it is already showing, the call changes nothing
     * and the first title stays.
     */
    private void showPermissionDialog(String title, String contentTitle) {
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(context);
        }
        if(permissionDialog != null && !permissionDialog.isShowing()) {
            permissionDialog.show();
            permissionDialog.setContent(title, contentTitle);
        }
    }

    @SuppressLint("CheckResult")
    private boolean requestPermissions(String[] permissions) {
        AtomicBoolean result = new AtomicBoolean(false);
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(permissions).subscribe(atomicBoolean -> onPermissionResult(result, atomicBoolean));
        return result.get();
    }

    /**
     * The pending action is taken and cleared first, so a denial discards it. The dialog closes on
     * either answer, and the action runs only on a grant.
     */
    private void onPermissionResult(AtomicBoolean result, Boolean atomicBoolean) throws Exception {
        Runnable action = pendingPermissionAction;
        pendingPermissionAction = null;
        if (atomicBoolean) {
            result.set(true);
        } else {
            result.set(false);
        }
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        if (atomicBoolean && action != null) {
            action.run();
        }
    }

    /**
     * Caps the picker at 9 images through SignInCache before launching it; the picked paths come
     * back under request code 856.
     */
    private void openAlbum() {
        // 选取图片
        Intent intent = new Intent(AppContext.getContext(), ImageSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_KEY", "PICTURE_ACT_TYPE");
        intent.putExtras(bundle);
        SignInCache.getInstance().setImageNumber(9);
        startActivityForResult(intent, 856);
    }

    /**
     * A zero-length file shows a toast, and a failure while reading the length returns silently.
     * The previous row's icon is first reset with the old sendingAudio value, then the new row
     * gets the animated drawable chosen by selfMessage. On completion, the drawable is stopped and
     * the static icon restored on whichever playIcon is current at that moment.
     */
    private void playAudio(File audioFile, View view) {
        try {
            if (audioFile.length() == 0) {
                // 文件大小为0，不存在
                ToastUtil.showShortToastWithContext(context, "文件不存在");
                return;
            }
        } catch (Exception ignored) {
            return;
        }
        // 停止原来的
        if (playIcon != null) {
            updatePlayIcon(sendingAudio);
            playIcon = null;
            audioDrawable = null;
        }
        sendingAudio = selfMessage;
        // 找到新的对象
        playIcon = view.findViewById(IdRes.imgPlayAudio);
        updatePlayIcon(sendingAudio);
        // 播放
        audioDrawable = PlayIconFactory.create(sendingAudio, context);
        playIcon.setImageDrawable(audioDrawable);

        AudioPlayer.play(context, audioFile, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d("BaseChatActivity", "播放完毕");
                if (audioDrawable != null) {
                    audioDrawable.stop();
                    audioDrawable = null;
                }
                updatePlayIcon(sendingAudio);
            }
        });
    }

    private void updatePlayIcon(boolean sendAudio) {
        if (sendAudio) {
            playIcon.setImageResource(DrawableRes.ic_audio_send);
        } else {
            playIcon.setImageResource(DrawableRes.ic_message_voice);
        }
    }
}
