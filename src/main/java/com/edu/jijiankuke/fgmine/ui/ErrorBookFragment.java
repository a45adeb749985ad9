/*
 * Shows a course's wrong-answer records in one RecyclerView, choosing the query from the type
 * string that UserCache returns from getErrorBookCourseId: "0" and "1" use course-style records
 * and any other value uses exam records. The course id comes from the "serverId" argument.
 * loadCurrentErrors uses the getErrorList family of queries, and reloadErrors, run when the
 * content screen returns RESULT_OK, uses the getWrongList family. Each result handler dismisses
 * the loading dialog, then hands a non-empty list to showCourseErrors or showExamErrors, or clears
 * the adapter and shows the empty view. A tap sends the tapped record to ErrorBookContentActivity.
 */
package com.edu.jijiankuke.fgmine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.framework.base.mvvm.BaseMVVMSupportFragment;
import com.edu.framework.db.entity.mine.ErrorListEntity;
import com.edu.framework.db.entity.mine.ExamErrorListEntity;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.LogUtils;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.databinding.AbstractResListBinding;
import com.edu.jijiankuke.common.util.SpacingItemDecoration;
import com.edu.jijiankuke.fgmine.ui.records.ErrorListAdapter;
import com.edu.jijiankuke.fgmine.ui.records.ExamErrorListAdapter;
import com.edu.jijiankuke.fgmine.vm.MineVM;
import com.edu.jijiankuke.fgmine.vm.MineVMFactory;
import com.edu.jijiankuke.mine.repository2.MineViewModel;

import java.util.List;

import org.jetbrains.annotations.Contract;

public class ErrorBookFragment extends BaseMVVMSupportFragment<AbstractResListBinding, MineVM>{

    /**
     * Built on the first non-empty course-style result and then reused; the RecyclerView is
     * switched between this adapter and examErrorAdapter as the type changes.
     */
    private ErrorListAdapter errorAdapter;
    private ExamErrorListAdapter examErrorAdapter;
    /**
     * The list the tap handler indexes by position. It is nulled when a course-style load starts,
     * so no stale row is read before new data arrives, and only showCourseErrors sets it to data.
     */
    private List<ErrorListEntity> errorList;
    /**
     * Same role as errorList for exam records; it is nulled by the exam loaders and set only by
     * showExamErrors.
     */
    private List<ExamErrorListEntity> examErrorList;
    /**
     * Starts empty so that setUserVisibleHint can tell whether onCreate has already filled it from
     * the arguments.
     */
    private String courseId="";
    /**
     * Only clearErrorCache sets this; while it is false, becoming visible does not start a load.
     */
    private boolean dataLoaded;
    private String typeStr = "";  //任务类型：0 作业 1 测试 2 考试


    /**
     * Both adapters share this listener, so the handler chooses which list to read from typeStr,
     * not from the adapter it is given.
     */
    @Contract(pure = true)
    private BaseQuickAdapter.OnItemClickListener createItemClickListener() {
        return (adapter, view, position) -> onErrorItemClick(adapter, view, position);
    }


    /**
     * Type "0" maps to homework, "1" to test, and every other value, including the initial empty
     * string, to the exam query.
     */
    private void loadCurrentErrors() {
        if (typeStr.equals("0")) {
            Log.d("-----a", "作业下的" + courseId + "教材错题数据");
            fetchHomeworkErrors(courseId);
        } else if (typeStr.equals("1")) {
            Log.d("-----a", "测验下的" + courseId + "教材错题数据");
            fetchTestErrors(courseId);
        } else {
            Log.d("-----a", "考试下的" + courseId + "教材错题数据");
            fetchExamErrors(courseId);
        }
    }


