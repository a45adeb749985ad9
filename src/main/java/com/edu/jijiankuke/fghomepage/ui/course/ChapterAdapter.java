package com.edu.jijiankuke.fghomepage.ui.course;

import android.view.View;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.model.http.bean.ChapterTreeNode;

import java.util.List;

import c.c.a.c.a.a_2;
import c.c.a.c.a.c_2;

public class ChapterAdapter extends a_2<ChapterTreeNode, c_2> {

    public ChapterAdapter(List<ChapterTreeNode> data) {
        super(data);
        p0(1, R.layout.item_chapter_node_first);
        p0(2, R.layout.item_chapter_node_second);
        p0(3, R.layout.item_chapter_node_third);
    }

    @Override
    protected void o(c_2 helper, ChapterTreeNode item) {
        // View types 2 and 3 both bind tvTwoLevelName and viewLineTwo, so their layouts must both
        // define those ids. Any other type binds nothing.
        switch (helper.getItemViewType()) {
            case 1:
                if (item.expandState == (item.spanSize - 1)) {
                    helper.e(R.id.viewLine).setVisibility(View.INVISIBLE);
                } else {
                    helper.e(R.id.viewLine).setVisibility(View.VISIBLE);
                }
                helper.o(R.id.tvFirstLevelName, item.chapterEntity.content);
                return;
            case 2:
                // The divider is hidden only when this row's adapter position is the last index of
                // v().
                if (helper.getAdapterPosition() == v().size() - 1) {
                    helper.e(R.id.viewLineTwo).setVisibility(View.INVISIBLE);
                } else {
                    helper.e(R.id.viewLineTwo).setVisibility(View.VISIBLE);
                }
                helper.o(R.id.tvTwoLevelName, item.chapterEntity.content);
                return;
            case 3:
                // Third-level rows always show the divider.
                helper.e(R.id.viewLineTwo).setVisibility(View.VISIBLE);
                helper.o(R.id.tvTwoLevelName, item.chapterEntity.content);
                return;
        }
    }
}
