/*
 * Binds each first-level discussion entry to an item_comment row: avatar, name, expandable
 * content, creation time, like count and a liked or unliked icon. The like image, like count, more
 * button and reply label are registered as child views, so taps on them reach the item-child click
 * listener set on this adapter rather than being handled here. Nested replies go to the row's
 * VerticalCommentLayout along with the row position and the listener given to the constructor.
 * contentWidth stays 0 until setContentWidth is called, and every bind reads it.
 */
package com.edu.jijiankuke.comment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.framework.app.AppContext;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.DateUtil;
import com.edu.framework.view.ExpandableTextView;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.comment.bean.ThemeDiscussFirstLevelVo;
import com.edu.jijiankuke.fgcourse.comment.widget.VerticalCommentLayout;

public class CommentAdapter extends BaseQuickAdapter<ThemeDiscussFirstLevelVo, BaseViewHolder> {
    private VerticalCommentLayout.OnCommentItemClickListener clickListener;
    /**
     * The content text is laid out against this width less 70; for example, 1000 gives
     * initWidth(930).
     */
    private int contentWidth;

    public CommentAdapter(VerticalCommentLayout.OnCommentItemClickListener l) {
        super(R.layout.item_comment);
        this.clickListener = l;
    }

    public void setContentWidth(int w) {
        this.contentWidth = w;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeDiscussFirstLevelVo item) {
        ImageView headerImage = helper.getView(R.id.imgHeader);
        GlideImageLoader.loadAvatarImage(AppContext.getContext(), item.getPhoto(), headerImage, true, 1);

        helper.setText(R.id.tvName, item.getUserInfo());

        // When content is null or empty, tvContent is cleared.
        if (!TextUtils.isEmpty(item.getContent())) {
            // Width and text are set on every bind, in both branches, because the holder is
            // recycled and would otherwise show a previous row's text.
            ExpandableTextView textView = helper.getView(R.id.tvContent);
            textView.initWidth(contentWidth - 70);
            textView.setOriginalText("" + item.getContent());
        } else {
            ExpandableTextView textView = helper.getView(R.id.tvContent);
            textView.initWidth(contentWidth - 70);
            textView.setOriginalText("");
        }

        helper.setText(R.id.tvTime, DateUtil.formatDateTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tvCount, "" + item.getThumbsCount());

        // Both icons are set explicitly so that a recycled row never keeps the other like state.
        if (item.isThumbsUpd()) {
            helper.setImageResource(R.id.imgLike, R.drawable.ic_like);
        } else {
            helper.setImageResource(R.id.imgLike, R.drawable.ic_unlike);
        }

        helper.addOnClickListener(R.id.imgLike);
        helper.addOnClickListener(R.id.tvCount);
        helper.addOnClickListener(R.id.imgMore);
        helper.addOnClickListener(R.id.tvReply);

        VerticalCommentLayout layoutView = helper.getView(R.id.verticalCommentLayout);
        // The total shown comes from getChildrenCommentsCount, not from the size of the loaded
        // reply list.
        if (item.getAppChildrenComments() != null && item.getAppChildrenComments().size() > 0) {
            layoutView.setVisibility(View.VISIBLE);
            int size = item.getAppChildrenComments().size();
            layoutView.setTotalCount(item.getChildrenCommentsCount());
            layoutView.setPosition(helper.getAdapterPosition());
            layoutView.setOnCommentItemClickListener(clickListener);
            helper.getAdapterPosition();
            layoutView.setComments(item.getAppChildrenComments(), size, false);
        } else {
            // Without replies the nested views are removed, so no replies from a recycled row
            // remain.
            layoutView.removeAllViews();
        }
    }
}
