/*
 * Shows one resource group as a header row (type icon, name, count, done mark, line) plus its
 * items: the first item as a large thumbnail with its own name, play mark and done mark, and the
 * rest in a horizontal list. setAdapterEntity splits the input into those two parts. The thumbnail
 * click and the list item click both route an entity by its type: 2 starts video playback, 1 the
 * image viewer, 3 downloads a file and opens it as a PDF, and 5 a web page. Each opener fills a
 * Bundle with the entity's ids and a book name looked up in ResourceCache by levelId, then starts
 * the activity from the stored context.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.accountant.AccountantIds;
import com.edu.accountant.AccountantLayouts;
import com.edu.accountant.cache.ResourceCache;
import com.edu.accountant.ui.chapter.ResourceAdapter;
import com.edu.framework.decoration.SpacingItemDecoration;
import com.edu.framework.db.entity.accountant.AccountantResourceEntity;
import com.edu.framework.download.callback.DownloadProgressListener;
import com.edu.framework.download.task.image.DownloadCache;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.util.DocumentOpener;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.ui.LookImageActivity;
import com.edu.framework.ui.VideoPlayActivity;
import com.edu.framework.ui.WebViewActivity;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 知识点列表
 */
public class AcKnowledgePointView extends RelativeLayout {
    /**
     * Kept from the constructor and used for inflation, image loading and starting every activity
     * below.
     */
    private Context context;
    private RecyclerView recyclerView;
    private ImageView typeImage;
    private ImageView doneImage;
    private TextView typeName;
    private TextView resCount;
    private View line;
    private ImageView firstImage;
    private ImageView playIcon;
    private ImageView doneFirstImage;
    private TextView firstName;
    /**
     * 适配器
     */
    private ResourceAdapter adapter;
    /**
     * 数据集合
     */
    private List<AccountantResourceEntity> entities;
    /**
     * The first resource is held apart from the list so the thumbnail's click handler can read it
     * later; null means the thumbnail and its name are hidden.
     */
    private AccountantResourceEntity firstEntity;


    /**
     * Views are inflated and wired inside the constructor, so any setter can be called right after
     * creation.
     */
    public AcKnowledgePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * 下载并打开文档
     */
    private void downloadAndOpenFile(AccountantResourceEntity entity) {
        String url = entity.resPath;
        // onFinish runs once the download completes; super is called first so the listener's own
        // finish handling happens, and only then is the file opened.
        DownloadCache.download(url, new DownloadProgressListener(context, url) {
            @Override
            public void onFinish(File file, Progress progress) {
                super.onFinish(file, progress);
                // The book name is looked up when the download finishes, not when it starts.
                String kpName = ResourceCache.getInstance().getBookName(entity.levelId);
                DocumentOpener.openPdf(AcKnowledgePointView.this.context, file, "", entity.subjectId,
                        0L, true, kpName, entity.levelId, 3);
            }
        });
    }

