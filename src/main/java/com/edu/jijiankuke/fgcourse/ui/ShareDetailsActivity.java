/*
 * Shows one shared work (its text, date, pictures or videos, and like count) together with a
 * paged, semester-filterable list of comments, and lets the user like, comment, reply, report or
 * delete. Every server call goes through the CourseVM view model, and each result comes back in a
 * LiveData observer that hides the progress dialog and updates the views or reloads the first
 * comment page. The share object read in getIntentData is used by initView and by every comment,
 * like and reply request. setReplyTarget stores which share or comment the next action applies to,
 * for the later report and delete requests. Image replies are sent only after every selected image
 * has been counted as uploaded or already remote.
 */
package com.edu.jijiankuke.fgcourse.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.event.ThemeEvent;
import com.edu.framework.util.DateUtils;
import com.edu.framework.util.ImageLoader;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.NetworkUtils;
import com.edu.framework.util.ToastUtils;
import com.edu.framework.ui.LookImageActivity;
import com.edu.framework.ui.VideoPlayActivity;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.databinding.ShareDetailBinding;
import com.edu.jijiankuke.discuss.ui.adapter.CommentAdapter;
import com.edu.jijiankuke.discuss.ui.decoration.ItemDecorator;
import com.edu.jijiankuke.discuss.widget.CommentInputPopup;
import com.edu.jijiankuke.discuss.widget.OptionDialog;
import com.edu.jijiankuke.discuss.widget.TopicDialog;
import com.edu.jijiankuke.discuss.data.repository.UserSession;
import com.edu.jijiankuke.common.util.DropdownPopup;
import com.edu.jijiankuke.fgcourse.comment.bean.ThemeDiscussFirstLevelVo;
import com.edu.jijiankuke.fgcourse.comment.bean.ThemeDiscussSecondLevelVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ShareVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThumbsUpVo;
import com.edu.jijiankuke.fgcourse.ui.adapter.PicAdapter;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;
import com.edu.jijiankuke.fgcourse.vm.CourseViewModelFactory;
import com.edu.jijiankuke.fghomepage.model.http.bean.JCourseSemesterDto;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The ShareDetailBinding fields are reached through the inherited binding, and every request uses
 * the inherited viewModel cast to CourseVM.
 */
public class ShareDetailsActivity extends BaseMVVMActivity<ShareDetailBinding, CourseVM> {
    /**
     * Set by setReplyTarget to the share id when the share's menu is used, and cleared when a
     * comment's menu is used; sent with report requests.
     */
    private String parentId;
    private PicAdapter picAdapter;
    /**
     * Counts how many selected images have finished (uploaded, failed or already remote). It is
     * reset to 0 in uploadImages, and the reply is sent when it equals the number of selected
     * images.
     */
    private int pendingCount;
    /**
     * Next comment page to request. resetAndLoad sets it back to 1, and showComments raises it
     * only when a page returns items.
     */
    private int pageNum = 1;
    /**
     * Id of the comment picked from its menu. The delete request in reportTopic and the report
     * request use it; it is empty when the share itself was picked.
     */
    private String commentId;
    /**
     * Server or remote paths of the images for the reply, in the order their uploads finish, not
     * the order they were selected.
     */
    private List<String> paths;

    private ItemDecorator decorator;
    private boolean needRefresh = false;
    /**
     * Whether the current user has liked the share. It is sent with the next share like request so
     * the server can toggle it.
     */
    private boolean thumbsUpd = false;
    /**
     * createBy holds the author of the share or comment picked last; courseSemesterId comes from
     * the intent and is sent with new comments and reports.
     */
    private String createBy, courseSemesterId = "";
    private CommentAdapter commentAdapter;
    private CommentInputPopup inputPopup;
    private com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout;
    private OptionDialog optionDialog;
    private TopicDialog topicDialog;
    /**
     * Backing list for positions set in mergeComments. A refresh replaces it with the new page,
     * and load-more appends to it.
     */
    private List<ThemeDiscussFirstLevelVo> commentList = new ArrayList<>();
    private ShareVo shareVo;
    /**
     * Semester names for the dropdown. Index 0 is the "all semesters" entry, so name i matches
     * semesterList entry i-1.
     */
    private ArrayList<String> semesterNames = null;
    private List<JCourseSemesterDto> semesterList = null;
    private String courseId;
private String filterSemesterId;

