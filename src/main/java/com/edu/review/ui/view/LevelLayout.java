/*
 * Stacks the level list and the fog view from one inflated layout and wires them together. It
 * registers itself as the list's lock listener and passes each lock offset, scroll position and
 * touch event on to the fog. Pause, resume and release from the host are forwarded to the fog, and
 * release also frees the list's map bitmap. setData loads the adapter, recomputes the lock state,
 * and when the current course has a rush level book, smoothly scrolls to the first locked level.
 */
package com.edu.review.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.edu.framework.db.data.level.SubjectLevelData;
import com.edu.framework.user2.ReviewCache;
import com.edu.review.R;
import com.edu.review.data.local.SubjectLevelRepository;
import com.edu.review.ui.subjectlevel.SubjectLevelAdapter;

import java.util.List;

/**
 * 自定义层级 Layout 布局
 */
public class LevelLayout extends ConstraintLayout implements LevelRecyclerView.OnLockLevelListener {
    private LevelFogView fogView;
    private LevelRecyclerView recyclerView;
    private SubjectLevelAdapter adapter;

    public LevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the children here, so the findViewById calls in
        // initViews can resolve them.
        View.inflate(getContext(), R.layout.custom_level_layout, this);
        initViews();
    }

    private void initViews() {
        fogView = (LevelFogView) findViewById(R.id.cloudView);
        recyclerView = (LevelRecyclerView) findViewById(R.id.recyclerView);
        adapter = new SubjectLevelAdapter();
        adapter.setNewData(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLockLevelListener(this);
    }

    public void release() {
        recyclerView.releaseBitmap();
        fogView.release();
    }

    /**
     * Passes the lock level's top offset and the scroll position on to the fog view
     */
    @Override
    public void onLockOffsetChanged(int lockTop, int scrollY) {
        fogView.updateScroll(lockTop, scrollY);
    }

    @Override
    public void onTouch(MotionEvent event) {
        fogView.handleTouch(event);
    }

    public void onPause() {
        fogView.pause();
    }

    public void onResume() {
        fogView.resume();
    }

    public void setData(List<SubjectLevelData> data) {
        adapter.setData(data);
        // The lock state is read from adapter items, so it has to be recomputed after the new data
        // is set.
        recyclerView.refreshLockState();
        if (SubjectLevelRepository.INSTANCE.hasRushLevelBook(ReviewCache.getInstance().getCourseId())) {
            int position = recyclerView.getScrollTargetPosition();
            // Targets 0 and 1 are not scrolled to. When nothing is locked, the target is the last
            // index, so five unlocked items scroll to position 4.
            if (position > 1) {
                recyclerView.smoothScrollToPosition(position);
            }
        }
    }

    public void setOnLevelClickListener(SubjectLevelAdapter.OnLevelClickListener l) {
        adapter.setOnLevelClickListener(l);
    }
}