    /**
     * 打开webview
     */
    private void openWebView(AccountantResourceEntity entity) {
        Bundle bundle = new Bundle();
        String userId = BaseCache.create().getUserId();
        String kpName = ResourceCache.getInstance().getBookName(entity.levelId);
        // The query string is joined by plain concatenation, so resPath must not already carry a
        // query; e.g. a path game.html with user 7, subject 12 and level 30 becomes
        // game.html?userId=7&resId=12&glId=30.
        bundle.putString("url", entity.resPath
                + "?userId=" + userId + "&resId=" + entity.subjectId + "&glId=" + entity.levelId);
        bundle.putString("materialId", entity.subjectId);
        bundle.putString("homeworkId", kpName);
        bundle.putString("homeContentId", entity.levelId);
        bundle.putLong("sendTime", 1L);
        bundle.putInt("type", 3);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开图片
     */
    private void openImage(AccountantResourceEntity entity) {
        // A non-null path and a non-empty name are both required; otherwise a short toast is shown
        // and no activity starts.
        if (entity.resPath != null && !TextUtils.isEmpty(entity.content)) {
            Bundle bundle = new Bundle();
            // The single resPath string is stored under imgList as a Serializable.
            bundle.putSerializable("imgList", entity.resPath);
            bundle.putString("homeworkId", "");
            bundle.putString("materialId", entity.subjectId);
            bundle.putLong("sendTime", 0L);
            bundle.putBoolean("saveBehavior", true);
            bundle.putString("courseId", ResourceCache.getInstance().getBookName(entity.levelId));
            bundle.putString("kpId", entity.levelId);
            bundle.putInt("type", 3);
            Intent intent = new Intent(context, LookImageActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            ToastUtil.showShortToastWithContext(context, "图片不存在");
        }
    }

    /**
     * 打开视频
     */

    private void openVideo(AccountantResourceEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putString("homeContentId", "");
        bundle.putString("path", entity.resPath);
        bundle.putString("name", entity.content);
        bundle.putString("materialId", entity.subjectId);
        bundle.putString("homeworkId", "");
        bundle.putLong("sendTime", 0L);
        bundle.putBoolean("saveBehavior", true);
        bundle.putString("courseId", ResourceCache.getInstance().getBookName(entity.levelId));
        bundle.putString("kpId", entity.levelId);
        bundle.putInt("type", 3);
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // initRecyclerView runs only from the constructor, so this decoration is added once and
        // never stacks.
        recyclerView.addItemDecoration(new SpacingItemDecoration(12, 12, true, true));
        adapter = new ResourceAdapter(AccountantLayouts.item_material_list);

        recyclerView.setAdapter(adapter);
        // Clicks go through onItemClick with the base adapter, which looks the entity up by
        // position.
        adapter.setOnItemClickListener((baseAdapter, view, position) ->
        {
            onItemClick(baseAdapter, view, position);
        });
    }

    /**
     * 初始化view
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;

        // Inflating with this view as root attaches the layout's children directly to it, so the
        // findViewById calls below search them.
        View.inflate(context, AccountantLayouts.ac_knowledgge_point_content, this);
        recyclerView = findViewById(AccountantIds.rvKnowledge);
        typeImage = findViewById(AccountantIds.ivType);
        doneImage = findViewById(AccountantIds.ivDone);
        ImageView ExpandImg = findViewById(AccountantIds.ivExpand);
        typeName = findViewById(AccountantIds.tvType);
        resCount = findViewById(AccountantIds.tvCount);
        line = findViewById(AccountantIds.viewLine);
        firstImage = findViewById(AccountantIds.imgFirst);
        playIcon = findViewById(AccountantIds.ivPlay);
        doneFirstImage = findViewById(AccountantIds.ivDoneFirst);
        firstName = findViewById(AccountantIds.tvName);
        firstImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any data is set, or after an empty list, does nothing because
                // firstEntity is then null; types other than 1, 2, 3 and 5 are ignored.
                if (firstEntity != null) {
                    if (firstEntity.type == 2) {
                        openVideo(firstEntity);
                    } else if (firstEntity.type == 1) {
                        openImage(firstEntity);
                    } else if (firstEntity.type == 3) {
                        downloadAndOpenFile(firstEntity);
                    } else if (firstEntity.type == 5) { //展示h5
                        openWebView(firstEntity);
                    }
                }
            }
        });

        initRecyclerView();
    }

    /**
     * 点击条目
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data, which holds only the items after the first, so
        // position 0 is the second resource overall.
        AccountantResourceEntity entity = (AccountantResourceEntity) adapter.getItem(position);
        if (entity != null) {
            if (entity.type == 2) {
                openVideo(entity);
            } else if (entity.type == 1) {
                openImage(entity);
            } else if (entity.type == 3) {
                downloadAndOpenFile(entity);
            } else if (entity.type == 5) { //展示h5
                openWebView(entity);
            }
        }
        // After routing, the list is redrawn and scrolled to the tapped item whatever its type.
        this.adapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(position);


    }

    /**
     * 控制是否显示学完
     */

    public void setDoneVisible(boolean visible) {
        // INVISIBLE rather than GONE leaves the header's layout unchanged when the mark is hidden.
        doneImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 是否显示下划线
     */
    public void setLineVisible(boolean lineVible) {

        line.setVisibility(lineVible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Rebinds the list items only; the separate first item's views are not touched here.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 为adapter设置数据，第一个单独显示，其余放入列表
     */
    public void setAdapterEntity(List<AccountantResourceEntity> items) {
        // A new list is made on each call, so the adapter never holds the caller's list; items 1
        // to n−1 are copied into it, e.g. five items leave the first in firstEntity and four in
        // the list, and a single item leaves the list empty.
        entities = new ArrayList<>();
        entities.clear();
        if (items == null || items.size() == 0) {
            firstEntity = null;
        } else if (entities.size() == 1) {
            firstEntity = items.get(0);
        } else {
            firstEntity = items.get(0);
            for (int i = 1; i < items.size(); i++) {
                entities.add(items.get(i));
            }
        }

        // The list shows only when at least one item follows the first; setNewData hands the
        // adapter this new list.
        if (entities != null && entities.size() > 0) {
            recyclerView.setVisibility(VISIBLE);
            adapter.setNewData(entities);
        } else {
            recyclerView.setVisibility(GONE);
        }
        // Each view's visibility is set in both branches because the same view may be refilled
        // with different data.
        if (firstEntity != null) {
            if (firstEntity.type == 2) {
                playIcon.setVisibility(VISIBLE);
            } else {
                playIcon.setVisibility(GONE);
            }
            if (firstEntity.finished == 1) {
                doneFirstImage.setVisibility(VISIBLE);
            } else {
                doneFirstImage.setVisibility(GONE);
            }
            firstName.setText(firstEntity.content);
            firstName.setVisibility(VISIBLE);
            firstImage.setVisibility(VISIBLE);
            // The thumbnail loads with the stored context, unlike the list rows, which use the
            // application context.
            GlideImageLoader.loadImageWithContext(context, firstEntity.resThumbnail, firstImage);
        } else {
            firstName.setVisibility(GONE);
            firstImage.setVisibility(GONE);
        }
    }

    /**
     * 设置当前素材个数
     */
    public void setResCount(int count) {
        // The number is shown with a suffix appended directly, e.g. 3 becomes "3个"; it is set
        // apart from setAdapterEntity, so it need not match the number of items passed there.
        resCount.setText(count + "个");
    }

    /**
     * 设置图标
     */

    public void setTypeImage(Drawable drawable) {
        typeImage.setImageDrawable(drawable);
    }

    /**
     * 设置名称
     */
    public void setTypeName(String name) {
        typeName.setText(name);
    }


}