    /**
     * The bundle is expected to carry "serverId", which onCreate reads as the course id.
     */
    public static ErrorBookFragment newInstance(Bundle bundle) {
        ErrorBookFragment fragment = new ErrorBookFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void loadHomeworkErrors(String courseId) {
        errorList = null;
        showDefaultLoading();
        viewModel.getWrongList(courseId).observe(this, errorListEntities -> onHomeworkErrorsLoaded(errorListEntities));
    }

    /**
     * Uses the same type mapping as loadCurrentErrors but with the getWrongList family of queries;
     * onActivityResult calls it after the content screen succeeds.
     */
    private void reloadErrors() {
        if (typeStr.equals("0")) {
            Log.d("-----a", "作业下的" + courseId + "教材错题数据");
            loadHomeworkErrors(courseId);
        } else if (typeStr.equals("1")) {
            Log.d("-----a", "测验下的" + courseId + "教材错题数据");
            loadTestErrors(courseId);
        } else {
            Log.d("-----a", "考试下的" + courseId + "教材错题数据");
            loadExamErrors(courseId);
        }
    }

    private void loadExamErrors(String courseId) {
        examErrorList = null;
        showDefaultLoading();
        viewModel.getExamWrongList(courseId).observe(this, examErrorListEntities -> onExamErrorsLoaded(examErrorListEntities));
    }


    private void loadTestErrors(String courseId) {
        errorList = null;
        showDefaultLoading();
        viewModel.getWrongListByUser(courseId).observe(this, errorListEntities -> onTestErrorsLoaded(errorListEntities));
    }

    private void fetchHomeworkErrors(String courseId) {
        errorList = null;
        showDefaultLoading();
        viewModel.getErrorList(courseId).observe(this, errorListEntities -> onFetchedHomeworkErrors(errorListEntities));
    }

    private void fetchExamErrors(String courseId) {
        examErrorList = null;
        showDefaultLoading();
        viewModel.getExamErrorList(courseId).observe(this, examErrorListEntities -> onFetchedExamErrors(examErrorListEntities));
    }

    private void fetchTestErrors(String courseId) {
        errorList = null;
        showDefaultLoading();
        viewModel.getErrorListByType(courseId).observe(this, errorListEntities -> onFetchedTestErrors(errorListEntities));
    }


    /**
     * position indexes the list held for the current type, so the adapter on screen must match
     * typeStr. Exam records pass task, paper, textbook and exam names plus taskType; course
     * records pass task ids, names and the course id.
     */
    private void onErrorItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 获取教材错题内容
        Bundle bundle = new Bundle();
        if (!typeStr.equals("0") && !typeStr.equals("1")) {
            if (examErrorList != null && examErrorList.size() > 0) {
                bundle.putString("taskId", examErrorList.get(position).taskId);
                bundle.putString("taskName", examErrorList.get(position).taskName);
                bundle.putString("khzyFsId", examErrorList.get(position).khzyFsId);
                bundle.putString("textbookId", examErrorList.get(position).textbookId);
                bundle.putString("examName", examErrorList.get(position).examName);
                bundle.putInt("taskType", examErrorList.get(position).taskType);
            }
        } else {
            if (errorList != null && errorList.size() > 0) {
                bundle.putString("taskId", errorList.get(position).taskId);
                bundle.putString("taskName", errorList.get(position).taskName);
                bundle.putString("courseId", errorList.get(position).courseId);
            }
        }
        // Always set, even when no list is held; for example typeStr "1" gives type 1. A value
        // that is not a number is sent as 2, the exam type the loaders used for it.
        int type = 2;
        try {
            type = Integer.parseInt(typeStr);
        } catch (NumberFormatException e) {
            Log.d("-----", "typeStr不是数字: " + typeStr);
        }
        bundle.putInt("type", type);
        Intent intent = new Intent(getContext(), ErrorBookContentActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }


    /**
     * An empty result clears any existing adapter and shows the empty view without hiding resList;
     * a non-empty result goes to showCourseErrors. The other five result handlers follow the same
     * shape for their own list kind.
     */
    private void onHomeworkErrorsLoaded(List errorListEntities) {
        dismissDialog();
        LogUtils.logDebug("ErrorBookActivity item数量: " + errorListEntities.size());
        if (errorListEntities.size() > 0) {
            showCourseErrors(errorListEntities);
        }else {
            if (errorAdapter != null) {
                errorAdapter.setNewData(null);
            }
            binding.noneDataView.setVisibility(View.VISIBLE);
        }
    }

    private void onExamErrorsLoaded(List examErrorListEntities) {
        dismissDialog();
        LogUtils.logDebug("ErrorBookActivity item数量: " + examErrorListEntities.size());
        if (examErrorListEntities.size() > 0) {
            showExamErrors(examErrorListEntities);
        }else {
            if (examErrorAdapter != null) {
                examErrorAdapter.setNewData(null);
            }
            binding.noneDataView.setVisibility(View.VISIBLE);
        }
    }

    private void onTestErrorsLoaded(List errorListEntities) {
        dismissDialog();
        LogUtils.logDebug("ErrorBookActivity item数量: " + errorListEntities.size());
        if (errorListEntities.size() > 0) {
            showCourseErrors(errorListEntities);
        }else {
            if (errorAdapter != null) {
                errorAdapter.setNewData(null);
            }
            binding.noneDataView.setVisibility(View.VISIBLE);

        }
    }

    private void onFetchedHomeworkErrors(List errorListEntities) {
        dismissDialog();
        LogUtils.logDebug("ErrorBookActivity item数量: " + errorListEntities.size());
        if (errorListEntities.size() > 0) {
            showCourseErrors(errorListEntities);
        }else {
            if (errorAdapter != null) {
                errorAdapter.setNewData(null);
            }
            binding.noneDataView.setVisibility(View.VISIBLE);
        }
    }

    private void onFetchedExamErrors(List examErrorListEntities) {
        dismissDialog();
        LogUtils.logDebug("ErrorBookActivity item数量: " + examErrorListEntities.size());
        if (examErrorListEntities.size() > 0) {
            showExamErrors(examErrorListEntities);
        }else {
            if (examErrorAdapter != null) {
                examErrorAdapter.setNewData(null);
            }
            binding.noneDataView.setVisibility(View.VISIBLE);
        }
    }

    private void onFetchedTestErrors(List errorListEntities) {
        dismissDialog();
        LogUtils.logDebug("ErrorBookActivity item数量: " + errorListEntities.size());
        if (errorListEntities.size() > 0) {
            showCourseErrors(errorListEntities);
        }else {
            if (errorAdapter != null) {
                errorAdapter.setNewData(null);
            }
            binding.noneDataView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Null and empty input both show the empty view and hide the list. An adapter that already
     * exists receives the argument unchanged, so passing null empties it.
     */
    private void refreshErrorList(List<ErrorListEntity> errorListEntities) {
        if (errorListEntities != null && errorListEntities.size() > 0) {
            binding.noneDataView.setVisibility(View.GONE);
            binding.resList.setVisibility(View.VISIBLE);
        } else {
            binding.noneDataView.setVisibility(View.VISIBLE);
            binding.resList.setVisibility(View.GONE);
        }
        if (errorAdapter != null) {
            errorAdapter.setNewData(errorListEntities);
        }
    }


    /**
     * The first call builds the adapter with its load animation and tap listener. Later calls
     * first re-attach it if the exam adapter has taken the RecyclerView, for example after the
     * type changes from "2" back to "0", and then replace its data.
     */
    private void showCourseErrors(List<ErrorListEntity> errorListEntities) {
            errorList = errorListEntities;
            binding.noneDataView.setVisibility(View.GONE);
            binding.resList.setVisibility(View.VISIBLE);
            if (errorAdapter == null) {
                errorAdapter = new ErrorListAdapter(R.layout.item_error_book_layout, errorList);
                errorAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                binding.resList.setAdapter(errorAdapter);
                errorAdapter.setOnItemClickListener(createItemClickListener());
            }else {
                if (binding.resList.getAdapter() != errorAdapter) {
                    binding.resList.setAdapter(errorAdapter);
                }
                errorAdapter.setNewData(errorList);
            }
    }


    /**
     * Mirrors showCourseErrors for exam records with its own adapter, so switching types swaps
     * adapters instead of rebuilding them.
     */
    private void showExamErrors(List<ExamErrorListEntity> examErrorListEntities) {
        examErrorList = examErrorListEntities;
        binding.noneDataView.setVisibility(View.GONE);
        binding.resList.setVisibility(View.VISIBLE);
        if (examErrorAdapter == null) {
            examErrorAdapter = new ExamErrorListAdapter(R.layout.item_error_book_layout, examErrorList);
            examErrorAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            binding.resList.setAdapter(examErrorAdapter);
            examErrorAdapter.setOnItemClickListener(createItemClickListener());
        }else {
            if (binding.resList.getAdapter() != examErrorAdapter) {
                binding.resList.setAdapter(examErrorAdapter);
            }
            examErrorAdapter.setNewData(examErrorList);
        }
    }


    /**
     * Callable from outside: it empties the shown list and sets dataLoaded, so the next
     * setUserVisibleHint(true) reloads.
     */
    public void clearErrorCache() {
        dataLoaded = true;
        refreshErrorList(null);
    }

    @Override
    public MineVM getViewModel() {
        // The factory takes the Application and the MineViewModel singleton, and the provider is
        // scoped to this fragment.
        MineVMFactory userVMFactory = MineVMFactory.getInstance(getActivity().getApplication(), MineViewModel.getInstance());
        return new ViewModelProvider(this, userVMFactory).get(MineVM.class);
    }

    @Override
    public void initWindow() {

    }

    @Override
    protected void initData(Bundle bundle) {
        // Sets up the layout manager and spacing once; adapters are attached later, when data
        // arrives.
        binding.resList.addItemDecoration(new SpacingItemDecoration(0, 15));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.resList.setLayoutManager(manager);
    }


    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return R.layout.fragment_error;
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    /**
     * Re-reads the type from UserCache before loading, so a type changed elsewhere takes effect;
     * courseId is kept as it is.
     */
    public void reloadTypeAndErrors() {
        typeStr = UserCache.getInstance().getErrorBookCourseId();
        loadCurrentErrors();
        Log.d("-----", "重新加载一下新的内容");
    }

    @Override
    public void initLazyView() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Log.d("+++++", "onLazyInitView");
        // The page's first load happens here.
        loadCurrentErrors();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in onErrorItemClick, and -1 is
        // the value of Activity.RESULT_OK.
        if (requestCode == 1 && resultCode == -1) {
            reloadErrors();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("+++++", "onCreate");
        // getArguments() must be non-null here, which newInstance guarantees when it is given a
        // bundle.
        courseId = getArguments().getString("serverId");
        Log.d("-----", "从onCreate中获取的courseId=" + courseId);
        typeStr = UserCache.getInstance().getErrorBookCourseId();
        Log.d("-----", "从onCreate中获取的typeStr=" + typeStr);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("+++++", "setUserVisibleHint");
        // The id is read here too while it is still empty. The type is refreshed on every call,
        // whether or not the fragment is visible.
        if (courseId.equals("")) {
            courseId = getArguments().getString("serverId");
            Log.d("-----", "从setUserVisibleHint获取的courseId=" + courseId);
        }
        typeStr = UserCache.getInstance().getErrorBookCourseId();
        Log.d("-----", "从setUserVisibleHint中获取的typeStr=" + typeStr);
        // Loads only after clearErrorCache has run; the first load comes from onLazyInitView.
        if (isVisibleToUser && dataLoaded) {
            loadCurrentErrors();
        }
    }
}
