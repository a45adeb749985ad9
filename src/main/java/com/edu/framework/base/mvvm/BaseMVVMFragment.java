/*
 * MVVM fragment base. onCreateView inflates the data-binding layout and binds ButterKnife.
 * onViewCreated then wires the ViewModel into the binding, the fragment lifecycle and the Rx
 * lifecycle, and registers observers on the view lifecycle. It goes on to call initData,
 * initLazyView and initListeners, and finally the ViewModel's onViewReady. UI-change events from
 * the ViewModel show or hide a per-view loading dialog, start activities, or finish or go back in
 * the host activity. onDestroyView undoes the per-view state, so a new view starts fresh.
 */
package com.edu.framework.base.mvvm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.edu.framework.support.dialog.LoadingDialog;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * @desc 基础MVVMFragment
 */
public abstract class BaseMVVMFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment implements ActivityInitializer {
    protected V binding;
    protected VM viewModel;
    private Unbinder unbinder;
    /**
     * Layout variable id, read from getVariableId each time the view is created.
     */
    private int variableId;
    /**
     * Lasts for one view: it is nulled in onDestroyView and created again lazily by
     * showLoadingDialog.
     */
    protected LoadingDialog loadingDialog;

    /**
     * 初始化ViewDataBinding和ViewModel的关联
     */
    private void initViewModel() {
        variableId = getVariableId();
        this.viewModel = getViewModel();
        if (viewModel == null) {
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                // Index 1 is VM: for FooFragment extends BaseMVVMFragment<FooBinding,
                // FooViewModel> it yields FooViewModel. If the direct superclass has no type
                // arguments, BaseViewModel is used.
                modelClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = BaseViewModel.class;
            }
            // Scoped to this fragment, so a recreated view gets the same ViewModel instance while
            // the fragment lives.
            viewModel = (VM) createViewModel(this, modelClass);
        }
        // The binding already exists here because onCreateView made it before onViewCreated.
        binding.setVariable(variableId, viewModel);
        binding.setLifecycleOwner(this);
        //让ViewModel拥有View的生命周期感应
        getLifecycle().addObserver(viewModel);
        //Ui相关操作，注入RxLifecycle生命周期
        viewModel.injectLifecycleProvider(this);

    }

    /**
     * Observers use the view lifecycle owner, so they are removed when the view is destroyed, and
     * the next onViewCreated registers a fresh set instead of stacking duplicates.
     */
    protected void observeViewModel() {
        //loading对话框的消息监听
        viewModel.getUiChange().getShowDialogEvent().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String message) {
                showLoadingDialog(message);
            }
        });
        //关闭加载对话框
        viewModel.getUiChange().getDismissDialogEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                dismissDialog();
            }
        });
        //跳入新页面
        viewModel.getUiChange().getStartActivityEvent().observe(getViewLifecycleOwner(), new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(@Nullable Map<String, Object> params) {
                // Class and Bundle come from fixed keys; a missing bundle means the activity
                // starts without extras.
                Class<?> clz = (Class<?>) params.get(BaseViewModel.NavigationKeys.CLASS_KEY);
                Bundle bundle = (Bundle) params.get(BaseViewModel.NavigationKeys.BUNDLE_KEY);
                startActivityWithBundle(clz, bundle);
            }
        });
        //关闭界面
        viewModel.getUiChange().getFinishEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Finish and back act on the host activity, not on this fragment alone.
                getActivity().finish();
            }
        });
        //关闭上一层
        viewModel.getUiChange().getOnBackPressedEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                getActivity().onBackPressed();
            }
        });
    }

    public abstract int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void initListeners() {

    }

    public void initLazyView() {

    }

    //让子类感知到方法的调用
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 子类可重写以提供ViewModel，返回null时按泛型参数创建
     */
    public VM getViewModel() {
        return null;
    }

    /**
     * 获取ViewModel的ID,用于DataBinding
     */
    public abstract int getVariableId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWindow runs in onCreate, before any view is created.
        initWindow();
    }

    @Override
    public void initWindow() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
        unbinder = ButterKnife.bind(this, binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Teardown order: first the ButterKnife fields. Then the dialog is dismissed and dropped,
        // so a new view creates one from the current context. Last, the ViewModel is told the view
        // is gone and the binding is released.
        super.onDestroyView();
        unbinder.unbind();
        dismissDialog();
        loadingDialog = null;
        if (viewModel != null) {
            viewModel.onViewDestroyed();
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化ViewDataBinding和ViewModel的关联
        initViewModel();
        observeViewModel();
        //数据初始化
        initData(savedInstanceState);
        //控件初始化
        initLazyView();
        //交互控件初始化
        initListeners();

        // Called last, after every subclass hook has run.
        viewModel.onViewReady();
    }

    public <T extends ViewModel> T createViewModel(Fragment fragment, Class<T> cls) {
        return new ViewModelProvider(fragment).get(cls);
    }

    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            // getContext returns the host context, and the dialog is made at most once per view.
            loadingDialog = LoadingDialog.create(getContext(), message);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showDefaultLoading() {
        showLoadingDialog("正在努力加载中...");
    }

    /**
     * 启动一个无参数Activity
     *
     * @param clz
     */
    public void startActivityTo(Class<?> clz) {
        Intent intent = new Intent(this.getContext(), clz);
        startActivity(intent);
    }

    /**
     * 启动一个Activity，bundle不为空时作为参数传入
     *
     * @param clz
     * @param bundle
     */
    public void startActivityWithBundle(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this.getContext(), clz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

}
