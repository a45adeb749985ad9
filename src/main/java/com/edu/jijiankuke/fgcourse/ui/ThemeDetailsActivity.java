/*
 * Shows one discussion theme passed in through the intent and a paged list of its first-level
 * comments, each holding nested replies. Likes, replies, reports, deletes and edits each call a
 * CourseVM method. The activity observes the returned LiveData, and the result handler either
 * patches one adapter row or reloads the list from page 1. Popups, click handlers and ThemeEvent
 * handlers first store the target ids in shared fields, and the delete and report calls read those
 * fields later. The theme set in initWindow must be present before initView2 and initData run,
 * since both dereference it.
 */
package com.edu.jijiankuke.fgcourse.ui;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.edu.framework.eventbus.ThemeEvent;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.util.DateUtil;
import com.edu.framework.util.DrawableUtils;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.util.BoutiqueMorePopup;
import com.edu.jijiankuke.comment.adapter.CommentAdapter;
import com.edu.jijiankuke.comment.helper.CommentRecyclerHelper;
import com.edu.jijiankuke.course.repository.CourseRepository;
import com.edu.jijiankuke.dialog.DeleteOperationDialog;
import com.edu.jijiankuke.dialog.DiscussOperationDialog;
import com.edu.jijiankuke.dialog.MoreOperationPopup;
import com.edu.jijiankuke.dialog.ThemeOperationDialog;
import com.edu.jijiankuke.databinding.AbstractRefreshLayoutBinding;
import com.edu.jijiankuke.fgcourse.comment.bean.ThemeDiscussFirstLevelVo;
import com.edu.jijiankuke.fgcourse.comment.bean.ThemeDiscussSecondLevelVo;
import com.edu.jijiankuke.fgcourse.comment.widget.VerticalCommentLayout;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThemeVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThumbsUpVo;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;
import com.edu.jijiankuke.fgcourse.vm.CourseVMFactory;
import com.edu.jijiankuke.fghomepage.model.http.bean.JCourseSemesterDto;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主题详情
 */

public class ThemeDetailsActivity extends BaseMVVMActivity<AbstractRefreshLayoutBinding, CourseVM> implements VerticalCommentLayout.OnCommentItemClickListener {
    /**
     * Creator of the item most recently targeted by a menu; it is sent as the reported user in
     * reportComment.
     */
    private String selectedCreatorId;
    /**
     * Id of the second-level reply chosen through report or delete. Used by deleteComment when
     * isReply is false, by removeComment, and by reportComment for replies.
     */
    private String selectedCommentId;
    /**
     * First-level comment id set by showMorePopup, or cleared to empty when the popup targets the
     * theme. deleteComment reads it when isReply is true.
     */
    private String pendingCommentId;
    /**
     * Theme id set by showMorePopup for the theme and cleared for comments; it is passed to
     * reportDiscuss alongside the comment id.
     */
    private String pendingThemeId;


    /**
     * Filled by ThemeDetailsActivity_ViewBinding rather than the data binding.
     */
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;

    private CommentAdapter commentAdapter;
    /**
     * Backing list for the adapter rows. After a refresh it is the same list object the server
     * returned, not a copy.
     */
    private List<ThemeDiscussFirstLevelVo> comments;
    private ThemeVo theme;
    /**
     * Index 0 is the "all" entry and the semester names follow, so name i corresponds to
     * semesters.get(i - 1).
     */
    private ArrayList<String> semesterNames;
    private List<JCourseSemesterDto> semesters;
    /**
     * Semester filter for first-level comments: null until a pick, "" for the "all" entry,
     * otherwise a semester id.
     */
    private String selectedSemesterId;
    private MoreOperationPopup morePopup;
    /**
     * Read from the intent and sent with replies, deletes, reports, edits and reply paging. The
     * semester picker does not change it.
     */
    private String courseSemesterId = "";
    private String courseId;
    /**
     * Next first-level page to request. It starts at 1 and increases only when a non-empty page
     * arrives.
     */
    private int pageIndex = 1;
    private CommentRecyclerHelper attachHelper;
    /**
     * When true, onResume reloads the comments and then clears the flag.
     */
    private boolean needRefresh = false;
    /**
     * Captured from the refresh listener callbacks, so it stays null until the user first pulls or
     * loads more; every use checks for null.
     */
    private RefreshLayout refreshLayout;
    /**
     * Current like state of the theme, sent as the old state when toggling the theme like.
     */
    private boolean themeThumbsUpd;
    private DiscussOperationDialog commentMenu;
    private ThemeOperationDialog themeDialog;
    private DeleteOperationDialog replyDialog;

