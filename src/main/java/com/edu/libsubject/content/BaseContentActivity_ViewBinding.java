/*
 * Finds the thirteen views BaseContentActivity needs in the given source view and assigns them to
 * its public fields, requiring each to exist with the expected type; unbind nulls those fields and
 * clears the target so the binding cannot be used again.
 */
package com.edu.libsubject.content;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.dimen.ViewIds;

import com.edu.framework.view.clickable.EduButton;
import com.edu.framework.view.clickable.EduImageButton;

public class BaseContentActivity_ViewBinding implements Unbinder {

    /**
     * Held from construction until unbind; null afterwards marks the binding as cleared.
     */
    private BaseContentActivity target;

    public BaseContentActivity_ViewBinding(BaseContentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when a view is missing or of another
        // type, so binding fails on a layout that lacks any of these ids.
        target.viewPager = Utils.findRequiredViewAsType(source, ViewIds.viewPager, "field 'viewPager'", ViewPager2.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, ViewIds.tvTimer, "field 'tvTimer'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, ViewIds.tvTitle, "field 'tvTitle'", TextView.class);
        target.switchAnswer = Utils.findRequiredViewAsType(source, ViewIds.switchAnswer, "field 'switchAnswer'", RadioGroup.class);
        target.btnFavorite = Utils.findRequiredViewAsType(source, ViewIds.btnFavorite, "field 'btnFavorite'", EduButton.class);
        target.btnLine = Utils.findRequiredViewAsType(source, ViewIds.btnLine, "field 'btnLine'", EduButton.class);
        target.btnSign = Utils.findRequiredViewAsType(source, ViewIds.btnSign, "field 'btnSign'", EduButton.class);
        target.btnCard = Utils.findRequiredViewAsType(source, ViewIds.btnCard, "field 'btnCard'", EduButton.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, ViewIds.btnSubmit, "field 'btnSubmit'", EduButton.class);
        target.btnPre = Utils.findRequiredViewAsType(source, ViewIds.btnPre, "field 'btnPre'", EduImageButton.class);
        target.btnNext = Utils.findRequiredViewAsType(source, ViewIds.btnNext, "field 'btnNext'", EduImageButton.class);
        target.btnShortcutKey = Utils.findRequiredViewAsType(source, ViewIds.btnShortcutKey, "field 'btnShortcutKey'", EduButton.class);
        target.btnBillAnalysis = Utils.findRequiredViewAsType(source, ViewIds.btnBillAnalysis, "field 'btnBillAnalysis'", EduButton.class);
    }

    @Override
    public void unbind() {
        BaseContentActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is nulled so the activity no longer refers to its views after unbinding.
        target.viewPager = null;
        target.tvTimer = null;
        target.tvTitle = null;
        target.switchAnswer = null;
        target.btnFavorite = null;
        target.btnLine = null;
        target.btnSign = null;
        target.btnCard = null;
        target.btnSubmit = null;
        target.btnPre = null;
        target.btnNext = null;
        target.btnShortcutKey = null;
        target.btnBillAnalysis = null;
    }
}
