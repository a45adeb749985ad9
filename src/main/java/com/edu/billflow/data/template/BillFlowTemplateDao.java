/*
 * Loads one template on a database the caller supplies, in two queries. It first reads the
 * TB_BILL_TEMPLATE row. Only if that row exists does it read the template's TB_TEMPLATE_ELEMENT
 * rows in ID order, turn each into a FlowBlankInfo and set the list on the template. The instance
 * holds no state between calls.
 */
package com.edu.billflow.data.template;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.edu.billflow.view.bill.element.info.BaseElementInfo;
import com.edu.billflow.view.element.info.FlowBlankInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads one bill template (TB_BILL_TEMPLATE) with its blanks (TB_TEMPLATE_ELEMENT) for the
 * bill-flow canvas.
 */
public class BillFlowTemplateDao {

    private static BillFlowTemplateDao instance;

    /**
     * Lazily created and not synchronized, and the Context is not used.
     */
    public static BillFlowTemplateDao getInstance(Context context) {
        if (instance == null) {
            instance = new BillFlowTemplateDao();
        }
        return instance;
    }

    /** The template with this id, or null when there is none. */
    public BillFlowTemplateData getBillTemplate(int templateId, SQLiteDatabase db) {
        // Both queries filter on the template id, so this one argument array serves both.
        String[] args = {String.valueOf(templateId)};
        BillFlowTemplateData template = null;
        try (Cursor cursor = db.rawQuery("SELECT * FROM TB_BILL_TEMPLATE WHERE ID=?", args)) {
            // Only the first matching row is read, and the id comes from the argument rather than
            // the cursor.
            if (cursor.moveToFirst()) {
                template = new BillFlowTemplateData();
                template.setId(templateId);
                template.setFlag(cursor.getString(cursor.getColumnIndex("FLAG")));
                template.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                template.setBitmap(cursor.getString(cursor.getColumnIndex("BITMAP")));
            }
        }
        // With no template row the element query is skipped, so the caller gets null rather than a
        // template without elements.
        if (template == null) {
            return null;
        }
        // A template with no element rows still gets an empty list, never null.
        List<BaseElementInfo> elements = new ArrayList<>();
        // Ordering by ID keeps the blanks in ascending id order on every load.
        try (Cursor cursor = db.rawQuery("SELECT * FROM TB_TEMPLATE_ELEMENT WHERE TEMPLATE_ID=? ORDER BY ID", args)) {
            while (cursor.moveToNext()) {
                FlowBlankInfo blank = new FlowBlankInfo(cursor.getInt(cursor.getColumnIndex("ID")),
                        cursor.getInt(cursor.getColumnIndex("PAGE")), cursor.getInt(cursor.getColumnIndex("X")),
                        cursor.getInt(cursor.getColumnIndex("Y")), cursor.getInt(cursor.getColumnIndex("TYPE")));
                blank.setFlag(cursor.getString(cursor.getColumnIndex("FLAG")));
                blank.setWidth(cursor.getInt(cursor.getColumnIndex("WIDTH")));
                blank.setHeight(cursor.getInt(cursor.getColumnIndex("HEIGHT")));
                // The score is read as a float, while the other numeric columns are read as ints.
                blank.setScore(cursor.getFloat(cursor.getColumnIndex("SCORE")));
                blank.setTextSize(cursor.getInt(cursor.getColumnIndex("TEXT_SIZE")));
                blank.setRole(cursor.getInt(cursor.getColumnIndex("ROLE")));
                blank.setRemark(cursor.getString(cursor.getColumnIndex("REMARK")));
                elements.add(blank);
            }
        }
        template.setElementDatas(elements);
        return template;
    }
}
