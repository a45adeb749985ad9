/*
 * Shows the user's payment records in a paged list with pull-to-refresh and pull-up load-more.
 * initView2 attaches the adapter and loads page 1. The refresh listener reloads from page 1, and
 * the load-more listener asks for pageIndex; both go through requestPayList. Its LiveData result
 * passes through onPayListResult to showPayListPage, which replaces the data for a first page and
 * appends otherwise. showPayListPage also advances pageIndex after any non-empty page and ends the
 * gesture on the refresh layout.
 */
package com.edu.jijiankuke.fgmine.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.db.data.mine.PayListInfoDto;
import com.edu.framework.model.http.bean.RespPageInfo;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.databinding.AbstractPayBinding;
import com.edu.jijiankuke.fgmine.ui.records.PayListAdapter;
import com.edu.jijiankuke.fgmine.vm.MineVM;
import com.edu.jijiankuke.fgmine.vm.MineVMFactory;
import com.edu.jijiankuke.mine.repository2.MineViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.annotations.NonNull;

@Route(path = "/main/MyPayListActivity")
public class MyPayListActivity extends BaseMVVMActivity<AbstractPayBinding, MineVM> {
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    PayListAdapter adapter;
    /**
     * Next page to request, starting at 1; reset to 1 on refresh and advanced only after a
     * non-empty page. For example, a first page of 20 rows moves it to 2, so the next load-more
     * asks for page 2; an empty page leaves it at 2.
     */
    private int pageIndex=1;
    private int pageSize=20;
    /**
     * Stays null until the first pull gesture, because only the listeners store the layout they
     * receive; the load started from initView2 has no gesture to end, which is why every use
     * checks for null.
     */
    private RefreshLayout refreshLayout;

    @Override
    public void initView2() {
        adapter = new PayListAdapter(R.layout.item_pay_list_layout);
        binding.payList.setAdapter(adapter);
        refreshPayList(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitleName.setText(R.string.activity_list);
        binding.payList.setLayoutManager(new LinearLayoutManager(context));
        initRefreshLayout();
    }

    /**
     * isFirst true replaces the adapter's rows and false appends them. Any exception raised while
     * updating the adapter or layout is logged and shown in a toast with its message.
     */
    private void showPayListPage(RespPageInfo<PayListInfoDto> data, boolean isFirst) {
        if(data ==null||data.getList()==null){
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }else {
            try {
                boolean isLastPage = data.getList() != null;
                if (data.getList() != null && data.getList().size() > 0) {
                    pageIndex++;
                }
                if (isFirst) {
                    adapter.setNewData(data.getList());
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(isLastPage);
                    }
                } else {
                    adapter.addData(data.getList());
                    // An empty page during load-more appends nothing and tells the user there is
                    // no more data.
                    if (data.getList() == null || data.getList().size() <= 0) {
                        ToastUtil.showShortToastWithContext(context, "没有更多数据了");
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(isLastPage);
                    }
                }
            } catch (Exception exception) {
                LogUtils.logException(exception);
                ToastUtil.showShortToastWithContext(context, "请求出错：" + exception.getMessage());
            }
        }
    }

    /**
     * A null response (a failed request) leaves the list untouched; showPayListPage only finishes
     * the refresh layout's refresh and load-more.
     */
    private void onPayListResult(boolean isFirst,RespPageInfo<PayListInfoDto> data) {
        dismissDialog();
        showPayListPage(data, isFirst);
    }

    private void loadNextPage(){
        requestPayList(false);
    }

    /**
     * Only the first call from initView2 passes true; a pull-refresh passes false.
     */
    private void refreshPayList(boolean needLoading){
        if (needLoading) {
            loadCourses();
        }
        pageIndex =1;
        requestPayList(true);
    }

    /**
     * isFirst is carried into the observer lambda and decides whether the result replaces or
     * extends the list.
     */
    private void requestPayList(boolean isFirst) {
        loadCourses();
        viewModel.getPayListPage(pageIndex,pageSize).observe(this, (RespPageInfo<PayListInfoDto> dto) -> onPayListResult(isFirst, dto));
    }

    private void initRefreshLayout(){
        // With auto load-more turned off, a page is requested only when the user pulls up.
        binding.refreshLayout.setEnableAutoLoadMore(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                MyPayListActivity.this.refreshLayout = refreshLayout;
                MyPayListActivity.this.loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MyPayListActivity.this.refreshLayout = refreshLayout;
                MyPayListActivity.this.refreshPayList(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_pay_list;
    }

    @Override
    public MineVM getViewModel() {
        MineVMFactory factory = MineVMFactory.getInstance(getApplication(), MineViewModel.getInstance());
        return new ViewModelProvider(this, factory).get(MineVM.class);
    }
}
