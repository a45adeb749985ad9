package com.edu.jijiankuke.fgcourse.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.framework.app.AppContext;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.DateUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.comment.bean.ThemeDiscussSecondLevelVo;

import java.util.List;

/**
 * 子评论的纵向列表布局
 */

public class VerticalCommentLayout extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {

    /**
     * Holds the list last passed to setComments. A null argument there leaves this field
     * unchanged.
     */
    private List<ThemeDiscussSecondLevelVo> comments;
    private LayoutParams childLayoutParams;
    /**
     * Every child removed from this layout is released here through onChildViewRemoved. The pool
     * holds at most 5.
     */
    private WeakObjectPool<View> viewPool;
    /**
     *  间隔
     */
    private int itemSpacing;

    private OnCommentItemClickListener itemClickListener;

    /**
     * 当前父评论的容器对应的悬浮条目在列表中的位置
     */
    private int position;
    /**
     * 当前父评论的容器对应的评论的总数
     */
    private int totalCount=0;


    public VerticalCommentLayout(Context context) {
        super(context);
        init();
    }

    /**
     * addViewInLayout with true skips requestLayout, and setComments requests layout once after
     * all rows are added.
     */
    private void attachRecycledView(View recycledView, final ThemeDiscussSecondLevelVo comment, int index) {
        addViewInLayout(createChildView(comment, index), index, getItemLayoutParams(index), true);
    }

