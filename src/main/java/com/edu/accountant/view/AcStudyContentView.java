/*
 * Shows one resource category of a chapter as a clickable header above a horizontal list of
 * resources. The header holds a type icon, name, count, done mark, arrow and divider, and each tap
 * on it opens or closes the list. The host fills the view through its public setters:
 * setAdapterEntity supplies the list, and setResCount writes the count that the header checks
 * before it expands. Tapping a list item opens that resource by its type code. Videos and images
 * go to their viewer activities, documents open after a download and web pages open in a web view,
 * each passing subject and level ids and the book name from ResourceCache.
 */
package com.edu.accountant.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.accountant.AccountantDrawables;
import com.edu.accountant.AccountantIds;
import com.edu.accountant.AccountantLayouts;
import com.edu.accountant.cache.ResourceCache;
import com.edu.accountant.ui.chapter.ResourceAdapter;
import com.edu.framework.db.entity.accountant.AccountantResourceEntity;
import com.edu.framework.decoration.SpacingItemDecoration;
import com.edu.framework.download.callback.DownloadProgressListener;
import com.edu.framework.download.task.image.DownloadCache;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.util.DocumentOpener;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.ui.LookImageActivity;
import com.edu.framework.ui.VideoPlayActivity;
import com.edu.framework.ui.WebViewActivity;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.util.List;

public class AcStudyContentView extends RelativeLayout {
    private Context context;
    private RecyclerView knowledgeList;
    private ResourceAdapter adapter;

    private ImageView typeImage;
    private ImageView doneImage;
    private ImageView expandImage;

    private TextView typeText;
    private TextView countText;

    private View dividerLine;
    private ConstraintLayout topLayout;

    /**
     * Starts false. Each header click that passes the empty-count check reads it to choose the
     * list visibility and the arrow, then flips it.
     */
    private boolean expanded;

