package com.edu.libsubject.content.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.edu.framework.db.data.subject.SubjectData;

import java.util.List;

/**
 * Base dialog for question dialogs that keeps the context and a DialogListener for subclasses. Its
 * constructor makes the window titleless, fullscreen and transparent before any subclass sets
 * content. Subclasses fill and show it through showData.
 */
public abstract class SubjectDialog extends Dialog {
    protected Context context;
    protected DialogListener fragment;

    public SubjectDialog(Context context, DialogListener fragment) {
        super(context);
        this.context = context;
        this.fragment = fragment;
        setupWindow();
    }

    private void setupWindow() {
        // Called from the constructor so the request comes before any subclass calls
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public abstract void showData(int position, List<SubjectData> data);

    /**
     * Callbacks for the answer card's redo, submit and card-pick actions; onPick receives the
     * adapter position of the card.
     */
    public interface DialogListener {

        void onRedo();

        void onSubmit();

        void onPick(int position);
    }

}