    /**
     * comments starts as an empty list so that a load-more merge has something to append to.
     */
    public ThemeDetailsActivity() {
        this.comments = new ArrayList<>();
        this.semesterNames = null;
        this.semesters = null;
        this.themeThumbsUpd = false;
    }

    /**
     * Shows a toast and stops if no names are loaded. Otherwise it anchors a list popup at
     * tvTitle, sized from tvTitle's height (a height of 40 gives 200 and 190), and sends the
     * tapped index to onSemesterSelected.
     */
    private void showSemesterPicker() {
        if (this.semesterNames == null || this.semesterNames.size() == 0) {
            ToastUtil.showShortToastWithContext(this.context, "期次为空");
            return;
        }
        BoutiqueMorePopup popup = new BoutiqueMorePopup();
        popup.setTopPadding(15);
        popup.setXOffset(-20);
        popup.setHorizontalMargin(0);
        Application application = viewModel.getApplication();
        popup.showListMenuSized(application,
                semesterNames, binding.tvTitle, binding.tvTitle.getHeight() * 5, binding.tvTitle.getHeight() * 4 + 30);
        popup.setItemClickListener(this::onSemesterSelected);
    }

    /**
     * Records which item the popup is for: exactly one of pendingThemeId and pendingCommentId gets
     * the id and the other is cleared. Later report or delete calls can therefore tell a theme
     * from a comment.
     */
    private void showMorePopup(boolean isTheme, boolean isOwner, String id, String createdBy){
        this.selectedCreatorId = createdBy;
        if (isTheme){
            this.pendingThemeId = id;
            this.pendingCommentId = "";
            this.morePopup.show(this.context, binding.viewDivider, isTheme, isOwner);
        }else{
            this.pendingCommentId = id;
            this.pendingThemeId = "";
            this.morePopup.show(this.context, binding.viewDivider, isTheme, isOwner);
        }
    }

    /**
     * The dialog is built once with the first op and reused afterwards. Its fields are filled from
     * the theme only when it is not already showing. The listener is replaced on every call, and
     * on confirm it saves the new title and content through editTheme.
     */
    private void showThemeDialog(int op){
        if (this.themeDialog == null){
            this.themeDialog = new ThemeOperationDialog(this.context, op);
        }
        if (!this.themeDialog.isShowing()){
            this.themeDialog.show();
            this.themeDialog.showEdit(op, this.theme.getTitle(), this.theme.getContent(), this.theme.getCoursewareName());
        }
        this.themeDialog.setListener((title, content, type, op1) -> {
            this.themeDialog.dismiss();
            editTheme(title, content);
        });
    }