    /**
     * The click listeners read the field position when clicked, not at bind time. They report the
     * parent row's position, not this child's index. Rebinding a view replaces all its listeners.
     */
    private void bindChildView(View recycledView, final ThemeDiscussSecondLevelVo comment) {
        ImageView imgHeader = recycledView.findViewById(R.id.imgHeader);
        TextView tvName = recycledView.findViewById(R.id.tvName);
        TextView tvContent = recycledView.findViewById(R.id.tvContent);
        TextView tvTime = recycledView.findViewById(R.id.tvTime);
        TextView tvDelete = recycledView.findViewById(R.id.tvDelete);
        TextView tvReport = recycledView.findViewById(R.id.tvReport);
        TextView tvReply = recycledView.findViewById(R.id.tvReply);
        ImageView imgLike = recycledView.findViewById(R.id.imgLike);
        TextView tvLikeCount = recycledView.findViewById(R.id.tvLikeCount);

        GlideImageLoader.loadAvatarImage(AppContext.getContext(),comment.getPhoto(),imgHeader, Boolean.TRUE, 1);
        // Shown as "<userInfo> 回复 <replyedName>". Through string concatenation, a null name
        // appears as "null".
        tvName.setText(comment.getUserInfo()+" 回复 "+comment.getReplyedName());
        tvContent.setText(comment.getContent());
        tvTime.setText(DateUtil.formatDateTime(comment.getCreateTime(),"yyyy-MM-dd HH:mm"));
        if (comment.isThumbsUpd()){
            imgLike.setImageResource(R.drawable.ic_like);
        }else{
            imgLike.setImageResource(R.drawable.ic_unlike);
        }
        tvLikeCount.setText(String.valueOf(comment.getThumbsCount()));
        // Delete visibility depends only on ownership. Report and reply keep the visibility set in
        // the layout file.
        if (comment.isOwner()) {
            // 自己的评论显示删除
            tvDelete.setVisibility(View.VISIBLE);
        }else{
            tvDelete.setVisibility(View.GONE);
        }
        imgLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onLikeClick(v,comment,position);
                }
            }
        });
        tvLikeCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onLikeClick(v,comment,position);
                }
            }
        });
        tvReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onReportClick(v,comment,position);
                }
            }
        });
        tvReply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onReplyClick(v,comment,position);
                }
            }
        });
        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onDeleteClick(v,comment,position);
                }
            }
        });
    }

    /**
     * Returns one shared params object for every child. topMargin is written only when comments is
     * set and index > 0. Index 0 keeps whatever margin the object already holds.
     */
    private LayoutParams getItemLayoutParams(int index) {
        if (childLayoutParams == null) {
            childLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        if (comments != null && index > 0) {
            // itemSpacing is raw pixels. With the value 2: 2 * 1.2f = 2.4, truncated to 2 px.
            childLayoutParams.topMargin = (int) (itemSpacing * 1.2f);
        }

        return childLayoutParams;
    }

    public VerticalCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalCommentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Pixels, not dp. Nothing scales this by screen density.
        itemSpacing = 2;
        viewPool = new WeakObjectPool<>();
        // The layout listens to its own hierarchy, so every removed child is pushed into viewPool.
        setOnHierarchyChangeListener(this);
    }

    /**
     * 创建子评论的视图
     * @param comment 子评论的bean
     * @param index   子评论视图在容器中的位置
     */
    private View createChildView(final ThemeDiscussSecondLevelVo comment, int index) {
        return inflateChildView(comment, index);
    }

    /**
     * 加载子评论的布局并绑定数据
     */
    private View inflateChildView(final ThemeDiscussSecondLevelVo comment, int index) {
        View childView = View.inflate(getContext(), R.layout.item_comment_child, null);
        bindChildView(childView, comment);
        return childView;
    }

    // 显示更多
    private View createMoreView(final boolean canShow) {
        View moreView = View.inflate(getContext(), R.layout.item_comment_more, null);
        LinearLayout llContent = moreView.findViewById(R.id.lyMore);
        if (canShow) {
            llContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onMoreClick(v,position);
                    }
                }
            });
        }
        moreView.findViewById(R.id.iv_more).setVisibility(canShow ? VISIBLE : GONE);
        TextView textView = moreView.findViewById(R.id.tv_more);
        textView.setText(canShow ? "展开更多回复" : "没有更多回复了");
        return moreView;
    }

    /**
     * 重新更新子评论的视图
     */
    private void rebindChildView(View recycledView, ThemeDiscussSecondLevelVo comment, int index) {
        bindChildView(recycledView, comment);
    }

    /**
     * A null list returns with no change. With isReset false, all children are removed and
     * rebuilt. With isReset true, existing reply rows (all children but the last "more" row) are
     * rebound in place and leftover rows are removed. Call setTotalCount first, because the "more" row compares totalCount, not the list
     * size, against showCount.
     */
    public void setComments(List<ThemeDiscussSecondLevelVo> comments, int showCount, boolean isReset) {
        if (comments != null) {

        } else {
            return;
        }
        this.comments = comments;
        // 是否还有更多回复可以展开
        boolean endIsComments;
        int childCount = getChildCount();
        if (!isReset && childCount > 0) {
            // Each removal fires onChildViewRemoved. Once the pool is full, further removed views
            // are not kept.
            removeViewsInLayout(0, childCount);
        }

        // 展示条目数N最多不能超过真实条目数
        showCount = showCount > comments.size() ? comments.size() : showCount ;
        // 展示逻辑：需要展示N个条目、加上一个展开更多回复的条目
        View view = null;
        for (int i = 0 ; i < showCount; i++) {
            // Only existing reply rows are reused, not the old "more" row. Other indices get a
            // newly added view.
            if (isReset&&i<childCount-1){
                view= getChildAt(i);
            }
            final ThemeDiscussSecondLevelVo comment = comments.get(i);
            if (view==null) {
                final View recycledView = viewPool.acquire();
                if (recycledView == null) {
                    // 回收池为空，创建新的子视图
                    addViewInLayout(createChildView(comment, i), i, getItemLayoutParams(i), true);
                } else {
                    // 回收池不为空，同样添加一个新绑定的子视图
                    attachRecycledView(recycledView, comment, i);
                }
            } else {
                // 该位置已有子视图，重新绑定数据
                rebindChildView(view, comment, i);
                // Cleared so the next index does not rebind this same child after the reusable
                // range ends.
                view = null;
            }
        }
        if (getChildCount()>showCount){
            removeViewsInLayout(showCount, getChildCount()-showCount);
        }
        // 在展示的子评论之后添加一个单独的条目：展开更多回复
        if (comments.size()>0){
            // 评论总数大于展示数时可以展开更多回复
            endIsComments = totalCount>showCount;
            // The "more" row goes at index showCount, right after the shown replies.
            addViewInLayout(createMoreView(endIsComments),  showCount, getItemLayoutParams( showCount), true);
        }
        // Needed because every add above used addViewInLayout, which does not request layout.
        requestLayout();
    }

    /**
     * 获取当前父评论的容器对应的悬浮条目在列表中的位置
     */
    public int getPosition() {
        return position;
    }

    /**
     * 获取当前父评论的容器对应的评论的总数
     */
    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // The boolean from release is ignored. A view that does not fit in the pool is simply
        // dropped.
        viewPool.release(child);
    }

    /**
     * 设置评论的点击事件
     * @param listener A listener for the item click events.
     */
    public void setOnCommentItemClickListener(OnCommentItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 设置当前父评论的容器对应的悬浮条目在列表中的位置
     * @param position Position in the Adapter.
     * @see #getPosition()
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 设置当前父评论的容器对应的评论的总数
     * @param totalcount Total count.
     * @see #getTotalCount()
     */
    public void setTotalCount(int totalcount) {
        this.totalCount = totalcount;
    }

    /**
     * Every callback's position is the parent row position set through setPosition, not the
     * reply's index inside this layout.
     */
    public interface OnCommentItemClickListener {
        /**
         * 删除评论
         * @param v         The clicked view.
         * @param comment   The item whose button was clicked.
         * @param position  The position in the adapter that item is located at.
         */
        void onDeleteClick(View v, ThemeDiscussSecondLevelVo comment, int position);
        /**
         * 回复评论
         * @param v         The clicked view.
         * @param comment   The item whose button was clicked.
         * @param position  The position in the adapter that item is located at.
         */
        void onReplyClick(View v, ThemeDiscussSecondLevelVo comment, int position);
        /**
         * 点赞评论
         * @param v         The clicked view.
         * @param comment   The item whose button was clicked.
         * @param position  The position in the adapter that item is located at.
         */
        void onLikeClick(View v, ThemeDiscussSecondLevelVo comment, int position);
        /**
         * 举报评论
         * @param v         The clicked view.
         * @param comment   The item whose button was clicked.
         * @param position  The position in the adapter that item is located at.
         */
        void onReportClick(View v, ThemeDiscussSecondLevelVo comment, int position);
        /**
         * 展开更多评论
         * @param v         The clicked view.
         * @param position  The position in the adapter that item is located at.
         */
        void onMoreClick(View v, int position);
    }
}
