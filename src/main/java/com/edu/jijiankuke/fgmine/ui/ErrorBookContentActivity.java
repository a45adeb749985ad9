/*
 * Lists the wrong-answer items of one task or exam, and lets the user open an item or, in manage
 * mode, select and delete items. initView2 reads the launch extras into type, taskId, courseId,
 * examId and taskName, then loadErrorList fills a CheckableSubjectAdapter. Checking the management
 * button switches manageMode and shows the checkboxes. A delete collects subject ids, asks for
 * confirmation in a reused CustomDialog and calls checkBatchRecords. It then clears or lowers the
 * stored error count, reloads through loadErrorsByType and sets RESULT_OK. In the delete and
 * reload steps, type 2 works by examId and other types by taskId.
 */
package com.edu.jijiankuke.fgmine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.db.data.mine.ErrorContentDto;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.dialog.CustomDialog;
import com.edu.jijiankuke.common.util.SpacingItemDecoration;
import com.edu.jijiankuke.databinding.AbstractErrorListBinding;
import com.edu.jijiankuke.fgmine.ui.records.CheckableSubjectAdapter;
import com.edu.jijiankuke.fgmine.vm.MineVM;
import com.edu.jijiankuke.fgmine.vm.MineVMFactory;
import com.edu.jijiankuke.mine.repository2.MineViewModel;

import java.util.ArrayList;
import java.util.List;

public class ErrorBookContentActivity extends BaseMVVMActivity<AbstractErrorListBinding, MineVM>{
    private CheckableSubjectAdapter adapter;
    String taskId;
    String courseId;
    String taskName;
    String examId;
    /**
     * List last delivered by the adapter's checkbox LiveData in manage mode; its size is the
     * displayed checked count, and onDeleteClicked deletes from it.
     */
    private List<ErrorContentDto> errorItems;
    /**
     * True while the management button is checked; item clicks then toggle selection instead of
     * opening the subject.
     */
    private boolean manageMode;
    /**
     * Read from the "type" extra: 0 loads course errors, 1 loads exam errors, and 2 switches
     * deletes and reloads to examId.
     */
    int type;

    /**
     * Created on first use and reused for every later confirmation.
     */
    private CustomDialog dialog;

    @Override
    public MineVM getViewModel() {
        MineVMFactory factory = MineVMFactory.getInstance(this.getApplication(), MineViewModel.getInstance());

        return new ViewModelProvider(this, factory).get(MineVM.class);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_error_content;
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public void initView2() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Type 2 takes examId from its own extra key, and every other type reads courseId;
            // taskId and taskName are read for all types, and taskName becomes the title.
            type = extras.getInt("type");
            if (type == 2) {
                examId = extras.getString("khzyFsId");
                String textbookId = extras.getString("textbookId");
                String examName = extras.getString("examName");
                int taskType = extras.getInt("taskType");
            } else {
                courseId = extras.getString("courseId");
            }
            taskId = extras.getString("taskId");
            taskName = extras.getString("taskName");
            binding.titleStyleTwo.tvTitle.setText(taskName);
        }