    /**
     * A null list means the request failed, so the method only stops both refresh indicators. The
     * empty label tvScoreInfo shows only for an empty first page. A non-empty page advances
     * pageIndex. A refresh replaces the adapter data, while a load-more either appends or toasts
     * that nothing is left.
     */
    private void handleCommentList(List<ThemeDiscussFirstLevelVo> resultEntity, boolean refresh) {
        if (refresh && (resultEntity == null || resultEntity.size() == 0)) {
            binding.tvScoreInfo.setVisibility(View.VISIBLE);
            this.commentAdapter.setNewData(null);
        } else {
            binding.tvScoreInfo.setVisibility(View.GONE);
        }
        if (resultEntity == null) {
            if (this.refreshLayout != null) {
                this.refreshLayout.finishRefresh();
                this.refreshLayout.finishLoadMore();
            }
        } else {
            try {
                if (resultEntity != null && resultEntity.size() > 0) {
                    ++this.pageIndex;
                }
                if (refresh) {
                    this.commentAdapter.setNewData(this.mergeComments(resultEntity, refresh));
                    if (this.refreshLayout != null) {
                        this.refreshLayout.finishRefresh(true);
                    }
                } else {
                    if (resultEntity.size() <= 0) {
                        ToastUtil.showShortToastWithContext(this.context, "没有更多数据了");
                    } else {
                        this.commentAdapter.setNewData(this.mergeComments(resultEntity, refresh));
                    }
                    if (this.refreshLayout != null) {
                        this.refreshLayout.finishLoadMore(true);
                    }
                }
            } catch (Exception ex) {
                LogUtils.logException(ex);
                ToastUtil.showShortToastWithContext(this.context, "请求出错：" + ex.getMessage());
            }
        }
    }

