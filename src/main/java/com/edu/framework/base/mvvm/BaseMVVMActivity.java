/*
 * MVVM activity base that sets content through data binding, obtains a ViewModel, and binds it
 * into the layout. The ViewModel follows the activity lifecycle and the Rx lifecycle. Its
 * UI-change events drive a shared loading dialog, navigation, finish and back presses. onCreate
 * fixes the order: window, binding and ViewModel, ButterKnife, observers, initData, initView2,
 * afterViewInit, then onViewReady on the ViewModel.
 */
package com.edu.framework.base.mvvm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.edu.framework.support.dialog.LoadingDialog;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class BaseMVVMActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity implements ActivityInitializer {
    protected V binding;
    protected VM viewModel;
    protected Context context;
    /**
     * Binding variable id, taken from getVariableId, under which the ViewModel is set into the
     * layout.
     */
    private int variableId;
    /**
     * Created on the first showLoadingDialog call and reused for later messages.
     */
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        //初始化窗口
        initWindow();
        // initWindow runs first because initViewModel calls setContentView, and window features
        // must be requested before content is set. ButterKnife and observeViewModel then need the
        // content and the viewModel that this call creates.
        initViewModel(savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this);

        observeViewModel();
        //让子类初始化数据
        initData(savedInstanceState);
        //让子类初始化view
        initView2();
        afterViewInit();
        // Runs last, once every subclass hook has set up its data and views.
        viewModel.onViewReady();
    }

    public void afterViewInit() {

    }

    @Override
    public void initWindow() {

    }

    private void initViewModel(@Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));
        variableId = getVariableId();
        viewModel = getViewModel();
        // A subclass may supply its own ViewModel; otherwise one is made from the class's second
        // generic argument.
        if (viewModel == null) {
            //let's create ViewModel
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                // Example: for LoginActivity extends BaseMVVMActivity<ActivityLoginBinding,
                // LoginViewModel>, the arguments are [ActivityLoginBinding, LoginViewModel] and
                // index 1 yields LoginViewModel. If the direct superclass carries no type
                // arguments, BaseViewModel is used.
                modelClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = BaseViewModel.class;
            }
            // A ViewModelProvider scoped to this activity returns the same instance after a
            // configuration change.
            viewModel = (VM) createViewModel(this, modelClass);
        }
        binding.setVariable(variableId, viewModel);
        // With this activity as lifecycle owner, LiveData used in layout expressions updates the
        // views while the activity is active.
        binding.setLifecycleOwner(this);
        //让ViewModel拥有View的生命周期感应
        getLifecycle().addObserver(viewModel);
        //注入RxLifecycle生命周期
        viewModel.injectLifecycleProvider(this);
    }

    public VM getViewModel() {
        return null;
    }

    /**
     * 获取ViewModel的ID,用于DataBinding
     */
    public abstract int getVariableId();

    public abstract void initView2();

    public abstract int getLayoutId(@Nullable Bundle savedInstanceState);

    //让子类感知到方法的调用
    protected abstract void initData(@Nullable Bundle savedInstanceState);

    public <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> cls) {
        return new ViewModelProvider(activity).get(cls);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy removes the dialog window while the activity is still
        // alive.
        dismissDialog();
        super.onDestroy();
        if (viewModel != null) {
            viewModel.onViewDestroyed();
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //延迟重绘DecorView
        binding.getRoot().postDelayed(this::refreshDecorView, 800);
    }

    /**
     * Posted through the root view about 800 ms after each onResume, so it runs on the main thread
     * and forces the whole window to redraw.
     */
    private void refreshDecorView() {
        getWindow().getDecorView().invalidate();
    }

    /**
     * 注册ViewModel与View的契约UI回调事件
     */
    protected void observeViewModel() {
        //loading对话框的消息监听
        viewModel.getUiChange().getShowDialogEvent().observe(this, this::showLoading);
        //关闭加载对话框
        viewModel.getUiChange().getDismissDialogEvent().observe(this, this::onDismissDialog);
        //跳入新页面
        viewModel.getUiChange().getStartActivityEvent().observe(this, this::onNavigate);
        //关闭界面
        viewModel.getUiChange().getFinishEvent().observe(this, this::onFinishEvent);
        //关闭上一层
        viewModel.getUiChange().getOnBackPressedEvent().observe(this, this::onBackEvent);
    }

    private void showLoading(String message) {
        showLoadingDialog(message);
    }

    private void onDismissDialog(Void v) {
        dismissDialog();
    }

    /**
     * Reads the class and bundle from the start-activity event map; a missing bundle entry gives
     * null, and the activity then starts without extras.
     */
    private void onNavigate(Map params) {
        Class<?> clz = (Class<?>) params.get(BaseViewModel.NavigationKeys.CLASS_KEY);
        Bundle bundle = (Bundle) params.get(BaseViewModel.NavigationKeys.BUNDLE_KEY);
        startActivityWithBundle(clz, bundle);
    }

    private void onFinishEvent(Void v) {
        finish();
    }

    private void onBackEvent(Void v) {
        onBackPressed();
    }

    public void showLoadingDialog(String message) {
        // Example: showLoadingDialog("A") creates the dialog, and a later showLoadingDialog("B")
        // reuses it, sets the message to B and shows it again.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(context, message);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void dismissDialog() {
        // Does nothing if no dialog exists yet or the dialog is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void loadCourses(){
        showLoadingDialog("正在努力加载中...");
    }

    /**
     * 启动一个无参数Activity
     *
     * @param clz
     */
    public void startActivityTo(Class<?> clz) {
        Intent intent = new Intent(this, clz);
        startActivity(intent);
    }

    /**
     * 启动一个Activity，bundle不为空时作为参数传入
     *
     * @param clz
     * @param bundle
     */
    public void startActivityWithBundle(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

}
