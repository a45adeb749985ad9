/*
 * Shows each QuestionData as an item that fills the RecyclerView, in one of three forms: an image
 * loaded by Glide into a zoomable PhotoView, a lone sub-question, or a main stem above a
 * sub-question. setData swaps in the whole list and rebinds every item. Binding picks the form for
 * each position by checking isPic first and then whether content is null.
 */
package com.edu.libsubject.core.view.question;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text.NewlineUnescaper;
import app.ui.dimen.AppLayout;
import app.ui.dimen.ViewIds;

import com.edu.framework.image.GlideImageLoader;
import com.edu.libsubject.core.view.data.QuestionData;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    /**
     * Replaced by reference in setData and null until then; getItemCount reports a null list as
     * zero items.
     */
    private List<QuestionData> questions;

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {

        // Every branch sets the visibility of both the image view and the text block, because a
        // recycled holder keeps whatever the last bound position left visible.
        if (questions.get(position).isPic()) {

            holder.mainLayout.setVisibility(View.GONE);
            holder.photoView.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImage(questions.get(position).getContent(), holder.photoView);
        } else {
            // With no main stem, the main block is reused for the sub-question and the sub block
            // is hidden. Titles are one-based, so index 0 shows 子题1.
            if (questions.get(position).getContent() == null) {

                holder.photoView.setVisibility(View.GONE);
                holder.mainLayout.setVisibility(View.VISIBLE);

                holder.subLayout.setVisibility(View.GONE);
                holder.mainTitle.setText("子题" + (questions.get(position).getIndex() + 1));
                holder.mainQuestion.setText(NewlineUnescaper.unescapeNewlines(questions.get(position).getSubContent()));
            } else {

                holder.photoView.setVisibility(View.GONE);
                holder.mainLayout.setVisibility(View.VISIBLE);
                holder.subLayout.setVisibility(View.VISIBLE);

                // A stem with a sub-question fills both blocks. The sub block carries the same
                // one-based title rule.
                holder.mainTitle.setText("主题干");
                holder.mainQuestion.setText(NewlineUnescaper.unescapeNewlines(questions.get(position).getContent()));

                holder.subTitle.setText("子题" + (questions.get(position).getIndex() + 1));
                holder.subQuestion.setText(NewlineUnescaper.unescapeNewlines(questions.get(position).getSubContent()));
            }
        }
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The item is inflated without a parent and then given MATCH_PARENT params in code, so
        // each item asks for the RecyclerView's full width and height.
        View view = LayoutInflater.from(parent.getContext()).inflate(AppLayout.layout_question, null, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new QuestionViewHolder(view);
    }

    @Override
    public int getItemCount() {

        return questions == null ? 0 : questions.size();
    }

    public void setData(List<QuestionData> data) {

        questions = data;
        // The list is replaced as a whole with no diff, so every visible item is rebound.
        notifyDataSetChanged();
    }

    /**
     * Looks up the seven child views once per inflated item, so binding only sets text, images and
     * visibility.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        public final PhotoView photoView;

        public final View mainLayout;
        public final TextView mainTitle;
        public final TextView mainQuestion;

        public final View subLayout;
        public final TextView subTitle;
        public final TextView subQuestion;

        public QuestionViewHolder(View itemView) {
            super(itemView);

            photoView = itemView.findViewById(ViewIds.ivPic);
            mainLayout = itemView.findViewById(ViewIds.mainLayout);
            mainTitle = itemView.findViewById(ViewIds.tvMainTitle);
            mainQuestion = itemView.findViewById(ViewIds.tvMainQuestion);
            subLayout = itemView.findViewById(ViewIds.subLayout);
            subTitle = itemView.findViewById(ViewIds.tvSubTitle);
            subQuestion = itemView.findViewById(ViewIds.tvSubQuestion);
        }
    }
}
