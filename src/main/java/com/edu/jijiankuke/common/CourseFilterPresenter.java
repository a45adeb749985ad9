/*
 * Drives a title TextView that shows the chosen course, exam type or fixed tab, plus a popup list
 * for changing that choice. attach stores the activity, wires clicks on the anchor and the title,
 * and loads the first list: mode 4 uses three built-in tabs, and other modes ask DataSource2 to
 * load courses and then observe its course LiveData. The first choice is the id saved in UserCache
 * for the mode, or else the first entry. Every choice, whether restored or picked in the popup,
 * goes through selectEntity, which updates the title, writes the id back to UserCache and notifies
 * the data source. attach must run before any click, because popup creation uses the activity it
 * stores.
 */
package com.edu.jijiankuke.common;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.edu.framework.app.AppContext;
import com.edu.framework.db.entity.course.TextBookEntity;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.DrawableUtils;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.util.TextBookPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 课程筛选（选择）
 * mode: 2-任务，3-收藏，4-错题，5-考试
 */
public class CourseFilterPresenter {
    /**
     * Entries for mode 4; each entry's index becomes its serverId, so these map to "0", "1" and
     * "2".
     */
    private static final String[] TAB_TITLES = {"作业", "测验", "考试"};
    private DataSource2 dataSource;

    /**
     * Holds the list most recently passed to selection or to the popup; each load replaces it.
     */
    private List<TextBookEntity> textBooks;
    private TextView titleView;
    private View anchorView;
    /**
     * Created on the first click by ensurePopup and reused after that.
     */
    private TextBookPopup popup;
    private int mode;
    private Activity activity;
    private LifecycleOwner owner;

    /**
     * Only stores its arguments; no listener is wired until attach. dataSource may be null, and
     * then only the fixed tabs of mode 4 can load.
     */
    public CourseFilterPresenter(int mode, TextView titleView, View anchorView, LifecycleOwner owner, DataSource2 dataSource) {
        List<String> tabNames = Arrays.asList(TAB_TITLES);
        this.mode =mode;
        this.titleView = titleView;
        this.anchorView = anchorView;
        this.owner = owner;
        this.dataSource = dataSource;
    }

    /**
     * Each mode has its own UserCache slot, so the choice in one mode does not change another
     * mode. Modes outside 2–5 save nothing.
     */
    private void saveSelection(String serverId) {
        if (mode == 2) {
            UserCache.getInstance().setTaskCourseId(serverId);
        } else if (mode == 3) {
            UserCache.getInstance().setCollectCourseId(serverId);
        } else if (mode == 4) {
            UserCache.getInstance().setErrorBookCourseId(serverId);
        } else if (mode == 5) {
            UserCache.getInstance().setTaskExamId(serverId);
        }
    }

    /**
     * Restores the saved choice for the current mode. If the saved id matches no entry, the first
     * entry is chosen; an empty list leaves the title unchanged. Example: in mode 2 with a saved
     * id that is no longer listed, the inserted "taskId_all" entry at index 0 becomes the choice.
     */
    private void applySelection(List<TextBookEntity> items) {
        String cacheId;
        if (mode == 2) {
            cacheId = UserCache.getInstance().getTaskCourseId();
        } else if (mode == 3) {
            cacheId = UserCache.getInstance().getCollectCourseId();
        } else if (mode == 4) {
            cacheId = UserCache.getInstance().getErrorBookCourseId();
        } else if (mode == 5) {
            cacheId = UserCache.getInstance().getTaskExamId();
        } else {
            cacheId = "";
        }
        // A null cached id makes equals throw inside findById; that exception is caught there and
        // null is returned, so the first-entry fallback applies.
        TextBookEntity selectedCourse = findById(cacheId, items);
        LogUtils.logDebug(" 课程id: " + cacheId + "-" + selectedCourse);
        if (selectedCourse != null) {
            selectEntity(true, selectedCourse);
        } else {
            if (items.size() > 0) {
                selectEntity(true, items.get(0));
            }
        }
    }

    /**
     * A view that carries a tag shows the tag text as a toast instead of opening the popup.
     * Otherwise mode 5 lists exams, mode 4 lists the fixed tabs, and every other mode lists
     * courses.
     */
    private void onViewClicked(View view) {
        if (view.getTag() == null) {
            if (mode == 5) {
                observeExams();
            } else if (mode == 4) {
                showStaticTabs();
            } else {
                observeCourses();
            }
        } else {
            ToastUtil.showShortToastWithContext(activity, view.getTag().toString());
        }
    }

    // ======== helpers ========
    private TextBookEntity createAllOption(final int serverMode) {
        // Builds the synthetic "all" entry that callers insert at index 0. A serverMode of 2 gives
        // "taskId_all" with the all-courses label; any other value gives "exam_all", the all-types
        // label and the remark "exam".
        TextBookEntity total = new TextBookEntity();
        total.level = 0;
        total.parentId = "-1";
        total.fileUrl = "";
        if (serverMode == 2) {
            total.serverId = "taskId_all";
            total.content = "全部课程";
        } else {
            total.serverId = "exam_all";
            total.content = "全部类型";
            total.remark = "exam";
        }
        return total;
    }

