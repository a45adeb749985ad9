/*
 * Copies the id, name, flag, bitmap and element list of a loaded bill-flow template into a new
 * BillTemplateData.
 */
package com.edu.billflow.data.template;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Builds the template of a single-bill subject from the template tables.
 */
public class BillTemplateFactory {
    public static BillTemplateData createTemplate(SQLiteDatabase db, int templateId, Context context) {
        BillFlowTemplateData flowTemplate = BillFlowTemplateDao.getInstance(context).getBillTemplate(templateId, db);
        // A missing template id gives null, so callers must check for it.
        if (flowTemplate == null) {
            return null;
        }
        BillTemplateData template = new BillTemplateData();
        template.setId(flowTemplate.getId());
        template.setName(flowTemplate.getName());
        template.setFlag(flowTemplate.getFlag());
        template.setBitmap(flowTemplate.getBitmap());
        template.setElementDatas(flowTemplate.getElementDatas());
        return template;
    }
}
