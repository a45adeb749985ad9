package element.blank;

import android.content.Context;

import app.bill.canvas.BillCanvasView;
import subject.bill.blank.BaseBlankView;

import com.edu.framework.db.entity.subject.bill.TemplateElementEntity;
import com.edu.libsubject.core.impl.bill.data.BlankData;

/**
 * Uses the base drawing unchanged: a single ellipsized line aligned by element.align.
 */
public class PlainBlankView extends BaseBlankView {

    public PlainBlankView(BillCanvasView host, Context context, float scale, TemplateElementEntity element, BlankData blankData) {
        super(host, context, scale, element, blankData);
    }
}
