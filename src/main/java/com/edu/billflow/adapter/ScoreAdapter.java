/*
 * Fills one result row per role through BaseQuickAdapter: a head image, the role text, the user
 * score, the score and a progress bar, each taken from RoleScoreResultData.
 */
package com.edu.billflow.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.billflow.BillFlowViewIds;
import com.edu.billflow.window.result.RoleScoreResultData;

import java.util.List;

/**
 * One row per role in the results of flow 0002: picture, role, score out of the role's total.
 */
public class ScoreAdapter extends BaseQuickAdapter<RoleScoreResultData, BaseViewHolder> {
    public ScoreAdapter(int layoutResId, List<RoleScoreResultData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleScoreResultData item) {
        ((ImageView) helper.getView(BillFlowViewIds.iv_head)).setImageResource(item.getImageResId());
        helper.setText(BillFlowViewIds.tvRole, item.getRoleInfo());
        helper.setText(BillFlowViewIds.tvUscore, item.getuScore());
        helper.setText(BillFlowViewIds.tvScore, item.getScore());
        ((ProgressBar) helper.getView(BillFlowViewIds.progressBar)).setProgress(item.getScoreProgress());
    }
}
