/*
 * Stacks three resource-group views vertically, titled 微课视频, 知识点总结 and H5游戏, each given its icon,
 * title, a starting count of 0 and its line state at construction. The first and third groups are
 * AcStudyContentView and the middle one is AcKnowledgePointView. The public methods pass data,
 * counts, done flags and refresh requests straight to the matching group: the First methods to the
 * video group, Second to the summary group, Third to the game group.
 */
package com.edu.accountant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.edu.accountant.AccountantDrawables;
import com.edu.accountant.AccountantIds;
import com.edu.accountant.AccountantLayouts;
import com.edu.framework.db.entity.accountant.AccountantResourceEntity;

import java.util.List;

/**
 * 知识点视图
 */
public class AcKnowledgeView extends LinearLayout {
    private Context context;
    /**
     * 微课视频内容视图
     */
    private AcStudyContentView videoView;

    /**
     * 知识点视图
     */
    private AcKnowledgePointView pointView;
    /**
     * 游戏内容视图
     */
    private AcStudyContentView gameView;

    public AcKnowledgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // Orientation is set before inflating, so the three groups stack top to bottom in their
        // layout order.
        setOrientation(VERTICAL);
        View.inflate(this.context, AccountantLayouts.layout_ac_knowledge, this);
        videoView = findViewById(AccountantIds.avFirst);
        // The outer two groups show their line while the middle one hides it; counts start at 0
        // until the set...Count methods run.
        videoView.setLineVisible(true);//展示下划线
        videoView.setResCount(0);//设置微课个数
        videoView.setTypeImage(this.context.getResources().getDrawable(AccountantDrawables.ic_video));
        videoView.setTypeName("微课视频");

        pointView = findViewById(AccountantIds.avSecond);
        pointView.setLineVisible(false);
        pointView.setResCount(0);//设置个数
        pointView.setTypeImage(this.context.getResources().getDrawable(AccountantDrawables.ic_doc));
        pointView.setTypeName("知识点总结");


        gameView = findViewById(AccountantIds.avThird);
        gameView.setLineVisible(true);//展示下划线
        gameView.setResCount(0);//设置个数
        gameView.setTypeImage(this.context.getResources().getDrawable(AccountantDrawables.ic_game));
        gameView.setTypeName("H5游戏");
    }

    /**
     * 刷新视频列表
     */
    public void refreshVideoView() {
        videoView.refreshList();
    }

    /**
     * 刷新知识点
     */
    public void refreshPointView() {
        // The middle group refreshes through refreshAdapter and the other two through refreshList,
        // since they are different view types.
        pointView.refreshAdapter();
    }

    /**
     * 刷新游戏列表
     */
    public void refreshGameView() {
        gameView.refreshList();
    }

    /**
     * 视频设置接口
     */
    public void setFirstAdapter(List<AccountantResourceEntity> entities) {
        // Only the items are passed; the header count is set apart through setFirstCount.
        videoView.setAdapterEntity(entities);
    }

    public void setFirstComplete(boolean isFinish) {
        videoView.setDoneVisible(isFinish);
    }

    public void setFirstCount(int resCount) {
        videoView.setResCount(resCount);
    }

    /**
     * 知识点总结
     */
    public void setSecondAdapter(List<AccountantResourceEntity> entities) {
        pointView.setAdapterEntity(entities);
    }

    public void setSecondComplete(boolean isFinish) {
        pointView.setDoneVisible(isFinish);
    }

    public void setSecondCount(int resCount) {
        pointView.setResCount(resCount);
    }

    /**
     * 游戏列表
     */
    public void setThirdAdapter(List<AccountantResourceEntity> entities) {
        gameView.setAdapterEntity(entities);
    }

    public void setThirdComplete(boolean isFinish) {
        gameView.setDoneVisible(isFinish);
    }

    public void setThirdCount(int resCount) {
        gameView.setResCount(resCount);
    }

}
