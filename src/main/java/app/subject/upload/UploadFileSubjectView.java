/*
 * Shows a question that is answered by attaching pictures. The add button opens the picker only
 * while fewer than three pictures are listed. A picked image is appended to the adapter's list by
 * setChoosePicPath, and a tap on a delete icon removes it from both LocalSubjectSource and that
 * list. Both paths end in updateImageList, which refreshes the adapter, toggles the empty-message
 * view, marks needSave and notifies subjectListener. getUAnswer stores the list as a JSON array
 * string in userAnswer.uAnswer, applyAnswerState parses it back, and the container background
 * follows userAnswer.state (2 right, 3 wrong, anything else normal).
 */
package app.subject.upload;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dimen.AppDrawable;
import app.ui.dimen.AppLayout;
import app.ui.dimen.ViewIds;
import app.subject.local.LocalSubjectSource;
import app.subject.view.BaseSubject;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.fastjson.JSON;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.net.cache.GlideCacheManager;
import com.edu.framework.support.dialog.PhotoDialog;
import com.edu.framework.util.GlideImageEngine;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.libsubject.core.impl.common.ContentChangeListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传文件
 */
public class UploadFileSubjectView extends BaseSubject implements ContentChangeListener {
    private RecyclerView imageRecyclerView;
    private ImageButton addPicButton;
    /**
     * Holds the list of paths that makes up the answer. getImagePaths returns that list itself.
     */
    private UploadImageAdapter imageAdapter;
    /**
     * Created on the first tap on an image and reused for later taps.
     */
    private PhotoDialog imageLoader;
    /**
     * Shown when an edit leaves the list empty, and hidden otherwise.
     */
    private TextView messageView;
    private RelativeLayout bgLayout;

    public UploadFileSubjectView(Context context, SubjectData subjectData, int mode) {
        super(context, subjectData, mode);
    }