    /**
     * Applies a like result. A share result redraws the share's like count; a comment result
     * writes the liked flag and count into the adapter item at fromPosition and redraws that row.
     * A null result only hides the dialog.
     */
    private void handleThumbsUpResult(boolean isShare, int fromPosition, ThumbsUpVo thumbsUpVo) {
        dismissDialog();
        if (thumbsUpVo != null) {
            if (isShare) {//点赞分享
                updateThumbsView(binding.tvLike, thumbsUpVo);
            } else {//点赞评论
                commentAdapter.getData().get(fromPosition).setThumbsUpd(thumbsUpVo.isThumbsUpd());
                // The count from the server is narrowed to int for the comment item.
                commentAdapter.getData().get(fromPosition).setThumbsCount((int) thumbsUpVo.getThumbsUpCount());
                commentAdapter.notifyItemChanged(fromPosition);
            }
        }
    }

    private void handleShareThumbsUp(ThumbsUpVo thumbsUpVo) {
        // Sets the initial liked state of the share when the screen opens. A null result leaves
        // the count taken from shareVo.getGiveNum().
        if (thumbsUpVo != null) {thumbsUpd = thumbsUpVo.isThumbsUpd();updateThumbsView(binding.tvLike, thumbsUpVo);
        }
    }

    private void onSemesterClick(View v) {
        showSemesterPopup();
    }

    private void onReplyClick(View v) {
        // Points later report and delete actions at the share itself, then opens the input popup
        // in share mode.
        setReplyTarget(true, false, shareVo.getId(), shareVo.getCreateBy());
    }

    /**
     * Type 1 marks a share like; the current thumbsUpd state is sent so the server can toggle it.
     */
    private void onShareLikeClick(View v) {toggleThumbsUp(true, shareVo.getId(), thumbsUpd, 0);
    }

    /**
     * Option type 1 with an empty reply id, so the comment is posted on the share and the list
     * reloads afterwards.
     */
    private void onCommentClick(View v) {showOptionDialog(1, "", 0, ""); }


    /**
     * Appends names after the "all" entry that loadSemesters has already added. A null or empty
     * result leaves only that entry.
     */
    private void onSemestersLoaded(List list) {
        if (list != null && list.size() > 0) {
            semesterList = list;
            for (int i = 0; i < list.size(); i++) {
                semesterNames.add(((JCourseSemesterDto) list.get(i)).getName());
            }
        }
    }
    private void onActionDone(String msg) {dismissDialog();
        // After a delete succeeds the comment list is reloaded from page 1 without a progress
        // dialog.
        resetAndLoad(false);
    }

    private void onReportSuccess(String msg) {
        dismissDialog();ToastUtils.show(context, "举报成功");
    }

    private void onReplySent(String replyId, ThemeDiscussSecondLevelVo child) {dismissDialog();
        // The list is reloaded only for a top-level comment, which has an empty reply id. A reply
        // to a comment, whose reply id is that comment's id, does not reload the list.
        if (TextUtils.isEmpty(replyId)) {
            resetAndLoad(false);
        }
    }
    private void onCommentsLoaded(boolean isRefresh, List list) {
        dismissDialog();showComments(list, isRefresh);
    }

    /**
     * Position 0 is "all semesters" and clears the filter. Any other position is shifted by one
     * into semesterList; for example, position 2 picks semesterList.get(1).
     */
    private void onSemesterSelected(int position) {
        binding.tvSemester.setText(semesterNames.get(position));
        filterSemesterId = "";
        if (position != 0 && semesterList != null && semesterList.size() > 0) {
            filterSemesterId = semesterList.get(position - 1).getCourseSemesterId();
        }
        resetAndLoad(false);
    }
    /**
     * Callback for one uploaded file. A null result still counts toward the total, so a failed
     * upload does not block sending, but its path is left out of the reply.
     */
    private void onImageUploaded(int total, String replyId, String path, int position, String imageStr, String params) {
        if (params != null) {
            pendingCount++;
            paths.add(params);
        } else {
            pendingCount++;
        }
        // For example, with 3 selected images the reply is sent on the third completion, whichever
        // image finishes last.
        if (pendingCount == total) {
            submitReply(replyId, path, position, imageStr, paths);
        }
    }

