/*
 * Renders a flattened chapter tree as one list. The constructor maps view types 1, 2 and 3 to
 * separate row layouts. convert switches on the holder's view type, writes the node's
 * chapterEntity.content as the row title and decides whether the row's divider line shows. Types 2
 * and 3 write to the same view ids, viewLineTwo and tvTwoLevelName, so both of those layouts must
 * define them.
 */
package com.edu.jijiankuke.fghomepage.ui.course;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.model.http.bean.ChapterTreeNode;

import java.util.List;

public class ChapterAdapter extends BaseMultiItemQuickAdapter<ChapterTreeNode, BaseViewHolder> {

    public ChapterAdapter(List<ChapterTreeNode> data) {
        super(data);
        // Each addItemType call ties a node's item type to the layout inflated for it. The numbers
        // here must match the case labels in convert.
        addItemType(1, R.layout.item_chapter_node_first);
        addItemType(2, R.layout.item_chapter_node_second);
        addItemType(3, R.layout.item_chapter_node_third);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterTreeNode item) {
        switch (helper.getItemViewType()) {
            case 1:
                // On first-level rows the divider is hidden only when expandState equals spanSize
                // - 1. For example, spanSize 4 and expandState 3 hides it, while expandState 2
                // shows it. Both outcomes are set explicitly so a recycled row never keeps the
                // previous item's visibility.
                if (item.expandState == (item.spanSize - 1)) {
                    helper.getView(R.id.viewLine).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tvFirstLevelName, item.chapterEntity.content);
                return;
            case 2:
                // The divider is hidden only when this row's adapter position is the last index of
                // getData().
                if (helper.getAdapterPosition() == getData().size() - 1) {
                    helper.getView(R.id.viewLineTwo).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.viewLineTwo).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tvTwoLevelName, item.chapterEntity.content);
                return;
            case 3:
                // Third-level rows always show their divider, with no last-row check like the one
                // for second-level rows.
                helper.getView(R.id.viewLineTwo).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvTwoLevelName, item.chapterEntity.content);
                return;
        }
    }
}
