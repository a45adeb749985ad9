package com.edu.message.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.db.entity.msg.MessageListEntity;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.netty.client.event.MessageCountEvent;
import com.edu.framework.user2.BaseCache;
import com.edu.message.DefaultConstants;
import com.edu.message.IdRes;
import com.edu.message.LayoutRes;
import com.edu.message.binding.MessageListBaseBinding;
import com.edu.message.data.repository.MessageRepository;
import com.edu.message.ui.adapter.MessageListAdapter;
import com.edu.message.vm.MessageVM;
import com.edu.message.vm.MessageVMFactory;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Lists message threads per teacher. Tapping one opens MessageBoardActivity and publishes a
 * reduced unread total.
 */
public class MessageActivity extends BaseMVVMActivity<MessageListBaseBinding, MessageVM> {

    TextView titleTextView;

    private MessageListAdapter messageAdapter;

    private boolean firstLoad = true;


    private void onMessagesLoaded(List list){
        dismissDialog();
        showMessages(list);
        // firstLoad flips only once results arrive, so resumes before that still count as the
        // first load.
        if(firstLoad){
            Log.d("+++++","原来是真，现在要变为假");
            firstLoad = false;
        }
    }
    private void loadMessages(int type){
        viewModel.loadMessageList();
        // Type 0 adds loadCourses. Pull-to-refresh and later resumes pass 1 and skip it.
        if(0==type){
            Log.d("+++++","初始化加载");
            loadCourses();
        }
        viewModel.messageList.observe(this, list -> onMessagesLoaded(list));
    }

    private void showMessages(List<MessageListEntity> list){
        messageAdapter.setNewData(list);
        // A null list is handed to the adapter as is. The empty view shows for both null and
        // empty.
        if(list!=null&&list.size()>0){
            binding.emptyView.setVisibility(View.GONE);
        }else {
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initRefresh() {
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The delayed task runs 1000 ms after this callback.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Refresh reloads without calling loadCourses.
                loadMessages(1);

                refreshLayout.finishRefresh(true);
            }
        });
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_message;
    }


    @Override
    public void initView2() {
        messageAdapter = new MessageListAdapter(LayoutRes.item_message_layout);
        binding.messageList.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle arg = new Bundle();
                arg.putString("teacherName", messageAdapter.getData().get(position).teacherName);
                arg.putString("teacherId", messageAdapter.getData().get(position).teacherId);
                arg.putString("teacherProfile", messageAdapter.getData().get(position).teacherProfile);
                startActivityWithBundle(MessageBoardActivity.class, arg);

                // 有未读消息才去减数
                if(BaseCache.create().getInt("MESSAGE_COUNT")>0&&messageAdapter.getData().get(position).unreadCount>0){
                    //计算当前的，装载在event中
                    int remainder = BaseCache.create().getInt("MESSAGE_COUNT")-messageAdapter.getData().get(position).unreadCount;
                    // remainder is the cached MESSAGE_COUNT minus this thread's unread count; 5 −
                    // 2 gives 3. The guard only needs both to be above 0, so a cache of 2 with 5
                    // unread gives −3. Only the event carries the value; BaseCache is not written
                    // here.
                    MessageCountEvent event = new MessageCountEvent(remainder);
                    EventBus2.post(event);
                }

            }
        });
    }


    @Override
    public int getVariableId() {
        return DefaultConstants.DEFAULT_VALUE;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleTextView = findViewById(IdRes.tvTitleName);
        titleTextView.setText("消息");

        findViewById(IdRes.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.messageList.setLayoutManager(new LinearLayoutManager(context));

        initRefresh();

    }

    @Override
    public MessageVM getViewModel() {
        MessageVMFactory vmf = MessageVMFactory.getInstance(getApplication(), MessageRepository.getInstance());
        // The ViewModel is scoped to this activity, so the same MessageVM comes back after a
        // configuration change.
        return new ViewModelProvider(this, vmf).get(MessageVM.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("+++++","" + firstLoad);
        // This runs on every resume, so returning from a chat reloads the list.
        loadMessages(firstLoad?0:1);
    }

}