        // Runs even without extras; type is then 0 and taskId and courseId are null.
        loadErrorList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleStyleTwo.btnManagement.setVisibility(View.VISIBLE);
        // The adapter is not attached here; it is set on the list when the first non-empty result
        // arrives.
        binding.rvErrorContentList.addItemDecoration(new SpacingItemDecoration(0, 15));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvErrorContentList.setLayoutManager(layoutManager);
    }

    @OnClick(R.id.btnDelete)
    public void onDeleteClicked() {
        // Only the items reported as checked are deleted; if errorItems is null (manage mode never
        // entered) or empty, a hint toast is shown instead.
        List<String> ids = extractSubjectIds(errorItems);
        if (null != ids && ids.size() > 0) {
            confirmDelete(ids);
        } else {
            ToastUtil.showShortToastWithContext(context, "请先选择内容后再删除");
        }
    }

    @OnClick(R.id.btnDeleteAll)
    public void onDeleteAllClicked() {
        if (null == adapter) {
            ToastUtil.showShortToastWithContext(context, "没有错题内容，不能进行删除操作");
        } else {
            List<ErrorContentDto> errorContents = adapter.getData();
            List<String> ids = extractSubjectIds(errorContents);
            if (null != ids && ids.size() > 0) {
                confirmDelete(ids);
            } else {
                ToastUtil.showShortToastWithContext(context, "没有错题内容，不能进行删除操作");
            }
        }
    }

    @OnCheckedChanged(R.id.btnManagement)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Also fires when code calls setChecked(false) after a delete or on back, which is how
        // those paths leave manage mode.
        setManageMode(isChecked);
    }

    private void showConfirmDialog(CustomDialog.OnDialogActionListener onDialogActionListener) {
        if (null == dialog) {
            dialog = new CustomDialog(context, 4);
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }

        // The listener is replaced on every call, so a reused dialog always acts on the latest
        // ids.
        dialog.setOnDialogActionListener(onDialogActionListener);
    }

    private void confirmDelete(List<String> ids) {
        showConfirmDialog(action -> deleteSelected(ids, action));
    }

    /**
     * The delete goes ahead whatever action value the dialog passes; the loading dialog shown here
     * is dismissed by the count or list callbacks that follow.
     */
    private void deleteSelected(List<String> ids, int action) {
        dialog.dismiss();

        showLoadingDialog("正在努力删除中...");
        viewModel.checkBatchRecords(ids, type).observe(this, isDeleted -> onDeleteResult(ids, isDeleted));
    }

    /**
     * If the number deleted equals the adapter's size, the whole list is gone and the stored
     * counter is cleared; otherwise it drops by ids.size(). Example: with 5 items, deleting 2
     * subtracts 2, and deleting all 5 clears it. A false result changes nothing.
     */
    private void onDeleteResult(List<String> ids, Boolean isDeleted) {
        if (isDeleted) {
            if (ids.size() == adapter.getData().size()) {
                if (type == 2) {
                    viewModel.clearExamErrorList(examId).observe(ErrorBookContentActivity.this, isDone -> onDeleteDone(isDone));
                } else {
                    viewModel.clearErrorList(taskId).observe(ErrorBookContentActivity.this, isDone -> onDeleteAllDone(isDone));
                }
            } else {
                if (type == 2) {
                    viewModel.subtractExamErrorNumber(examId, ids.size()).observe(ErrorBookContentActivity.this, isDone -> onDeleteCountDone(isDone));
                } else {
                    viewModel.subtractErrorNumber(taskId, ids.size()).observe(ErrorBookContentActivity.this, isDone -> onDeleteTypeDone(isDone));
                }
            }
            // The reload swaps the adapter data, unchecking the button leaves manage mode through
            // onCheckedChanged, and RESULT_OK tells the launching screen that items were removed.
            loadErrorsByType(type);
            binding.titleStyleTwo.btnManagement.setChecked(false);
            setResult(RESULT_OK, new Intent());
            ToastUtil.showShortToastWithContext(context, "删除成功");
        }
    }

    private void onDeleteDone(Boolean isDone) {
        dismissDialog();
    }

    private void onDeleteAllDone(Boolean isDone) {
        dismissDialog();
    }

    private void onDeleteCountDone(Boolean isDone) {
        dismissDialog();
    }

    private void onDeleteTypeDone(Boolean isDone) {
        dismissDialog();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void loadErrorList() {
        loadCourses();
        // Type 0 reads course errors and type 1 exam errors, both by taskId and courseId; other
        // types load nothing here.
        if (type == 0) {
            viewModel.getErrorContents(taskId, courseId)
                    .observe(this, this::showCourseErrors);
        } else if (type == 1) {
            viewModel.getExamErrorContents(taskId, courseId)
                    .observe(this, this::showExamErrors);
        }
    }

    private void loadErrorsByType(int type) {
        // Used after a delete: type 2 reloads records by examId, other types reload local contents
        // by taskId, and both callbacks put the data into the existing adapter.
        if (type == 2) {
            viewModel.getBookRecords(examId).observe(this, errorItems -> onErrorsLoaded(errorItems));
        } else {
            viewModel.getLocalErrorContents(taskId).observe(this, errorItems -> onSubjectsLoaded(errorItems));
        }
    }

    private void showCourseErrors(List errorItems) {
        dismissDialog();
        LogUtils.logDebug("ErrorContentActivity item数量: " + errorItems.size());

        // Each non-empty emission creates a new adapter; an empty list creates none and leaves the
        // empty-state view as it was.
        if (errorItems.size() > 0) {
            binding.tvNoneData.setVisibility(View.GONE);

            adapter = new CheckableSubjectAdapter(R.layout.item_checkable_subject_layout, errorItems, 0);
            adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            binding.rvErrorContentList.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> onCourseItemClick(adapter1, view, position));
        }
    }

    private void showExamErrors(List errorItems) {
        dismissDialog();
        LogUtils.logDebug("ErrorContentActivity item数量: " + errorItems.size());
        if (errorItems.size() > 0) {
            binding.tvNoneData.setVisibility(View.GONE);

            adapter = new CheckableSubjectAdapter(R.layout.item_checkable_subject_layout, errorItems, 0);
            adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            binding.rvErrorContentList.setAdapter(adapter);
            // The only difference from showCourseErrors is that clicks go to onExamItemClick.
            adapter.setOnItemClickListener((adapter1, view, position) -> onExamItemClick(adapter1, view, position));
        }
    }

    /**
     * item点击操作
     */
    private void onCourseItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Outside manage mode a click opens the subject. Inside it, the click flips the item's
        // checked flag, writes the item back, reports it through notifyItemChecked and sets the
        // row's visible checkbox to match.
        if (!manageMode) {
            String subjectId = ((ErrorContentDto)(this.adapter.getItem(position))).errorContent.subjectId;
            openSubject(subjectId);
        } else {
            ErrorContentDto errorContent = (ErrorContentDto)(adapter.getItem(position));
            boolean checked = errorContent.checked;

            errorContent.checked = !checked;
            ErrorContentDto data = (ErrorContentDto)errorContent;
            this.adapter.setData(position, data);
            CheckableSubjectAdapter checkableAdapter = (CheckableSubjectAdapter)adapter;
            checkableAdapter.notifyItemChecked(errorContent);

            View itemView = adapter.getViewByPosition(binding.rvErrorContentList, position, R.id.cbCheck);
            CheckBox checkBox = (CheckBox) itemView;
            checkBox.setChecked(errorContent.checked);
        }
    }

    private void openSubject(String subjectId) {
        // The task id is sent under the "courseId" key, and userAnswer is false.
        ARouter.getInstance().build("/subject/TestContentActivity")
                .withString("courseId", taskId)
                .withString("subjectId", subjectId)
                .withBoolean("userAnswer", false)
                .navigation();
    }

    /**
     * item点击操作
     */
    private void onExamItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Mirrors onCourseItemClick for the exam list.
        if (!manageMode) {
            String   subjectId =((ErrorContentDto) (this.adapter.getItem(position))).errorContent.subjectId;
            openSubject(subjectId);
        } else {
            ErrorContentDto mErrorContentDto = (ErrorContentDto)(adapter.getItem(position));
            boolean checked = mErrorContentDto.checked;

            mErrorContentDto.checked = !checked;
            ErrorContentDto data = (ErrorContentDto)mErrorContentDto;
            this.adapter.setData(position, data);
            CheckableSubjectAdapter checkableAdapter = (CheckableSubjectAdapter)adapter;
            checkableAdapter.notifyItemChecked(mErrorContentDto);

            View itemView = adapter.getViewByPosition(binding.rvErrorContentList, position, R.id.cbCheck);
            CheckBox checkBox = (CheckBox) itemView;
            checkBox.setChecked(mErrorContentDto.checked);
        }
    }

    private void onErrorsLoaded(List item) {
        dismissDialog();

        LogUtils.logDebug("ErrorContentActivity item数量: " + item.size());
        // An empty result passes null to setNewData, which clears the list, and shows the
        // empty-state view.
        if (item.size() > 0) {
            binding.tvNoneData.setVisibility(View.GONE);
            adapter.setNewData(item);
        } else {
            adapter.setNewData(null);
            binding.tvNoneData.setVisibility(View.VISIBLE);
        }
    }

    private void onSubjectsLoaded(List item) {
        dismissDialog();
        LogUtils.logDebug("ErrorContentActivity item数量: " + item.size());
        if (item.size() > 0) {
            binding.tvNoneData.setVisibility(View.GONE);
            adapter.setNewData(item);
        } else {
            adapter.setNewData(null);
            binding.tvNoneData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null for a null or empty list, else one id per item in list order. For type 2 every
     * entry is null, so 3 items give [null, null, null], which still passes the size checks in the
     * delete handlers.
     */
    private List<String> extractSubjectIds(List<ErrorContentDto> errorContents) {
        if (null != errorContents && errorContents.size() > 0) {
            List<String> ids = new ArrayList<>(errorContents.size());
            for (ErrorContentDto item : errorContents) {
                String id = null;
                id = type == 2 ? null : item.errorContent.subjectId;
                ids.add(id);
            }
            return ids;
        }
        return null;
    }

    private void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        // Entering shows rootLayout and resets the count to 0, then the adapter's LiveData
        // supplies the items and the count; leaving hides rootLayout and the checkboxes.
        if (manageMode) {
            binding.rootLayout.setVisibility(View.VISIBLE);
            binding.titleStyleTwo.btnManagement.setText("完成");
            setCheckedCount(0);
            if (null != adapter) {
                adapter.showCheckBoxes().observe(this, this::onSelectableItemsLoaded);
            }
        } else {
            binding.rootLayout.setVisibility(View.GONE);
            binding.titleStyleTwo.btnManagement.setText("管理");
            if (null != adapter) {
                adapter.hideCheckBoxes();
            }
        }
    }

    private void setCheckedCount(int count) {
        // count fills the placeholder of the error_checked_msg string resource.
        binding.tvTotalCount.setText(getResources().getString(R.string.error_checked_msg, count));
    }

    private void onSelectableItemsLoaded(List items) {
        setCheckedCount(items.size());
        errorItems = items;
    }

    private void refreshDecorView() {
        getWindow().getDecorView().invalidate();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 800 ms after each resume the decor view is invalidated, forcing a redraw; posting
        // through btnManagement runs this on the main thread.
        binding.titleStyleTwo.btnManagement.postDelayed(() -> refreshDecorView(), 800);
    }

    private void handleBack() {
        // Back first leaves manage mode through the checked-change listener and finishes only when
        // not managing, whereas imgBack finishes at once.
        if (manageMode) {
            binding.titleStyleTwo.btnManagement.setChecked(false);
        } else {
            finish();
        }
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        finish();
    }
}