    /**
     * A pull checks the network and restarts from page 1. A load-more requests the current
     * pageIndex and appends the result.
     */
    private void initRefreshLayout() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ThemeDetailsActivity.this.refreshLayout = refreshLayout;
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showShortToastWithContext(ThemeDetailsActivity.this.context, "网络不可用");
                    refreshLayout.finishRefresh();
                } else {
                    ThemeDetailsActivity.this.reloadComments(false);
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ThemeDetailsActivity.this.refreshLayout = refreshLayout;
                ThemeDetailsActivity.this.loadComments(false);
            }
        });
    }

    /**
     * The server type is 1 for the theme and 0 for a comment. pos is the adapter row to update and
     * is ignored for the theme.
     */
    private void requestThumbsUp(boolean isTheme, String id, boolean isThumbsUpd, int pos){
        this.loadCourses();
        this.viewModel.toggleThumbsUp(isTheme ? 1 : 0, id, isThumbsUpd).observe(this, vo -> this.onThumbsUpResult(isTheme, pos, vo));
    }

    /**
     * A refresh replaces the list and a load-more appends to it. Every comment is then renumbered,
     * and each reply gets its parent's row and its own index, which the reply like and reply
     * paging handlers use to locate it. For example, a second page of 10 after a first page of 10
     * gives those rows positions 10–19. Every comment's reply page is reset to 1.
     */
    private List<ThemeDiscussFirstLevelVo> mergeComments(List<ThemeDiscussFirstLevelVo> resultEntity, boolean refresh) {
        if (refresh) {
            this.comments.clear();
            this.comments = resultEntity;
        } else {
            this.comments.addAll(resultEntity);
        }
        for(int i = 0, lng = this.comments.size(); i < lng; ++i) {
            ThemeDiscussFirstLevelVo cmm = this.comments.get(i);
            cmm.setPosition(i);
            cmm.setPageNum(1);
            List<ThemeDiscussSecondLevelVo> detailReplies = cmm.getAppChildrenComments();
            if (detailReplies != null && !detailReplies.isEmpty()) {
                for(int k = 0, llen = detailReplies.size(); k < llen; ++k) {
                    ThemeDiscussSecondLevelVo vo = detailReplies.get(k);
                    vo.setPosition(i);
                    vo.setChildPosition(k);
                }
            }
        }
        return this.comments;
    }

    /**
     * Fetches the theme's like state (type 1); the result replaces the initial count taken from
     * giveNum.
     */
    private void loadThemeThumbsUp(){
        this.viewModel.loadThumbsUp(this.theme.getId(), 1).observe(this, vo -> this.onThemeThumbsUpResult(vo));
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered((Object)this)) {
            EventBus.getDefault().unregister((Object)this);
        }
    }

    /**
     * A null result leaves the UI unchanged. For a comment, the new state and count are written
     * into the adapter item at pos and only that row is redrawn.
     */
    private void onThumbsUpResult(boolean isTheme, int pos, ThumbsUpVo vo){
        this.dismissDialog();
        if (vo != null) {
            if (isTheme) {
                this.updateThumbsView(binding.tvName, vo);
            } else {
                ((ThemeDiscussFirstLevelVo)this.commentAdapter.getData().get(pos)).setThumbsUpd(vo.isThumbsUpd());
                ((ThemeDiscussFirstLevelVo)this.commentAdapter.getData().get(pos)).setThumbsCount((int) vo.getThumbsUpCount());
                this.commentAdapter.notifyItemChanged(pos);
            }
        }
    }

    private void onThemeThumbsUpResult(ThumbsUpVo vo){
        if (vo != null){
            this.themeThumbsUpd = vo.isThumbsUpd();
            this.updateThumbsView(binding.tvName, vo);
        }
    }

    @OnClick({R.id.imgBack})
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_theme_details;
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    /**
     * Reads the theme, its course semester id and its course id from the extras. Nearly every
     * later method needs the theme.
     */
    @Override
    public void initWindow() {
        super.initWindow();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.theme = (ThemeVo)bundle.getSerializable("themeEntity");
            this.courseSemesterId = bundle.getString("courseSemesterId");
            this.courseId = bundle.getString("courseId");
        }
    }

    /**
     * CourseVMFactory and CourseRepository come from shared getInstance calls, and
     * ViewModelProvider returns the same CourseVM for this activity while it lives.
     */
    @Override
    public CourseVM getViewModel() {
        CourseVMFactory factory = CourseVMFactory.getInstance(this.getApplication(), CourseRepository.getInstance());
        return new ViewModelProvider(ThemeDetailsActivity.this, factory).get(CourseVM.class);
    }

    /**
     * Fills the theme header, sizes the description to the window width minus 70, and wires the
     * comment list. Row clicks are routed by view id: like icon or count toggles the like, more
     * opens the popup, and reply opens the reply menu. For the reply button the comment id serves
     * as both the target and the top id.
     */
    @Override
    public void initView2() {
        if (this.morePopup == null) {
            this.morePopup = new MoreOperationPopup();
            this.morePopup.setGravity(Gravity.BOTTOM);
        }
        this.loadThemeThumbsUp();
        binding.tvCountInfo.setText(this.theme.getTitle());
        binding.tvContent.setSecondaryText("”" + this.theme.getCoursewareName() + "”");
        int width = this.getWindowManager().getDefaultDisplay().getWidth();
        binding.tvDescription.initWidth(width - 70);
        binding.tvDescription.setOriginalText(this.theme.getContent() == null ? "" : this.theme.getContent());
        binding.tvTime.setText(DateUtil.formatDateTime(this.theme.getCreateDate().longValue(), "yyyy-MM-dd HH:mm"));
        binding.tvName.setText("" + this.theme.getGiveNum());
        this.commentAdapter = new CommentAdapter(this);
        this.commentAdapter.setContentWidth(width);
        binding.rvContent.setHasFixedSize(true);
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContent.setItemAnimator(new DefaultItemAnimator());
        this.commentAdapter.setLoadMoreView(new SimpleLoadMoreView());
        binding.rvContent.setAdapter(this.commentAdapter);
        this.commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                ThemeDiscussFirstLevelVo vo = (ThemeDiscussFirstLevelVo) adapter.getData().get(pos);
                switch(view.getId()) {
                    case R.id.imgLike:
                    case R.id.tvCount:
                        ThemeDetailsActivity.this.requestThumbsUp(false, vo.getId(), vo.isThumbsUpd(), pos);
                        break;
                    case R.id.imgMore:
                        ThemeDetailsActivity.this.showMorePopup(false, vo.isOwner(), vo.getId(), vo.getCreateBy());
                        break;
                    case R.id.tvReply:
                        ThemeDetailsActivity.this.showCommentMenu(3, vo.getId(), false, pos, vo.getId());
                }
            }
        });
        if (this.attachHelper != null) {
            this.attachHelper.attachTo(binding.rvContent);
        }

    }

    /**
     * A reply to a reply: the reply's id is the target and the parent comment's id is the top id.
     */
    @Override
    public void onReplyClick(View view, ThemeDiscussSecondLevelVo entity, int position) {
        ThemeDiscussFirstLevelVo vo = (ThemeDiscussFirstLevelVo) this.commentAdapter.getData().get(position);
        this.showCommentMenu(3, entity.getId(), false, position, vo.getId());
    }

    /**
     * Toggles the like on a second-level reply (type 0) and patches it in onSubCommentThumbsUp.
     */
    @Override
    public void onLikeClick(View view, ThemeDiscussSecondLevelVo entity, int position) {
        this.loadCourses();
        viewModel.toggleThumbsUp(0, entity.getId(), entity.isThumbsUpd()).observe(this, vo -> onSubCommentThumbsUp(entity, vo));
    }

    /**
     * Finds the reply through the row and child indexes stored by mergeComments or appendReplies,
     * writes it back into its parent's list, and redraws only the parent row.
     */
    private void onSubCommentThumbsUp(ThemeDiscussSecondLevelVo entity, ThumbsUpVo vo){
        this.dismissDialog();
        if (vo != null) {
            entity.setThumbsCount((int)vo.getThumbsUpCount());
            entity.setThumbsUpd(vo.isThumbsUpd());
            ((ThemeDiscussFirstLevelVo)this.commentAdapter.getData().get(entity.getPosition())).getAppChildrenComments().set(entity.getChildPosition(), entity);
            this.commentAdapter.notifyItemChanged(entity.getPosition());
        }
    }

    /**
     * Passing true as isLevel1 makes reportComment use selectedCommentId, the reply id stored
     * here.
     */
    @Override
    public void onReportClick(View view, ThemeDiscussSecondLevelVo entity, int position) {
        this.selectedCommentId = entity.getId();
        this.selectedCreatorId = entity.getCreateBy();
        this.showCommentMenu(2, "", true, 0, "");
    }

    /**
     * A non-empty id gives the "回复" title and makes the delete use isReply false, so
     * selectedCommentId is deleted and removed locally at position.
     */
    @Override
    public void onDeleteClick(View view, ThemeDiscussSecondLevelVo entity, int position) {
        this.selectedCommentId = entity.getId();
        this.showReplyDialog(false, entity.getId(), position);
    }

    @Override
    public void onMoreClick(View view, int position) {
        this.loadMoreReplies(this.comments.get(position));
    }

    /**
     * A non-empty page advances the comment's reply page and appends the replies. All replies are
     * then re-indexed: 3 existing plus 5 new gives child indexes 0–7. Finally the parent row is
     * redrawn.
     */
    private void appendReplies(ThemeDiscussFirstLevelVo vo, List<ThemeDiscussSecondLevelVo> entities){
        this.dismissDialog();
        List<ThemeDiscussSecondLevelVo> replies = vo.getAppChildrenComments();
        if(entities != null && entities.size() > 0) {
            vo.setPageNum(vo.getPageNum() + 1);
            replies.addAll(entities);
        }
        if(replies != null && replies.size() > 0) {
            for(int i = 0, lng = replies.size(); i < lng; ++i) {
               ThemeDiscussSecondLevelVo reply = replies.get(i);
                reply.setPosition(vo.getPosition());
                reply.setChildPosition(i);
            }
            this.commentAdapter.notifyItemChanged(vo.getPosition());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterEventBus();
        if (this.attachHelper != null) {
            this.attachHelper.release();
        }

    }

    /**
     * Reloads from page 1 only when needRefresh was set, then clears it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.needRefresh) {
            this.reloadComments(false);
            this.needRefresh = false;
        }
    }

    /**
     * Registers for ThemeEvent, wires the header clicks, and starts the first comment load and the
     * semester load. ivBack opens the theme's more popup, tvName toggles the theme like, and
     * btnSubmit opens a new discussion post.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        this.registerEventBus();
        binding.tvTitle.setOnClickListener(this::onSemesterClick);
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this.context));
        binding.ivBack.setOnClickListener(this::onThemeMoreClick);
        binding.tvName.setOnClickListener(this::onThemeLikeClick);
        binding.btnSubmit.setOnClickListener(this::onThemeReplyClick);
        this.tvTitleName.setText("主题详情");
        this.initRefreshLayout();
        this.reloadComments(true);
        this.loadSemesters();
    }

    private void onSemesterClick(View view){
        this.showSemesterPicker();
    }

    private void onThemeMoreClick(View view){
        // The current user owns the theme when the theme's creator equals the cached user id.
        this.showMorePopup(true, this.theme.getCreateBy().equals(BaseCache.create().getUserId()), this.theme.getId(), this.theme.getCreateBy());
    }

    private void onThemeLikeClick(View view){
        this.requestThumbsUp(true, this.theme.getId(), this.themeThumbsUpd, 0);
    }

    private void onThemeReplyClick(View view){
        this.showCommentMenu(1, "", false, 0, "");
    }

    /**
     * Index 0 selects all semesters (""), and any other index maps one back into semesters: pos 2
     * selects semesters.get(1). The list then reloads from page 1.
     */
    private void onSemesterSelected(int selectedPos){
        binding.tvTitle.setText(this.semesterNames.get(selectedPos));
        this.selectedSemesterId = "";
        if (selectedPos != 0 && this.semesters != null && this.semesters.size() > 0) {
            this.selectedSemesterId = this.semesters.get(selectedPos - 1).getCourseSemesterId();
        }
        this.reloadComments(false);
    }

    /**
     * Runs on the main thread. Type 1 opens the theme editor (op 2). Type 2 opens the delete
     * confirmation with no id, letting event.isTheme choose theme or comment. Any other type opens
     * the report menu with isLevel1 false, so the popup's pendingCommentId and pendingThemeId are
     * reported.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void handleThemeEvent(ThemeEvent event) {
        if (event == null) {
            return;
        }
        if (1 == event.getType()){
            this.showThemeDialog(2);
        }else if (2 == event.getType()){
            this.showReplyDialog(event.isTheme(), "", 0);
        }else{
            this.showCommentMenu(2, "", false, 0, "");
        }
    }

    private void onCommentSelected(ThemeDiscussSecondLevelVo discuss, int childPos){
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered((Object)this)) {
            EventBus.getDefault().register((Object)this);
        }
    }

    /**
     * The flag only decides whether loadCourses runs first. Each call restarts at page 1 and
     * replaces the list.
     */
    private void reloadComments(boolean refresh){
        if (refresh){
            this.loadCourses();
        }
        this.pageIndex = 1;
        this.loadComments(true);
    }

    /**
     * The list is always reloaded from page 1. For a reply deleted from a row (isReply false), the
     * reply is also removed from its parent row.
     */
    private void onDeleteCommentResult(boolean isReply, int pos, String result){
        this.dismissDialog();
        this.reloadComments(false);
        if (isReply){
            this.reloadComments(false);
        }else{
            this.removeComment(this.selectedCommentId, pos);
        }
    }

    /**
     * Drops the reply whose id matches from the parent at pos and redraws everything. After 100 ms
     * it scrolls: with 5 rows and pos 4 (the last) it goes to row 4 with Integer.MIN_VALUE as the
     * offset. With pos 2 it puts row 3 half the list height from the top.
     */
    private void removeComment(String selectedCommentId, int pos){
        List<ThemeDiscussSecondLevelVo> entities = ((ThemeDiscussFirstLevelVo) this.commentAdapter.getData().get(pos)).getAppChildrenComments();
        if(entities != null && entities.size() > 0) {
            for(int i = 0; i < entities.size(); ++i) {
                if (entities.get(i).getId().equals(selectedCommentId)) {
                    entities.remove(i);
                }
            }
        }
        this.commentAdapter.notifyDataSetChanged();
        binding.rvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayoutManager)ThemeDetailsActivity.this.binding.rvContent.getLayoutManager()).scrollToPositionWithOffset(pos == ThemeDetailsActivity.this.commentAdapter.getData().size() - 1 ? pos : pos + 1, pos == ThemeDetailsActivity.this.commentAdapter.getData().size() - 1 ? Integer.MIN_VALUE : ThemeDetailsActivity.this.binding.rvContent.getHeight() / 2);
            }
        }, 100);
    }

    /**
     * Requests the next reply page. Because mergeComments resets pageNum to 1, the first request
     * asks for page 2.
     */
    private void loadMoreReplies(ThemeDiscussFirstLevelVo vo){
        this.loadCourses();
        viewModel.loadThemeDiscussSecondLevel(vo.getId(), this.courseSemesterId, vo.getPageNum() + 1).observe(this, list -> appendReplies(vo, list));
    }

    /**
     * The "all" entry is added before the async load so that index 0 always means no filter.
     * handleSemesters appends the names after it.
     */
    private void loadSemesters(){
        this.semesterNames = new ArrayList<>();
        this.semesterNames.add("全部期次");
        this.viewModel.loadSemesters(this.courseId).observe(this, list -> handleSemesters(list));
    }

    private void handleSemesters(List<JCourseSemesterDto> semesterList){
        if (semesterList != null && semesterList.size() > 0){
            this.semesters = semesterList;
            for(int i = 0; i < semesterList.size(); ++i) {
                this.semesterNames.add(semesterList.get(i).getName());
            }
        }
    }

    /**
     * isReply true deletes the first-level comment chosen in the popup (pendingCommentId); false
     * deletes the reply stored in selectedCommentId.
     */
    private void deleteComment(boolean isReply, int pos) {//删除评论
        this.loadCourses();
        this.viewModel.deleteThemeDiscuss(isReply ? this.pendingCommentId : this.selectedCommentId).observe(this, result -> { this.onDeleteCommentResult(isReply, pos, result); });
    }

    /**
     * Deletes the theme in the intent's course semester and closes the screen when the result
     * arrives.
     */
    private void deleteTheme() {//删除主题讨论
        this.loadCourses();
        this.viewModel.deleteKnowTheme(this.theme.getId(), this.courseSemesterId).observe(this, result -> this.onThemeDeleted(result));
    }

    private void onThemeDeleted(String result){
        this.dismissDialog();
        this.finish();
    }

    /**
     * Saves the edited title and content under the same theme id, knowledge id and course id, then
     * closes the screen with a toast.
     */
    private void editTheme(String title, String content){
        this.loadCourses();
        this.viewModel.saveKnowTheme(this.theme.getId(), title, content, this.courseSemesterId, this.theme.getKnowledgeId(), this.theme.getjCourseId()).observe(this, result -> this.onThemeEdited(result));
    }

    private void onThemeEdited(String result){
        this.dismissDialog();
        ToastUtil.showShortToastWithContext(this.context, "编辑主题成功");
        this.finish();
    }

    /**
     * reportFirstLevel true reports selectedCommentId, set from a reply; false reports
     * pendingCommentId, set by the popup. pendingThemeId and selectedCreatorId are sent as well.
     */
    private void reportComment(String text, boolean reportFirstLevel){//举报
        this.loadCourses();
        this.viewModel.reportDiscuss(reportFirstLevel ? this.selectedCommentId : this.pendingCommentId, this.pendingThemeId, this.selectedCreatorId, this.courseSemesterId, text).observe(this, result -> this.onReportSuccess(result));
    }

    private void onReportSuccess(String result){
        this.dismissDialog();
        ToastUtil.showShortToastWithContext(this.context, "举报成功");
    }

    /**
     * An empty commentNo posts a new discussion on the theme. Otherwise the post is a reply to
     * commentNo under the comment topId.
     */
    private void postReply(String content, String commentNo, int pos, String topId) {
        this.loadCourses();
        this.viewModel.replyDiscuss(content, this.theme.getId(), this.courseSemesterId, commentNo, topId).observe(this, vo -> this.onReplyResult(commentNo, pos, vo));
    }

    /**
     * A new top-level discussion reloads the whole list. A reply result is passed with its row to
     * onCommentSelected instead.
     */
    private void onReplyResult(String commentNo, int pos, ThemeDiscussSecondLevelVo vo){
        this.dismissDialog();
        if (TextUtils.isEmpty(commentNo)) {
            this.reloadComments(false);
        } else if (vo != null) {
            this.onCommentSelected(vo, pos);
        }
    }

    /**
     * Requests pageIndex filtered by selectedSemesterId; refresh decides whether the page replaces
     * or extends the list.
     */
    private void loadComments(boolean refresh){
        this.viewModel.loadThemeDiscussFirstLevel(this.pageIndex, this.theme.getId(), this.selectedSemesterId).observe(this, list -> this.onCommentsLoaded(refresh, list));
    }

    private void onCommentsLoaded(boolean refresh, List<ThemeDiscussFirstLevelVo> list){
        this.dismissDialog();
        this.handleCommentList(list, refresh);
    }

    /**
     * Shows the count and the liked or unliked icon, and also stores the like state in
     * themeThumbsUpd.
     */
    private void updateThumbsView(TextView tv, ThumbsUpVo vo) {
        tv.setText("" + vo.getThumbsUpCount());
        this.themeThumbsUpd = vo.isThumbsUpd();

        if (vo.isThumbsUpd()) {
            DrawableUtils.setDrawable(this.context, tv, R.drawable.ic_like);
        } else {
            DrawableUtils.setDrawable(this.context, tv, R.drawable.ic_unlike);
        }
    }

    /**
     * Title is "回复" when an id is given, otherwise "话题" for the theme or "话题讨论" for a comment. The
     * dialog is built once, its text is updated when shown, and the listener is replaced on every
     * call. Confirm deletes the theme, or deletes a comment with isReply true only when no id was
     * given.
     */
    private void showReplyDialog(boolean discussTheme, String id, int pos){
        String title = "回复";
        if (TextUtils.isEmpty(id)){
            title = discussTheme ? "话题" : "话题讨论";
        }
        if (this.replyDialog == null){
            this.replyDialog = new DeleteOperationDialog(this.context, title);
        }
        if (!this.replyDialog.isShowing()){
            this.replyDialog.show();
            this.replyDialog.setContent(title);
        }
        this.replyDialog.setListener(() -> {
            if (discussTheme) {
                this.deleteTheme();
            } else {
                this.deleteComment(TextUtils.isEmpty(id), pos);
            }
            this.replyDialog.dismiss();
        });
    }

    /**
     * The dialog is built once with the first type; later calls reuse it and set the type when it
     * is not showing. The listener captures this call's arguments: submitted type 1 or 3 posts a
     * reply with them, and type 2 reports with isLevel1.
     */
    private void showCommentMenu(int type, String commentId, boolean isLevel1, int pos, String topId){
        if (commentMenu == null){
            commentMenu = new DiscussOperationDialog(this.context, type);
        }
        if (!commentMenu.isShowing()){
            commentMenu.show();
            commentMenu.setType(type);
        }
        commentMenu.setListener((content, type1) -> {
            if (type1 == 1 || type1 == 3){
                this.postReply(content, commentId, pos, topId);
            }else if (type1 == 2){
                this.reportComment(content, isLevel1);
            }
            this.commentMenu.dismiss();
        });
    }
}
