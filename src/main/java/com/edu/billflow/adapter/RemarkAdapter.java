/*
 * Shows the remark questions of a bill in a RecyclerView with rows built in code. Each row has a
 * title and a RadioGroup placed below it. Binding stores the remark id in the title's tag and each
 * option's TaskRemarkItemDto in its button's tag, so the chosen answers can later be read back
 * from the views alone.
 */
package com.edu.billflow.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.billflow.provider.servlet.task.TaskRemarkDto;
import com.edu.billflow.provider.servlet.task.TaskRemarkItemDto;

import java.util.List;

/**
 * The remark questions of a bill: per remark a row holding its title (tagged with the remark id)
 * and a group of options (each tagged with its TaskRemarkItemDto), as RemarkHelper reads them.
 */
public class RemarkAdapter extends RecyclerView.Adapter<RemarkAdapter.RemarkHolder> {
    private final Context context;
    /**
     * Held by reference and never null-checked, so it must not be null when getItemCount runs.
     */
    private final List<TaskRemarkDto> remarks;

    public RemarkAdapter(Context context, List<TaskRemarkDto> remarks) {
        this.context = context;
        this.remarks = remarks;
    }

    @NonNull
    @Override
    public RemarkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RelativeLayout row = new RelativeLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        // The title gets a fixed id so the RadioGroup can be laid out BELOW it. Each row is its
        // own RelativeLayout, so the id only has to be unique within one row.
        title.setId(android.R.id.title);
        row.addView(title);
        RadioGroup options = new RadioGroup(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, android.R.id.title);
        row.addView(options, lp);
        return new RemarkHolder(row, title, options);
    }

    @Override
    public void onBindViewHolder(@NonNull RemarkHolder holder, int position) {
        TaskRemarkDto remark = remarks.get(position);
        holder.title.setText(remark.getTitle());
        // Readers take the remark id back from this tag, not from the adapter's list.
        holder.title.setTag(remark.getRemarkId());
        // Holders are recycled, so the old options must be cleared first. Without this, a reused
        // row would show the previous remark's options plus the new ones.
        holder.options.removeAllViews();
        // A remark with no item list shows its title with an empty group.
        if (remark.getItemList() != null) {
            for (TaskRemarkItemDto item : remark.getItemList()) {
                RadioButton option = new RadioButton(context);
                option.setText(item.getContent());
                // The whole item object is the tag, so a checked button leads straight to its
                // TaskRemarkItemDto.
                option.setTag(item);
                // Buttons are added without ids, so RadioGroup's own checked-id tracking cannot
                // tell them apart and readers should use the tags.
                holder.options.addView(option);
            }
        }
    }

    @Override
    public int getItemCount() {
        return remarks.size();
    }

    static class RemarkHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final RadioGroup options;

        RemarkHolder(RelativeLayout row, TextView title, RadioGroup options) {
            super(row);
            this.title = title;
            this.options = options;
        }
    }
}