    /**
     * Returns the first entry whose serverId equals id. Any exception during the scan is logged
     * and turns into null.
     */
    private TextBookEntity findById(String id, List<TextBookEntity> list) {
        try {
            for (TextBookEntity item : list) {
                if (id.equals(item.serverId)) {
                    return item;
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return null;
    }

    private List<TextBookEntity> createTabItems() {
        List<TextBookEntity> tabs = new ArrayList<>(3);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TextBookEntity item = new TextBookEntity();
            item.content = TAB_TITLES[i];
            item.serverId = i + "";
            tabs.add(i, item);
        }
        return tabs;
    }

    /**
     * The single selection path. The cache is written before onSelected runs, so a callback that
     * reads UserCache already sees the new id.
     */
    private void selectEntity(boolean isFoucs, TextBookEntity entity) {
        LogUtils.logDebug("不存在课程id，默认取第一个 ");
        titleView.setText(entity.content);
        saveSelection(entity.serverId);
        if (dataSource != null) dataSource.onSelected(isFoucs, entity.serverId);
    }

    /**
     * Builds the popup once. On dismiss it restores the down-arrow drawable and full window alpha,
     * and a pick is routed as a non-restore selection (isFoucs false).
     */
    private void ensurePopup(Activity act) {
        if (popup == null) {
            popup = new TextBookPopup(act, act, anchorView, titleView, mode);
            popup.setOnDismissListener(() -> onPopupDismissed(act));
            popup.setListener(pickDto -> onItemPicked(pickDto));
        }
    }

    private void onAnchorClick(View view) {
        onViewClicked(view);
    }

    private void onTextClick(View view) {
        onViewClicked(view);
    }

    private void onPopupDismissed(Activity act) {
        DrawableUtils.setTextDrawable(act, titleView, R.drawable.select_img_course_down);
        popup.setWindowAlpha(act, 1.0F);
    }

    private void onItemPicked(TextBookEntity pickDto) {
        selectEntity(false, pickDto);
    }

    /**
     * Callback for the first course list. It dismisses the data source's dialog whatever arrives;
     * a null or empty list leaves the title and the cache untouched. Mode 2 prepends the "all"
     * entry into the received list before restoring the choice.
     */
    private void onBookListLoaded(List<TextBookEntity> books) {
        dataSource.dismissDialog();
        LogUtils.logDebug("任务、收藏、错题 课程数量: " + (books == null ? 0 : books.size()));
        if (books != null && books.size() > 0) {
            this.textBooks = books;
            if (mode == 2) {
                textBooks.add(0, createAllOption(2));
            }
            applySelection(textBooks);
        }
    }

    /**
     * Does nothing if the popup was never built. It prepends "exam_all" and shows the popup only
     * when it is not already visible, so a new emission refreshes an open popup in place.
     */
    private void onExamListLoaded(List<TextBookEntity> examList) {
        if (popup != null) {
            if (examList != null && examList.size() != 0) {
                examList.add(0, createAllOption(5));
                popup.setTextBookData(examList, mode);
                if (popup != null && !popup.isShowing()) {
                    popup.showAtAnchor(anchorView);
                }
            } else {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), "暂无考试信息");
            }
        }
    }

    /**
     * Feeds the popup from the course list. In mode 2 the "all" entry is inserted again at index
     * 0, before textBooks and the popup take the list.
     */
    private void onCourseListLoaded(List<TextBookEntity> tbList) {
        LogUtils.logDebug("任务、收藏、错题 课程数量: " + (tbList == null ? 0 : tbList.size()));
        if (tbList == null || tbList.size() == 0) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "暂无课程信息");
            return;
        }
        if (mode == 2) {
            tbList.add(0, createAllOption(2));
        }
        this.textBooks = tbList;
        popup.setTextBookData(tbList, mode);
        if (popup != null && !popup.isShowing()) {
            popup.showAtAnchor(anchorView);
        }
    }

    /**
     * Runs once from attach to set the first choice before any click.
     */
    private void loadData() {
        if (mode == 4) {
            textBooks = createTabItems();
            applySelection(textBooks);
        } else {
            if (dataSource == null) return;
            dataSource.loadCourses();
            LiveData<List<TextBookEntity>> bookList = dataSource.getCourseList();
            // The observer stays bound to the owner's lifecycle, so each later emission runs the
            // restore-or-default selection again.
            bookList.observe(owner, books -> onBookListLoaded(books));
        }
    }

    private void observeExams() {
        if (dataSource == null) return;
        ensurePopup(activity);
        // Each click registers another observer for the same owner.
        LiveData<List<TextBookEntity>> result = dataSource.getExamList();
        result.observe(owner, examList -> onExamListLoaded(examList));
    }

    private void observeCourses() {
        if (dataSource == null) return;
        ensurePopup(activity);
        LiveData<List<TextBookEntity>> result = dataSource.getCourseList();
        result.observe(owner, tbList -> onCourseListLoaded(tbList));
    }

    /**
     * Rebuilds the three tab entries on each click; no data source is involved.
     */
    private void showStaticTabs() {
        ensurePopup(activity);
        textBooks = createTabItems();
        popup.setTextBookData(textBooks, mode);
        if (popup != null && !popup.isShowing()) {
            popup.showAtAnchor(anchorView);
        }
    }

    /**
     * Sets the activity before loadData runs and before any click can call ensurePopup.
     */
    public void attach(Activity act) {
        activity = act;
        anchorView.setOnClickListener(v -> onAnchorClick(v));
        titleView.setOnClickListener(v -> onTextClick(v));
        loadData();
    }

    /**
     * loadCourses starts a fetch whose result arrives through getCourseList. dismissDialog is
     * called when the first list arrives. onSelected gets the serverId, with isFoucs true for a
     * restored or default choice and false for a popup pick.
     */
    public interface DataSource2 {
        void loadCourses();

        LiveData<List<TextBookEntity>> getCourseList();

        LiveData<List<TextBookEntity>> getExamList();

        void dismissDialog();

        void onSelected(boolean isFoucs, String serverId);
    }
}