    /**
     * This is the only constructor, so the view is built by layout inflation. init must finish
     * before any setter runs, because the setters use the views it looks up.
     */
    public AcStudyContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Needs context and knowledgeList, which init sets before calling this.
     */
    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        knowledgeList.setLayoutManager(manager);
        knowledgeList.addItemDecoration(new SpacingItemDecoration(12, 12, true, true));
        adapter = new ResourceAdapter(AccountantLayouts.item_material_list);
        knowledgeList.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, pos) -> onItemClick(baseAdapter, view, pos));
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflates into this view, so the findViewById calls below find its children.
        View.inflate(context, AccountantLayouts.ac_study_content, this);

        knowledgeList = findViewById(AccountantIds.rvKnowledge);
        typeImage = findViewById(AccountantIds.ivType);
        doneImage = findViewById(AccountantIds.ivDone);
        expandImage = findViewById(AccountantIds.ivExpand);
        typeText = findViewById(AccountantIds.tvType);
        countText = findViewById(AccountantIds.tvCount);
        dividerLine = findViewById(AccountantIds.viewLine);
        topLayout = findViewById(AccountantIds.clTop);

        initList();
        topLayout.setOnClickListener(view -> onHeaderClick(view));
    }

    /**
     * Casts the clicked item to a resource entity. Type codes other than 1, 2, 3 and 5 open
     * nothing; a type 4 item, for example, falls through every branch.
     */
    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position){
        AccountantResourceEntity entity = (AccountantResourceEntity) baseAdapter.getItem(position);
        //1：图片；2：视频; 3：文档资料; 5: 网页
        if (entity != null) {
            int type = entity.type;
            if (type == 2) {
                openVideo(entity);
            } else if (type == 1) {
                openImage(entity);
            } else if (type == 3) {
                downloadResource(entity);
            } else if (type == 5) {
                openWebPage(entity);
            }
        }

        // Runs on every click, even for a null entity or an unmatched type. It redraws all rows
        // and scrolls the clicked row into view.
        adapter.notifyDataSetChanged();
        knowledgeList.smoothScrollToPosition(position);
    }

    private void onHeaderClick(View view) {
        // Compares the count text with the format setResCount(0) writes, and shows a no-resources
        // toast instead of expanding. Any other count, including one never set, goes on.
        if (countText.getText().equals("0个")) {
            ToastUtil.showShortToast("暂无资源");
            return;
        }

        // Trace from the default false: the first click shows the list, sets the up arrow through
        // setArrowType(false) and sets expanded to true. The second click hides the list, sets the
        // right arrow and resets expanded to false.
        if (expanded) {
            knowledgeList.setVisibility(View.GONE);
        } else {
            knowledgeList.setVisibility(View.VISIBLE);
        }

        setArrowType(expanded);
        expanded = !expanded;
    }

    /**
     * Receives the state from before the flip: true (about to collapse) shows the right arrow, and
     * false shows the up arrow.
     */
    private void setArrowType(boolean expand){
        expandImage.setImageDrawable(expand ? context.getResources().getDrawable(AccountantDrawables.ic_right_arrow) : context.getResources().getDrawable(AccountantDrawables.ic_up_arrow));
    }

    public void setDoneVisible(boolean visible) {
        // INVISIBLE keeps the image's layout space, so the header does not shift when the mark is
        // hidden.
        doneImage.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setLineVisible(boolean visible) {
        dividerLine.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Redraws every row from the list already set; it does not replace the data.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the adapter's data only. The header count is separate and must be written with
     * setResCount.
     */
    public void setAdapterEntity(List<AccountantResourceEntity> resList) {
        adapter.setNewData(resList);
    }

    public void setResCount(int count) {
        // Writes 7, for example, as "7个". onHeaderClick compares against this exact format, so a
        // count of 0 blocks expanding.
        countText.setText(count + "个");
    }

    public void setTypeImage(Drawable drawable) {
        typeImage.setImageDrawable(drawable);
    }

    public void setTypeName(String typeName) {
        typeText.setText(typeName);
    }

    /**
     * Downloads the document at resPath and opens it only in onFinish. The book name for levelId
     * is looked up at that moment and passed with the fixed values 0L, true and 3.
     */
    private void downloadResource(AccountantResourceEntity resource) {
        DownloadCache.download(resource.resPath, new DownloadProgressListener(context, resource.resPath) {
            @Override
            public void onFinish(File file, Progress progress) {
                // Runs the listener's base onFinish before opening the file.
                super.onFinish(file, progress);
                String bookName = ResourceCache.getInstance().getBookName(resource.levelId);
                DocumentOpener.openPdf(AcStudyContentView.this.context, file, "", resource.subjectId, 0L,
                        true, bookName, resource.levelId, 3);
            }
        });
    }

    private void openWebPage(AccountantResourceEntity resource) {
        Bundle bundle = new Bundle();
        String userId = BaseCache.create().getUserId();
        String bookName = ResourceCache.getInstance().getBookName(resource.levelId);

        // Appends userId, resId (the subjectId) and glId (the levelId) to resPath as query
        // parameters.
        bundle.putString("url", resource.resPath + "?userId=" + userId + "&resId=" + resource.subjectId + "&glId=" + resource.levelId);
        bundle.putString("materialId", resource.subjectId);
        // The book name goes under homeworkId here, while the image and video paths put it under
        // courseId.
        bundle.putString("homeworkId", bookName);
        bundle.putString("homeContentId", resource.levelId);
        bundle.putLong("sendTime", 1);
        bundle.putInt("type", 3);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void openImage(AccountantResourceEntity resource) {
        // Needs both a non-null path and non-empty content. If either is missing, only a toast
        // appears and no activity starts.
        if (resource.resPath == null || TextUtils.isEmpty(resource.content)) {
            ToastUtil.showShortToastWithContext(context, "图片不存在");
            return;
        }

        Bundle bundle = new Bundle();
        // resPath itself is passed as the serializable imgList extra.
        bundle.putSerializable("imgList", resource.resPath);
        bundle.putString("homeworkId", "");
        bundle.putString("materialId", resource.subjectId);
        bundle.putLong("sendTime", 0L);
        bundle.putBoolean("saveBehavior", true);
        bundle.putString("courseId", ResourceCache.getInstance().getBookName(resource.levelId));
        bundle.putString("kpId", resource.levelId);
        bundle.putInt("type", 3);

        Intent intent = new Intent(context, LookImageActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void openVideo(AccountantResourceEntity resource) {
        Bundle bundle = new Bundle();
        // content is sent as the video name. The ids, book name and type follow the same layout as
        // openImage.
        bundle.putString("homeContentId", "");
        bundle.putString("path", resource.resPath);
        bundle.putString("name", resource.content);
        bundle.putString("materialId", resource.subjectId);
        bundle.putString("homeworkId", "");
        bundle.putLong("sendTime", 0L);
        bundle.putBoolean("saveBehavior", true);
        bundle.putString("courseId", ResourceCache.getInstance().getBookName(resource.levelId));
        bundle.putString("kpId", resource.levelId);
        bundle.putInt("type", 3);

        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