    /**
     * Hooks the badge into the sliding layout, so a click toggles the layout and refreshes the
     * picture browser.
     */
    @Override
    protected void resetView() {
        super.resetView();
        slidingLayout.setBadgeView(badgeView);
        badgeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBadgeClicked(v);
            }
        });
    }

    /**
     * Inflates the body into bodyContainer and wires up the horizontal image list. Every later
     * method reads the views and the adapter assigned here.
     */
    @Override
    protected void initBodyView() {
        View.inflate(context, AppLayout.layout_subject_body_upload_file, bodyContainer);
        bgLayout = (RelativeLayout) findViewById(ViewIds.ry);
        addPicButton = (ImageButton) findViewById(ViewIds.addPic);
        messageView = findViewById(ViewIds.tvMsg);
        //设置图片布局
        imageRecyclerView = findViewById(ViewIds.rv_image);
        imageRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        //创建适配器
        imageAdapter = new UploadImageAdapter(context);
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter helper, View view, int position) {
                if (view.getId() == ViewIds.iv_image) {//显示图片
                    if (imageLoader == null) {
                        imageLoader = new PhotoDialog(context);
                    }
                    String remotePath = imageAdapter.getItem(position);
                    imageLoader.loadRemoteImage(remotePath, false);
                }
                if (view.getId() == ViewIds.iv_del) {//删除图片
                    ArrayList<String> imagePaths = new ArrayList<>();
                    // getImagePaths returns the adapter's own list, so the removal below edits the
                    // adapter data in place before updateImageList hands it back.
                    imagePaths = imageAdapter.getImagePaths();
                    // The source is told about the tapped position before the local list changes,
                    // so both refer to the same index. The next line then removes the first entry
                    // equal to the tapped path.
                    LocalSubjectSource.getInstance().removeImage(subjectData, position);
                    imagePaths.remove(imageAdapter.getItem(position));
                    updateImageList(imagePaths, true, true);
                }
            }
        });
        imageRecyclerView.setAdapter(imageAdapter);
        addPicButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each visit to the picker adds one picture because selection is single, so this
                // check keeps the list at three or fewer. At three, a toast is shown instead.
                if (null == imageAdapter || imageAdapter.getItemCount() < 3) {
                    openPicSelector();
                } else {
                    ToastUtil.showShortToastWithContext(UploadFileSubjectView.this.context, "最多可选择3张图片");
                }
            }
        });
    }

    @Override
    protected void disableInput() {
        // Only the add button is hidden. The delete icons on listed pictures follow the adapter's
        // editable flag instead.
        addPicButton.setVisibility(View.GONE);
    }

    @Override
    protected void enableInput() {
        addPicButton.setVisibility(View.VISIBLE);
    }

    private void openPicSelector() {
        // The context is cast to Activity, so this page must be created with an Activity context.
        // The chosen image is cropped and compressed at quality 80 into the directory from
        // createCompressDir.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .compressSavePath(createCompressDir())
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    //图片选择结果回调
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        ArrayList<String> imagePaths = new ArrayList<>();
                        // A null or empty result leaves the list untouched.
                        if (null != result && result.size() > 0) {
                            for (int i = 0; i < result.size(); i++) {
                                // The path of the compressed copy is what gets stored, not the
                                // path of the original file.
                                imagePaths.add(result.get(i).getCompressPath());
                            }
                            LogUtils.logDebugWithTag("onActivityResult", "图片：" + imagePaths);
                            setChoosePicPath(imagePaths);
                        }
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.logDebugWithTag("onActivityResult", "PictureSelector Cancel：");
                    }
                });
    }

    /**
     * Makes sure the cache directory exists before the picker writes into it. The result of mkdirs
     * is not checked.
     */
    private String createCompressDir() {
        String dir = GlideCacheManager.getSelectCacheDir();
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    @Override
    public void showCompleted() {
        super.showCompleted();
        if (userAnswer != null) {
            // State 4 only changes the label and then gets the normal background below. Without an
            // answer the wrong background is shown, whereas applyRAnswer shows the normal
            // one.
            if (userAnswer.state == 4) {
                scoreView.setText("待批阅");
            }
            if (userAnswer.state == 2) {
                //正确
                bgLayout.setBackgroundResource(AppDrawable.shape_item_bg_right);
            } else if (userAnswer.state == 3) {
                //错误
                bgLayout.setBackgroundResource(AppDrawable.shape_item_bg_wrong);

            } else {
                bgLayout.setBackgroundResource(AppDrawable.shape_upload_bg_normal);
            }
        } else {
            bgLayout.setBackgroundResource(AppDrawable.shape_item_bg_wrong);
        }
    }

    @Override
    public boolean handlePicKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void focusTab(boolean isFocused, int direction) {
        // After the base focus handling, focus moves to the add button, and also in touch mode.
        super.focusTab(isFocused, direction);
        addPicButton.requestFocus();
        addPicButton.requestFocusFromTouch();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void applyRAnswer() {
        // Unlike showCompleted, a missing answer here gets the normal background, and state 4 gets
        // no special label.
        super.applyRAnswer();
        if (userAnswer != null) {
            if (userAnswer.state == 2) {
                //正确
                bgLayout.setBackgroundResource(AppDrawable.shape_item_bg_right);
            } else if (userAnswer.state == 3) {
                //错误
                bgLayout.setBackgroundResource(AppDrawable.shape_item_bg_wrong);

            } else {
                bgLayout.setBackgroundResource(AppDrawable.shape_upload_bg_normal);
            }
        } else {
            bgLayout.setBackgroundResource(AppDrawable.shape_upload_bg_normal);
        }
    }

    @Override
    public void onContentChanged() {
        // Has the same effect as the action branch of updateImageList, but without touching the
        // list or the message view.
        needSave = true;
        if (subjectListener != null) {
            subjectListener.onPrevSubject(subjectData);
        }
    }

    @Override
    public void onDestroy() {
        // The adapter reference is dropped here, so methods that use imageAdapter (getUAnswer,
        // reset, setChoosePicPath, showCorrectAnswer) must not run after this.
        super.onDestroy();
        if (imageRecyclerView != null) {
            imageRecyclerView.removeAllViews();
        }
        imageAdapter = null;
        removeAllViews();
    }

    @Override
    protected void applyAnswerState(boolean isReview, boolean isEnabled) {
        // isEnabled is passed as both the action flag and the editable flag. An enabled restore
        // therefore also marks needSave and notifies the listener. A disabled restore loads
        // quietly, with the delete icons and the message view hidden.
        ArrayList<String> imagePaths = new ArrayList<>();
        imagePaths = (ArrayList<String>) JSON.parseArray(userAnswer.uAnswer, String.class);
        updateImageList(imagePaths, isEnabled, isEnabled);
    }

    @Override
    protected boolean getUAnswer() {
        // An empty list is still written, as "[]", but it counts as unanswered. The method returns
        // true only when at least one path is listed.
        ArrayList<String> imagePaths = new ArrayList<>();
        imagePaths = imageAdapter.getImagePaths();
        userAnswer.uAnswer = JSON.toJSONString(imagePaths);
        return imagePaths != null && imagePaths.size() != 0;
    }


    private void onBadgeClicked(View v) {
        // Toggles the sliding layout, then refreshes the picture browser so it matches the current
        // state.
        slidingLayout.toggle();
        picBrowseView.refresh();
    }

    @Override
    public void reset() {
        super.reset();
        bgLayout.setBackgroundResource(AppDrawable.shape_upload_bg_normal);
        addPicButton.setVisibility(View.VISIBLE);
        // The empty list goes through the action path, so the message view is shown, needSave is
        // set and the listener is notified, just as after deleting the last picture.
        updateImageList(new ArrayList<String>(), true, true);
    }

    @Override
    public void setChoosePicPath(ArrayList<String> imagesPathList) {
        // Appends to the adapter's own list in place instead of replacing it. With two pictures
        // listed and one chosen, the list becomes three, the message hides and needSave is set.
        // The list becomes editable again whatever its earlier state.
        super.setChoosePicPath(imagesPathList);
        ArrayList<String> adapterImages = new ArrayList<>();
        adapterImages = imageAdapter.getImagePaths();
        for (String path : imagesPathList) {
            adapterImages.add(path);
        }
        updateImageList(adapterImages, true, true);
    }

    /**
     * A null list leaves the adapter unchanged and hides the message. isNeedAction decides whether
     * the change counts as an edit (message toggled, needSave set, listener told), while isEnable
     * only controls the delete icons.
     */
    private void updateImageList(ArrayList<String> imagesPathList, boolean isNeedAction, boolean isEnable) {
        if (imagesPathList != null) {
            imageAdapter.setImagePaths(imagesPathList, isEnable);
        }
        if (imagesPathList != null && isNeedAction) {
            //布局更新
            if (imagesPathList.size() > 0) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setVisibility(View.VISIBLE);
            }
            needSave = true;
            if (subjectListener != null) {
                subjectListener.onPrevSubject(subjectData);
            }
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCorrectAnswer() {
        // Rebinds the current pictures without delete icons. Because it goes through the action
        // path, it also sets needSave and notifies the listener.
        super.showCorrectAnswer();
        bgLayout.setBackgroundResource(AppDrawable.shape_upload_bg_normal);
        ArrayList<String> imagePaths = imageAdapter.getImagePaths();
        updateImageList(imagePaths, true, false);
    }
}
