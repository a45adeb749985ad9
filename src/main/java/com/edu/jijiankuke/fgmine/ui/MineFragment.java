/*
 * Drives the profile page. initData wires each row to a screen, a route or a handler.
 * refreshUserInfo fills the name, avatar and class header from UserCache, both on lazy init and on
 * each UserInfoChangedEvent while registered with EventBus, from onLazyInitView until onDestroy.
 * Logout and cache clearing both go through CustomDialog with type 1 or 2, and the code the dialog
 * reports chooses the action. Successful logout finishes the activity and opens the login route,
 * while successful cache clearing exits the app after a delay on a worker thread. Images picked in
 * another screen come back through onActivityResult and are uploaded as the avatar.
 */
package com.edu.jijiankuke.fgmine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.edu.framework.app.AppContext;
import com.edu.framework.base.mvvm.BaseMVVMSupportFragment;
import com.edu.framework.eventbus.UserInfoChangedEvent;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.net.cache.CacheClearer;
import com.edu.framework.net.file.apk.ApkUpgradeManager;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.service.CoreService;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.AppUtil;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.message.ui.ImageSelectActivity;
import com.edu.jijiankuke.databinding.AbstractMineBinding;
import com.edu.jijiankuke.common.dialog.CustomDialog;
import com.edu.jijiankuke.fgmine.ui.fav.CollectingTabActivity;
import com.edu.jijiankuke.fgmine.vm.MineVM;
import com.edu.jijiankuke.fgmine.vm.MineVMFactory;
import com.edu.jijiankuke.mine.repository2.MineViewModel;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseMVVMSupportFragment<AbstractMineBinding, MineVM> {


    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Any non-empty class id counts as joined; the result chooses between the two header styles in
     * refreshUserInfo.
     */
    private boolean hasJoinedClass() {
        return !StringUtils.isEmpty(UserCache.getInstance().getClassId());
    }

    private void onChangePwdClick(View view) {
        startActivityTo(ChangePwdActivity.class);
    }

    private void onClearCacheClick(View view) {
        showLogoutDialog(2);
    }

    private void onCheckUpdateClick(View view) {
        ApkUpgradeManager upgradeManager = new ApkUpgradeManager();
        upgradeManager.checkUpdate(getActivity(), true);
    }


    private void onAboutUsClick(View view) {
        startActivityTo(AboutUsActivity.class);
    }

    private void onLogoutClick(View view) {
        showLogoutDialog(1);
    }

    private void onCollectionClick(View view) {
        startActivityTo(CollectingTabActivity.class);
    }

    private void onErrorBookClick(View view) {
        startActivityTo(ErrorBookActivity.class);
    }



    private void stopCoreService() {
        Intent intent = new Intent(AppContext.getContext(), CoreService.class);
        AppContext.getContext().stopService(intent);
    }


    /**
     * A null model counts as failure, and only the loading dialog is dismissed. On success the
     * host activity is finished, view-model resources are released, and the login route opens with
     * isAutoLogin false.
     */
    private void onLogoutResult(KukeResponseModel model) {
        dismissDialog();
        if (model != null) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "退出成功");
            getActivity().finish();
            viewModel.releaseResources();
            ARouter.getInstance().build("/user/LoginActivity").withBoolean("isAutoLogin", false).navigation();
        }
    }

    /**
     * Blocks its thread for 3000 ms and then stops CoreService and exits the app, which is why
     * onClearCacheResult runs it on an executor instead of the main thread. If the thread is
     * interrupted, neither the stop nor the exit happens.
     */
    private void clearCacheAndExit(){
        try {
            Thread.sleep(3000);
            stopCoreService();
            AppUtil.exitApp(AppContext.getContext());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null result means success; any other string is failure and is shown as the toast text.
     */
    private void onClearCacheResult(String s) {
        dismissDialog();
        if (s == null) {
            ToastUtil.showShortToastWithContext(getContext(), "缓存清除成功，即将退出程序");
            // 清除缓存成功，停止服务
            ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
            newSingleThreadExecutor.execute(() -> {
               clearCacheAndExit();
            });
        }else {
            ToastUtil.showShortToastWithContext(getContext(), s);
        }
    }

    /**
     * The literal string "true" means success and reloads the avatar from UserCache; any other
     * string is shown as a message.
     */
    private void onUploadAvatarResult(String s) {
        dismissDialog();
        if (s.equals("true")) {
            loadAvatar();
        }else {
            ToastUtil.showShortToastWithContext(getContext(), s);
        }
    }


    /**
     * The dialog is always dismissed. Code 1 logs out, code 2 clears the cache behind a loading
     * dialog, and any other code does nothing more.
     */
    private void onLogoutDialogChoice(CustomDialog customDialog, int code) {
        customDialog.dismiss();
        if (code == 1) {
            logout();
        } else if (code == 2) {
            showLoadingDialog("正在努力清除缓存...");
            CacheClearer.clearCache().observe(this, result -> onClearCacheResult(result));
        }
    }

    private void logout() {
        showLoadingDialog("退出登录...");
        // The request is triggered before observing logoutResult, whose value drives
        // onLogoutResult.
        viewModel.logout();
        viewModel.logoutResult.observe(this, m -> onLogoutResult(m));
    }


    private void uploadAvatar(String path) {
        showDefaultLoading();
        viewModel.uploadAvatar(path).observe(this, s -> onUploadAvatarResult(s));
    }

    /**
     * Joined users see the class text as className-schoolName, for example "Class 3" and "No.1
     * School" give "Class 3-No.1 School", with no icon. Others see the not-joined text with an
     * edit icon at the end. The avatar and user name are refreshed in both cases.
     */
    private void refreshUserInfo() {
        if (hasJoinedClass()) {

            binding.tvClass.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            binding.tvClass.setText(UserCache.getInstance().getClassName() + "-" + UserCache.getInstance().getSchoolName());
            binding.tvClass.setBackground(getResources().getDrawable(R.drawable.shape_mine_school_text_join_bg));

            binding.viewTitle.setBackground(getResources().getDrawable(R.drawable.bg_mine_title_join));
        } else {
            binding.tvClass.setText("未加入班级");
            binding.tvClass.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_join_edit), null);
            binding.tvClass.setBackground(getResources().getDrawable(R.drawable.shape_mine_school_text_bg));
            binding.viewTitle.setBackground(getResources().getDrawable(R.drawable.bg_mine_title_no_join));
        }
        loadAvatar();
        binding.tvUserName.setText(UserCache.getInstance().getUserName());
    }

    private void loadAvatar() {
        GlideImageLoader.loadAvatarImage(AppContext.getContext(), UserCache.getInstance().getUserHeader(), binding.imgHeader, Boolean.FALSE, UserCache.getInstance().getUserSex());
    }

    /**
     * The same type is passed to the dialog that onLogoutDialogChoice later tells apart by code: 1
     * for logout and 2 for cache clearing.
     */
    private void showLogoutDialog(int type) {
        CustomDialog customDialog = new CustomDialog(getContext(), type);
        customDialog.setOnDialogActionListener(code -> onLogoutDialogChoice(customDialog, code));
        customDialog.show();
    }

    @Override
    public MineVM getViewModel() {
        MineVMFactory userVMFactory = MineVMFactory.getInstance(getActivity().getApplication(), MineViewModel.getInstance());
        return new ViewModelProvider(this, userVMFactory).get(MineVM.class);
    }

    /**
     * Runs on the main thread because it touches views; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSignInEvent(UserInfoChangedEvent event) {
        if (event == null) {
            return;
        }
        refreshUserInfo();
    }


    @Override
    public void initWindow() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        registerEventBus();
        refreshUserInfo();
    }

    /**
     * The isRegistered check keeps a repeated lazy init from registering twice, which EventBus
     * rejects with an exception.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Any request code is accepted; only the result code is checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picker returns the picked paths. Only the first image's path is uploaded, and
        // an empty path is skipped.
        if (resultCode == Activity.RESULT_OK) {
            //添加图片返回
            if (data != null) {
                ArrayList<String> images = data.getStringArrayListExtra(ImageSelectActivity.checkedImageListKey);
                if (images != null && images.size() > 0) {
                    if (!TextUtils.isEmpty(images.get(0))) {
                        uploadAvatar(images.get(0));
                    }
                }
            } else {
                // A successful result with no Intent means there is nothing to upload.
                ToastUtil.showShortToastWithContext(getContext(), "图片不存在");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();

    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        binding.tvChangePwd.setOnClickListener(view -> onChangePwdClick(view));
        binding.tvClearCache.setOnClickListener(view -> onClearCacheClick(view));
        binding.tvAboutUs.setOnClickListener(view -> onAboutUsClick(view));
        // The go button and the class text open the same class screen.
        binding.iBtnGo.setOnClickListener(view -> ARouter.getInstance().build("/main/MyClassActivity").navigation());
        binding.tvClass.setOnClickListener(view -> ARouter.getInstance().build("/main/MyClassActivity").navigation());
        binding.tvSafe.setOnClickListener(view -> ARouter.getInstance().build("/main/AccountSecurityActivity").navigation());
        binding.tvLogout.setOnClickListener(view -> onLogoutClick(view));
        // The pay list opens only when a network connection is present; otherwise a toast explains
        // why.
        binding.tvList.setOnClickListener(view -> {
            if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), "请先连接有效网络，再进行页面访问");
            } else {
                ARouter.getInstance().build("/main/MyPayListActivity").navigation();
            }
        });

        binding.tvFavouriteFile.setOnClickListener(view -> onCollectionClick(view));
        binding.tvErrorBook.setOnClickListener(view -> onErrorBookClick(view));
        binding.tvUpdateApp.setOnClickListener(view -> onCheckUpdateClick(view));
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return R.layout.fragment_mine;
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public void initLazyView() {

    }
}
