/*
 * Shows and edits the signed-in user's class, name, gender and avatar. Starting values come from
 * BaseCache and UserCache. Each edit calls a MineVM method, and its LiveData result reaches an
 * on...Result handler. That handler calls dismissDialog(), writes the accepted value back to
 * UserCache, refreshes the views and posts UserInfoChangedEvent. Whether the user has a class
 * depends only on a non-empty cached class id. The join-or-change flow, the avatar picker with its
 * camera permission check, and the shared InfoEditDialog all branch on that cached state or on
 * text already on screen.
 */
package com.edu.jijiankuke.fgmine.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.edu.framework.app.AppContext;
import com.edu.framework.support.dialog.PermissionDialog;
import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.eventbus.UserInfoChangedEvent;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.message.ui.ImageSelectActivity;
import com.edu.jijiankuke.databinding.MineBaseBinding;
import com.edu.jijiankuke.fgmine.model.http.bean.RespClassInfo;
import com.edu.jijiankuke.fgmine.ui.dialogs.AvatarPickerDialog;
import com.edu.jijiankuke.fgmine.ui.dialogs.InfoEditDialog;
import com.edu.jijiankuke.fgmine.vm.MineVM;
import com.edu.jijiankuke.fgmine.vm.MineVMFactory;
import com.edu.jijiankuke.mine.repository2.MineViewModel;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@Route(path = "/main/MyClassActivity")
public class MyClassActivity extends BaseMVVMActivity<MineBaseBinding, MineVM> {

    /**
     * Filled in by MyClassActivity_ViewBinding from R.id.tvTitleName.
     */
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    /**
     * Created on the first avatar click and reused afterwards; onActivityResult and
     * onAvatarUploadResult call into it, so both rely on the picker having been opened first.
     */
    AvatarPickerDialog avatarDialog;
    /**
     * A single instance serves both the name edit (type 0) and the gender edit (type 1).
     */
    InfoEditDialog infoEditDialog;
    private PermissionDialog cameraDialog;
    /**
     * Set to true when a permission request is issued and back to false when its answer arrives;
     * showAvatarPicker uses it to show the camera explanation dialog while the system prompt is
     * still open.
     */
    private boolean permissionPending;
    /**
     * Keeps the name sent to updateName, because onNameUpdateResult only receives a Boolean.
     */
    private String newName;
    /**
     * Path of the picked image. It is set in onActivityResult and cleared on cancel or after a
     * successful upload; an empty value means there is nothing to upload.
     */
    private String avatarPath;

    private static final String[] cameraPermissions = {Manifest.permission.CAMERA};