    /**
     * Runs when the topic dialog is confirmed: it deletes the comment in commentId, then closes
     * the dialog.
     */
    private TopicDialog.OnConfirmListener topicListener = new TopicDialog.OnConfirmListener() {
        @Override
        public void onConfirm() {reportTopic();topicDialog.dismiss();
        }
    };

    private void registerEventBus() {
        // The isRegistered check is needed because EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault()
                .isRegistered(this)) {
            EventBus.getDefault()
                    .register(this);
        }
    }

    private void resetAndLoad(boolean showLoading) {
        if (showLoading) {showDialog();}
        // Always requests page 1 as a refresh, so showComments replaces the adapter data instead
        // of appending.
        pageNum = 1;loadComments(true);
    }

    private void loadSemesters() {
        // The list is created before the request so the popup always has at least the "all" entry
        // once this has run.
        semesterNames = new ArrayList<>();
        semesterNames.add("全部期次");
        ((CourseVM) viewModel).getCourseSemesters(courseId)
                .observe(this, list -> {
                    onSemestersLoaded(list);
                });
    }
    private void reportTopic() {showDialog();
        ((CourseVM) viewModel)
                .deleteComment(commentId)
                .observe(this, msg -> {
                    onActionDone(msg);
                });
    }
    private void uploadImages(String content, String orderNo, int page, String sharePay, List<String> selectedItems) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show(context, "请连接网络!");
        } else {
            // Resets the counter and path list before any upload starts, because completions are
            // counted against these fields.
            pendingCount = 0;
            paths = new ArrayList<>(selectedItems.size());
            for (int i = 0; i < selectedItems.size(); i++) {
                // Each image is passed the total count so that whichever image completes last can
                // trigger submitReply.
                uploadOrQueueImage(content, orderNo, page, sharePay, selectedItems.size(), selectedItems.get(i));
            }
        }
    }

    /**
     * Sends a report with the reason text for the share or comment stored by setReplyTarget.
     */
    private void reportReply(String sharePay) {
        showDialog();
        ((CourseVM) viewModel)
                .reportComment(commentId, parentId, createBy, courseSemesterId, sharePay)
                .observe(this, msg -> {
                    onReportSuccess(msg);
                });
    }
    /**
     * Posts a comment on the current share. replyId is the comment being answered, or empty for a
     * top-level comment; contentRO is the image path list or null.
     */
    private void submitReply(String rcTransactionId, String replyId, int replyNo, String rolloutId, List<String> contentRO) {
        showDialog();
        ((CourseVM) viewModel)
                .addComment(rcTransactionId, shareVo.getId(), courseSemesterId, replyId, rolloutId, contentRO)
                .observe(this, child -> {
                    onReplySent(replyId, child);
                });
    }

    /**
     * Requests page pageNum of the share's comments, filtered by filterSemesterId (null or empty
     * when every semester is shown).
     */
    private void loadComments(boolean isRefresh) {
        ((CourseVM) viewModel)
                .getComments(pageNum, shareVo.getId(), filterSemesterId)
                .observe(this, list -> {
                    onCommentsLoaded(isRefresh, list);
                });
    }
    private void updateThumbsView(TextView textView, ThumbsUpVo product) {
        // Shows the count and also syncs thumbsUpd, so the next tap sends the new state.
        textView.setText(product.getThumbsUpCount() + "");
        thumbsUpd = product.isThumbsUpd();
        if (product.isThumbsUpd()) {
            ImageLoader.setTextDrawable(context, textView, R.drawable.ic_like);
        } else {
            ImageLoader.setTextDrawable(context, textView, R.drawable.ic_unlike);
        }
    }
    private void showTopicDialog() {
        // One TopicDialog is reused. The title is set only when it is newly shown, and the confirm
        // listener is set again on every call.
        if (topicDialog == null) {
            topicDialog = new TopicDialog(context, "话题讨论");
        }
        if (!topicDialog.isShowing()) {
            topicDialog.show();
            topicDialog.setTitleText("话题讨论");
        }
        topicDialog.setOnConfirmListener(topicListener);
    }

    /**
     * position selects the dialog mode: 1 is a new comment, 2 is a report, 3 is a reply to a
     * comment. The other arguments are passed through to submitReply or uploadImages.
     */
    private void showOptionDialog(int position, String rcTransactionId, int replyNo, String rolloutId) {
        if (optionDialog == null) {
            // The mode given at creation applies only to the first dialog; later calls change it
            // through setType when the dialog is not already showing.
            optionDialog = new OptionDialog(context, position);
        }
        if (!optionDialog.isShowing()) {
            optionDialog.show();
            optionDialog.setType(position);
        }
        // The listener is replaced on every call, so it always holds the reply target of the
        // latest call.
        optionDialog.setOnOptionListener(new OptionDialog.OnOptionListener() {
            @Override
            public void onOptionSelected(String content, int type, ArrayList<String> selectedItems) {
                // Type 1 uploads any selected images before sending, type 2 sends the text as a
                // report reason, and type 3 sends a reply without images.
                if (type == 1) {
                    if (selectedItems != null && selectedItems.size() != 0) {
                        uploadImages(content, rcTransactionId, replyNo, rolloutId, selectedItems);
                    } else {
                        submitReply(content, rcTransactionId, replyNo, rolloutId, null);
                    }
                } else if (type == 2) {
                    reportReply(content);
                } else if (type == 3) {
                    submitReply(content, rcTransactionId, replyNo, rolloutId, null);
                }
                optionDialog.dismiss();
            }
        });
    }
    /**
     * Stores a page into commentList and renumbers every item by its index across all loaded
     * pages, so that row clicks and like updates can find it. Each child reply gets its parent
     * index and its own index.
     */
    private List<ThemeDiscussFirstLevelVo> mergeComments(List<ThemeDiscussFirstLevelVo> newList, boolean needRefresh) {
            if (needRefresh) {
                // On refresh the list becomes the new page; otherwise the page is appended after
                // the earlier ones.
                commentList.clear();commentList = newList;
            } else {
                commentList.addAll(newList);
            }
            int size = commentList.size();
            for (int i = 0; i < size; i++) {
                // Each item's position is its overall index; for example, the first item of page 2
                // after a 10-item page 1 gets position 10.
                ThemeDiscussFirstLevelVo item = commentList.get(i);item.setPosition(i);item.setPageNum(1);
                List<ThemeDiscussSecondLevelVo> app_children = item.getAppChildrenComments();
                if (app_children == null || app_children.isEmpty()) continue;
                int cSize = app_children.size();
                for (int j = 0; j < cSize; j++) {
                    ThemeDiscussSecondLevelVo child = app_children.get(j);
                    child.setPosition(i);child.setChildPosition(j);
                }
            }
            // A refresh returns a copy of the whole list for setNewData; load-more returns only
            // the new page for addData.
            return needRefresh ? new ArrayList<>(commentList) : newList;
        }
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    // Local files are uploaded first; the reply is sent once every image has been handled
    private void uploadOrQueueImage(String content, String orderNo, int page, String sharePay, int goodsPrice, String imagePath) {
        // Paths under /storage are local files and are uploaded; any other path is taken as
        // already on the server and added directly.
        if (imagePath.startsWith("/storage")) {
            ((CourseVM) viewModel).uploadFile(new File(imagePath))
                    .observe(this, params -> {
                        onImageUploaded(goodsPrice, content, orderNo, page, sharePay, params);});
        } else {paths.add(imagePath);
            pendingCount++;
            if (pendingCount == goodsPrice) {
                submitReply(content, orderNo, page, sharePay, paths);
            }
        }
    }
    private void showSemesterPopup() {
            if (semesterNames != null && semesterNames.size() != 0) {
                DropdownPopup dropdownPopup = new DropdownPopup();
                dropdownPopup.setItemTextSize(15);
                dropdownPopup.setOffsetX(-20);
                dropdownPopup.setOffsetY(0);
                // The popup's width is five times the label's height, and its height is four label
                // heights plus 30.
                dropdownPopup.showPopup(((CourseVM) viewModel).getApplication(), semesterNames, binding.tvSemester, 5 * binding.tvSemester.getHeight(), binding.tvSemester.getHeight() * 4 + 30);
                dropdownPopup.setOnItemSelectListener(position -> {onSemesterSelected(position);
                });
            } else {
                ToastUtils.show(context, "期次为空");
            }
        }
    /**
     * Records who the next action targets: homeRank is the share or comment id and text is its
     * author. A share clears commentId, and a comment clears parentId.
     */
    private void setReplyTarget(boolean isShare, boolean isOwner, String homeRank, String text) {
            createBy = text;
            if (isShare) {
                parentId = homeRank;
                commentId = "";
                inputPopup.showPopup(context, binding.popupAnchor, isShare, isOwner, true);
            } else {commentId = homeRank;parentId = "";
                inputPopup.showPopup(context, binding.popupAnchor, isShare, isOwner, false);
            }
        }

    private void showComments(List<ThemeDiscussFirstLevelVo> list, boolean isRefresh) {
        // An empty first page shows the empty layout and clears the adapter; later empty pages
        // keep the loaded rows.
        if (isRefresh && (list == null || list.size() == 0)) {
            binding.layoutEmpty.setVisibility(View.VISIBLE);
            commentAdapter.setNewData(null);
        } else {
            binding.layoutEmpty.setVisibility(View.GONE);
        }
        // A failed request (null) stops both refresh and load-more spinners. The reference is null
        // until the user has pulled, so the first load skips this.
        if (list == null) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }
        try {
            // The page counter moves on only when items arrived, so an empty load-more asks for
            // the same page again next time.
            if (list != null && list.size() > 0) {
                pageNum++;
            }
            if (isRefresh) {
                commentAdapter.setNewData(mergeComments(list, isRefresh));
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                }
            } else {
                // Load-more with no items shows a "no more data" toast and leaves the adapter
                // unchanged.
                if (list.size() <= 0) {
                    ToastUtils.show(context, "没有更多数据了");
                } else {
                    commentAdapter.addData(mergeComments(list, isRefresh));
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(true);
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            ToastUtils.show(context, "请求出错：" + e.getMessage());
        }
    }
    /**
     * progress chooses the target type sent to the server: true likes the share (1), false likes a
     * comment (0). start is the current liked state, and position is the comment row to update.
     */
    private void toggleThumbsUp(boolean progress, String targetId, boolean start, int position) {
        showDialog();
        ((CourseVM) viewModel).thumbsUp(progress ? 1 : 0, targetId, start)
                .observe(this, thumbsUpVo -> {
                    handleThumbsUpResult(progress, position, thumbsUpVo);
                });
    }

    /**
     * Fetches the user's like state for the share (type 1), which decides the like count and icon
     * shown.
     */
    private void loadShareThumbsUp() {
        ((CourseVM) viewModel).getThumbsUp(shareVo.getId(), 1)
                .observe(this, thumbsUpVo -> {
                    handleShareThumbsUp(thumbsUpVo);
                });
    }
    /**
     * Stores whichever RefreshLayout fired so that showComments can finish its spinner when the
     * data arrives.
     */
    private void initRefresh() {
        binding.refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                ShareDetailsActivity.this.refreshLayout = refreshLayout;loadComments(false);
            }
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout2) {
                ShareDetailsActivity.this.refreshLayout = refreshLayout2;
                // With no network the refresh spinner is stopped at once and no request is made.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.show(context, "网络不可用");
                    refreshLayout2.finishRefresh();
                } else {
                    resetAndLoad(false);
                }
            }
        });
    }
    @Override
    public void initView() {
        // Gravity 80 is Gravity.BOTTOM, so the input popup opens at the bottom of the screen.
        if (inputPopup == null) {inputPopup = new CommentInputPopup();inputPopup.setPopupGravity(80);
        }
        loadShareThumbsUp();
        int screenWidthPixel = getWindowManager().getDefaultDisplay().getWidth();
        // The expandable content text is sized to the screen width minus 70 pixels.
        binding.tvContent.initWidth(screenWidthPixel - 70);
        binding.tvContent.setOriginalText(shareVo.getContent() == null ? "" : shareVo.getContent());
        binding.tvDate.setText(DateUtils.format(shareVo.getCreateDate(), "yyyy-MM-dd HH:mm"));
        binding.tvLike.setText(shareVo.getGiveNum() + "");

        commentAdapter = new CommentAdapter(ShareDetailsActivity.this);
        commentAdapter.setScreenWidth(screenWidthPixel);
        binding.rvComment.setHasFixedSize(true);
        binding.rvComment.setLayoutManager(new LinearLayoutManager(ShareDetailsActivity.this));
        binding.rvComment.setItemAnimator(new DefaultItemAnimator());
        commentAdapter.setLoadMoreView(new SimpleLoadMoreView());binding.rvComment.setAdapter(commentAdapter);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ThemeDiscussFirstLevelVo product = (ThemeDiscussFirstLevelVo) adapter.getData().get(position);
                switch (view.getId()) {
                    // The menu icon targets this comment for report or delete; the reply text
                    // opens option mode 3 with the comment id as the reply target.
                    case R.id.imgMore:setReplyTarget(false, product.isOwner(), product.getId(), product.getCreateBy());
                        break;
                    case R.id.tvReply:showOptionDialog(3, product.getId(), position, product.getId());
                        break;
                    case R.id.imgLike:
                    // The like icon and the count both toggle the comment's like, using its stored
                    // liked state and its row index.
                    case R.id.tvCount:toggleThumbsUp(false, product.getId(), product.isThumbsUpd(), position);
                        break;
                }
            }
        });
        commentAdapter.setOnMediaClickListener(new CommentAdapter.OnMediaClickListener() {
            @Override
            public void onMediaClick(String url, boolean isImg) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("saveBehavior", false);
                if (isImg) {
                    bundle.putString("imgList", url);
                    openActivity(LookImageActivity.class, bundle);
                } else {bundle.putString("path", url);
                    bundle.putString("name", "");
                    openActivity(VideoPlayActivity.class, bundle);
                }
            }
        });
        if (decorator != null) {
            decorator.attach(binding.rvComment);
        }
        picAdapter = new PicAdapter();binding.rvPic.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ShareDetailsActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvPic.setLayoutManager(layoutManager);
        binding.rvPic.setItemAnimator(new DefaultItemAnimator());
        binding.rvPic.setAdapter(picAdapter);
        picAdapter.setNewData(shareVo.getPicUrlList());
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String path = (String) adapter.getData().get(position);
                Bundle bundle = new Bundle();bundle.putBoolean("saveBehavior", false);
                // Only paths ending in png, jpg or jpeg open the image viewer; any other extension
                // is treated as a video.
                if (path.endsWith("png") || path.endsWith("jpg") || path.endsWith("jpeg")) {
                    bundle.putString("imgList", path);
                    openActivity(LookImageActivity.class, bundle);
                } else {
                    bundle.putString("path", path);bundle.putString("name", "");
                    openActivity(VideoPlayActivity.class, bundle);
                }
            }
        });
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers for ThemeEvent before the first load; onDestroy unregisters.
        registerEventBus();
        binding.tvSemester.setOnClickListener(this::onSemesterClick);
        binding.rvComment.setLayoutManager(new LinearLayoutManager(context));
        binding.ivShareMore.setOnClickListener(this::onReplyClick);
        binding.tvLike.setOnClickListener(this::onShareLikeClick);
        binding.tvComment.setOnClickListener(this::onCommentClick);
        tvTitleName.setText("作品详情");

        initRefresh();
        // The first comment load shows the progress dialog; later reloads do not.
        resetAndLoad(true);
        loadSemesters();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleThemeEvent(ThemeEvent event) {
        // Type 2 asks to confirm deletion of the picked comment, type 3 opens the report dialog,
        // and any other type does nothing.
        if (event == null) return;
        if (2 == event.getType()) {
            showTopicDialog();
        } else if (3 == event.getType()) {
            showOptionDialog(2, "", 0, "");
        } else {
            event.getType();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        if (decorator != null) {
            decorator.release();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page once when the flag is set, then clears the flag so later resumes
        // do not reload again.
        if (needRefresh) {
            resetAndLoad(false);
            needRefresh = false;
        }
    }

    @Override
    public CourseVM createViewModel() {
        // The view model comes from a shared factory given the application and the current user
        // session.
        CourseViewModelFactory factory = CourseViewModelFactory.getInstance(getApplication(), UserSession.getInstance());
        return new ViewModelProvider(this, factory).get(CourseVM.class);
    }

    @Override
    public int getLayoutResId(Bundle bundle) {
        return R.layout.activity_share_details;
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @OnClick({R.id.imgBack})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // shareVo must be present, because initView and every comment and like request
            // dereference it.
            shareVo = (ShareVo) bundle.getSerializable("shareEntity");
            courseSemesterId = bundle.getString("courseSemesterId");
            courseId = bundle.getString("courseId");
        }
    }
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
}