    @Override
    public void initView2() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitleName.setText(R.string.activity_my_class);
        binding.btnJoin.setOnClickListener(this::onJoinButtonClick);
        binding.clHeader.setOnClickListener(this::onAvatarClick);
        binding.clName.setOnClickListener(this::onNameRowClick);
        binding.clSex.setOnClickListener(this::onGenderRowClick);
        // The name appears in both the header and the bottom row; gender code 1 shows 男 and any
        // other code shows 女.
        binding.tvName.setText(BaseCache.create().getUserName());
        binding.tvSexBottom.setText(UserCache.getInstance().getUserSex() == 1 ? "男" : "女");
        binding.tvNameBottom.setText(BaseCache.create().getUserName());
        // The first load passes shouldNotify false, so the fetched info only fills the detail
        // views, with no cache write and no toast.
        if (hasClass()) {
            showHasClassUi();
            loadClassInfo(false);
        } else {
            showNoClassUi();
        }
        refreshAvatarImages();
    }

    private void onNameRowClick(View v) {
        showInfoEditDialog(0);
    }

    private void onGenderRowClick(View v) {
        showInfoEditDialog(1);
    }

    /**
     * Used by both the first load (shouldNotify false) and the reload after a join (true); a null
     * bean changes nothing.
     */
    private void onJoinClassResult(boolean shouldNotify, RespClassInfo bean) {
        dismissDialog();
        if (bean != null) {
            // When StringUtils.isEmpty accepts the returned class id, the user is treated as having no class.
            // All four cached class and school fields are blanked so hasClass() turns false.
            if (StringUtils.isEmpty(bean.getClassId())) {
                showNoClassUi();
                UserCache.getInstance().setClassName("");
                UserCache.getInstance().setClassId("");
                UserCache.getInstance().setSchoolId("");
                UserCache.getInstance().setSchoolName("");
                EventBus2.post(new UserInfoChangedEvent());
                return;
            }
            showClassDetail(bean);
            if (shouldNotify) {
                // hasClass() is read before saveClassInfo stores the new id; reversing the order
                // would report every first join as a change and skip showHasClassUi.
                if (hasClass()) {
                    saveClassInfo(bean);
                    ToastUtil.showShortToastWithContext(context, "更换班级成功");
                } else {
                    saveClassInfo(bean);
                    showHasClassUi();
                    ToastUtil.showShortToastWithContext(context, "加入班级成功");
                }
                EventBus2.post(new UserInfoChangedEvent());
            }
        }
    }

    /**
     * Only the string "true" counts as a successful upload. Clearing avatarPath makes the next
     * exit from the picker ask for a new image.
     */
    private void onAvatarUploadResult(String value) {
        dismissDialog();
        if (value.equals("true")) {
            refreshAvatarImages();
            avatarDialog.dismiss();
            avatarPath = "";
            EventBus2.post(new UserInfoChangedEvent());
        } else {
            ToastUtil.showShortToastWithContext(context, "头像上传出错，请稍候重试");
        }
    }

    /**
     * Type 0 compares the new name with the bottom name text. Any other type parses value as a
     * gender code and compares it with the code derived from the shown text (男 gives 1, anything
     * else gives 2). For example, if the screen shows 女 and value is "2", no request is sent and a
     * toast appears instead.
     */
    private void onEditDialogConfirm(int type, String value) {
        if (type == 0) {
            String oldName = binding.tvNameBottom.getText().toString();
            if (value.equals(oldName)) {
                ToastUtil.showShortToastWithContext(context, "名字暂无变化，无需修改");
            } else {
                newName = value;
                updateName(value);
            }
        } else {
            String oldGender = binding.tvSexBottom.getText().toString();
            int nowGender = oldGender.equals("男") ? 1 : 2;
            int intGender = Integer.parseInt(value);
            if (nowGender == intGender) {
                ToastUtil.showShortToastWithContext(context, "性别暂无变化，无需修改");
            } else {
                updateGender(intGender);
            }
        }
    }

    /**
     * On failure there is no toast and the edit dialog stays open.
     */
    private void onNameUpdateResult(Boolean aBoolean) {
        dismissDialog();
        if (aBoolean) {
            UserCache.getInstance().setUserName(newName);
            infoEditDialog.dismiss();
            ToastUtil.showShortToastWithContext(context, "姓名修改成功");
            binding.tvName.setText(newName);
            binding.tvNameBottom.setText(newName);
            EventBus2.post(new UserInfoChangedEvent());
        }
    }

    private void onGenderUpdateResult(int intGender, Boolean aBoolean) {
        dismissDialog();
        if (aBoolean) {
            UserCache.getInstance().setUserSex(intGender);
            infoEditDialog.dismiss();
            ToastUtil.showShortToastWithContext(context, "性别修改成功");
            binding.tvSexBottom.setText(intGender == 1 ? "男" : "女");
            EventBus2.post(new UserInfoChangedEvent());
        }
    }

    /**
     * Every request method here follows the same pattern: loadCourses() before the call, and
     * dismissDialog() in the handler the observer calls, with this activity as the lifecycle
     * owner.
     */
    private void loadClassInfo(boolean shouldNotify) {
        loadCourses();
        viewModel.getClassInfo().observe(this, (RespClassInfo bean) -> onJoinClassResult(shouldNotify, bean));
    }

    /**
     * Rejects an empty code, and a code that matches the one shown in tvClassNo ignoring case (for
     * example "ab12" while "AB12" is displayed); any other code goes to joinClass.
     */
    private void onJoinClassClick() {
        if (TextUtils.isEmpty(binding.etClassNo.getText().toString())) {
            ToastUtil.showShortToastWithContext(context, "请输入正确的班级代码");
        } else if (binding.etClassNo.getText().toString().equalsIgnoreCase(binding.tvClassNo.getText().toString())) {
            ToastUtil.showShortToastWithContext(context, "无需重复加入相同班级");
        } else {
            joinClass(binding.etClassNo.getText().toString());
        }
    }

    private void uploadAvatar(String path) {
        loadCourses();
        viewModel.uploadAvatar(path).observe(this, (String result) -> onAvatarUploadResult(result));
    }

    /**
     * Switches the header, name backgrounds and button to the joined look and shows the cached
     * class name; showNoClassUi is its counterpart.
     */
    private void showHasClassUi() {
        binding.clTop.setBackground(getResources().getDrawable(R.drawable.bg_my_class_top_has));
        binding.ivNameBg.setImageDrawable(getResources().getDrawable(R.drawable.bg_has_class));
        binding.imNameBg.setImageDrawable(getResources().getDrawable(R.drawable.bg_has_class_name));
        binding.btnJoin.setBackground(getResources().getDrawable(R.drawable.shape_corner_bule_bg));
        binding.llNoJoin.setVisibility(View.GONE);
        binding.llJoin.setVisibility(View.VISIBLE);
        binding.btnJoin.setText("更换班级");
        binding.tvClassName.setText(UserCache.getInstance().getClassName());
    }

    /**
     * Loads the cached avatar into both avatar views and passes the cached gender code along.
     */
    private void refreshAvatarImages() {
        GlideImageLoader.loadAvatarImage(AppContext.getContext(), UserCache.getInstance().getUserHeader(), binding.imgHeader, false, UserCache.getInstance().getUserSex());
        GlideImageLoader.loadAvatarImage(AppContext.getContext(), UserCache.getInstance().getUserHeader(), binding.imgHeaderBottom, false, UserCache.getInstance().getUserSex());
    }

    private void showNoClassUi() {
        binding.clTop.setBackground(getResources().getDrawable(R.drawable.bg_my_class_top_no));
        binding.ivNameBg.setImageDrawable(getResources().getDrawable(R.drawable.bg_no_class));
        binding.imNameBg.setImageDrawable(getResources().getDrawable(R.drawable.bg_no_class_name));
        binding.btnJoin.setBackground(getResources().getDrawable(R.drawable.shape_corner_orange_bg));
        binding.llNoJoin.setVisibility(View.VISIBLE);
        binding.llJoin.setVisibility(View.GONE);
        binding.btnJoin.setText("加入班级");
        binding.tvClassName.setText("无班级");
    }

    /**
     * checkPermissions returns true only if the permission answer arrived before it returned, and
     * only then is the picker set up and shown. If the answer is still pending, the explanation
     * dialog is shown instead, and the request's subscriber calls this method again once
     * permission is granted.
     */
    private void showAvatarPicker() {
        if (checkPermissions(cameraPermissions)) {
            if (avatarDialog == null) {
                avatarDialog = new AvatarPickerDialog(context);
            }
            avatarDialog.setCallback(new AvatarPickerDialog.AvatarPickerCallback() {
                @Override
                public void onExit() {
                    // Leaving the picker uploads the chosen image, or asks the user to pick one
                    // first if avatarPath is empty.
                    if (StringUtils.isEmpty(avatarPath)) {
                        ToastUtil.showShortToastWithContext(context, "请先选择头像，再进行上传");
                    } else {
                        uploadAvatar(avatarPath);
                    }
                }

                @Override
                public void onCancel() {
                    avatarPath = "";
                }

                @Override
                public void onHeaderClick() {
                    openImagePicker();
                }
            });
            avatarDialog.show();
            avatarDialog.showUserAvatar();
        } else if (permissionPending) {
            showCameraPermissionDialog();
        }
    }

    /**
     * The dialog is created once and shown only when it is not already visible, so repeated clicks
     * during a pending request do not stack copies.
     */
    private void showCameraPermissionDialog() {
        if (cameraDialog == null) {
            cameraDialog = new PermissionDialog(context);
        }
        if (cameraDialog != null && !cameraDialog.isShowing()) {
            cameraDialog.show();
            cameraDialog.setContent("相机使用说明", "用于拍照/录制视频等信息");
        }
    }

    /**
     * On first use the dialog is built with its type; later calls switch the type and call
     * updateViews on the same instance. The current value is read from the on-screen text, not the
     * cache, using the same 男 gives 1, otherwise 2 mapping as onEditDialogConfirm.
     */
    private void showInfoEditDialog(int type) {
        if (infoEditDialog == null) {
            infoEditDialog = new InfoEditDialog(context, type);
        } else {
            infoEditDialog.setEditType(type);
            infoEditDialog.updateViews();
        }
        if (type == 0) {
            infoEditDialog.setNameText(binding.tvNameBottom.getText().toString());
        } else {
            String sex = binding.tvSexBottom.getText().toString();
            int intSex = sex.equals("男") ? 1 : 2;
            infoEditDialog.setSex(intSex);
        }
        infoEditDialog.setListener((int dialogType, String content) -> onEditDialogConfirm(dialogType, content));
        infoEditDialog.show();
    }

    /**
     * Copies the class and school fields into UserCache; a non-empty class id here makes
     * hasClass() true.
     */
    private void saveClassInfo(RespClassInfo bean) {
        UserCache.getInstance().setClassName(bean.getClassName());
        UserCache.getInstance().setClassId(bean.getClassId());
        UserCache.getInstance().setSchoolId(bean.getSchoolId());
        UserCache.getInstance().setSchoolName(bean.getSchoolName());
        binding.tvClassName.setText(bean.getClassName());
    }

    private void updateName(String newName) {
        loadCourses();
        viewModel.updateName(newName).observe(this, (Boolean aBoolean) -> onNameUpdateResult(aBoolean));
    }

    private void updateGender(int intGender) {
        loadCourses();
        viewModel.updateGender(intGender).observe(this, (Boolean aBoolean) -> onGenderUpdateResult(intGender, aBoolean));
    }

    /**
     * The join result is only a flag; onJoinClassSuccess reloads the class info to get the
     * details.
     */
    private void joinClass(String newClassNo) {
        loadCourses();
        viewModel.joinClass(newClassNo).observe(this, this::onJoinClassSuccess);
    }

    /**
     * result and returned let the immediate return and the asynchronous answer interact. If the
     * subscriber runs before returned is set, it only records the grant, and that value is
     * returned. If it runs later, the method has already returned false, and a grant then calls
     * showAvatarPicker again.
     */
    @SuppressLint("CheckResult")
    private boolean checkPermissions(String[] permission) {
        AtomicBoolean result = new AtomicBoolean(false);
        AtomicBoolean returned = new AtomicBoolean(false);
        RxPermissions rxPermissions = new RxPermissions(this);
        permissionPending = true;
        rxPermissions.request(permission)
                .subscribe((Boolean aBoolean) -> {
                    permissionPending = false;
                    onPermissionResult(result, aBoolean);
                    if (aBoolean && returned.get()) {
                        showAvatarPicker();
                    }
                });
        returned.set(true);
        return result.get();
    }

    /**
     * Fills the joined-class panel; a null bean leaves it as it was.
     */
    private void showClassDetail(RespClassInfo bean) {
        if (bean != null) {
            binding.tvHasJoinClass.setText(bean.getClassName());
            binding.tvClassNo.setText(bean.getClassCode());
            binding.tvTeacherName.setText(bean.getTeacherName());
            binding.tvTeachers.setText(bean.getCourseTeacherName());
        }
    }

    /**
     * Class membership depends only on the cached class id being non-empty.
     */
    private boolean hasClass() {
        return !StringUtils.isEmpty(UserCache.getInstance().getClassId());
    }

    /**
     * The picked path comes back through onActivityResult, which uses only the first path.
     */
    private void openImagePicker() {
        Intent intent = new Intent(context, ImageSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_KEY", "PICTURE_ACT_TYPE");
        intent.putExtras(bundle);
        SignInCache.getInstance().setImageNumber(1);
        startActivityForResult(intent, 0);
    }

    /**
     * Clears the code field, then reloads with shouldNotify true so that onJoinClassResult saves
     * the class and shows the join or change toast.
     */
    private void onJoinClassSuccess(Boolean aBoolean) {
        dismissDialog();
        if (aBoolean) {
            binding.etClassNo.setText("");
            loadClassInfo(true);
        }
    }

    /**
     * Stores the answer in the shared flag and closes the explanation dialog once the system
     * prompt is answered, whether or not permission was granted.
     */
    private void onPermissionResult(AtomicBoolean result, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            result.set(true);
        } else {
            result.set(false);
        }
        if (cameraDialog != null && cameraDialog.isShowing()) {
            cameraDialog.dismiss();
        }
    }

    private void onJoinButtonClick(View v) {
        onJoinClassClick();
    }

    private void onAvatarClick(View v) {
        showAvatarPicker();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK: the image picker returned the selected paths
        if (resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> images = data.getStringArrayListExtra(ImageSelectActivity.checkedImageListKey);
                // Only a non-empty first path is used; it is shown in the picker dialog that
                // launched the image picker and is kept for the upload on exit.
                if (images != null && images.size() > 0 && !TextUtils.isEmpty(images.get(0))) {
                    avatarPath = images.get(0);
                    avatarDialog.showAvatar(images.get(0));
                }
            } else {
                ToastUtil.showShortToastWithContext(context, "图片不存在");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_class;
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * A ViewModelProvider scoped to this activity returns the same MineVM on repeated calls; the
     * factory receives the shared MineViewModel instance.
     */
    @Override
    public MineVM getViewModel() {
        MineVMFactory factory = MineVMFactory.getInstance(getApplication(), MineViewModel.getInstance());
        return new ViewModelProvider(this, factory).get(MineVM.class);
    }
}
