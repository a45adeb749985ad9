package com.edu.billflow.data.dao;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.edu.billflow.config.DbConfig;
import com.edu.billflow.data.template.BillTemplateData;
import com.edu.billflow.view.bill.element.info.SignInfo;
import com.edu.billflow.view.bill.element.info.StrokeInfo;
import com.edu.billflow.view.bill.view.BillImageView;
import com.edu.framework.data.BaseDao;

import java.util.List;

/**
 * The bill templates of TB_BILL_TEMPLATE, found by their flag (the bill id such as "0003"), and
 * the stamps and strokes that a bill body stores as JSON lists.
 */
public class BillTemplateDao extends BaseDao {

    private static BillTemplateDao instance;

    private BillTemplateDao(Context context) {
        super(context, DbConfig.databaseName);
    }

    public static BillTemplateDao getInstance(Context context) {
        if (instance == null) {
            instance = new BillTemplateDao(context);
        }
        return instance;
    }

    @Override
    public void setTableName() {
        TABLE_NAME = "TB_BILL_TEMPLATE";
    }

    @Override
    public BillTemplateData parseCursor(Cursor cursor) {
        BillTemplateData data = new BillTemplateData();
        data.setId(cursor.getInt(cursor.getColumnIndex(ID)));
        data.setFlag(cursor.getString(cursor.getColumnIndex("FLAG")));
        data.setName(cursor.getString(cursor.getColumnIndex("NAME")));
        data.setBitmap(cursor.getString(cursor.getColumnIndex("BITMAP")));
        return data;
    }

    /** The template of this bill id, or an empty one (id 0, no name) when there is none. */
    public BillTemplateData getBillTemplateNameByFlag(String flag) {
        Cursor cursor = null;
        try {
            cursor = mDb.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE FLAG=?", new String[]{flag});
            if (!cursor.moveToFirst()) {
                return new BillTemplateData();
            }
            // The flow's bills are read here as its group task is saved, before the board shows:
            // their pictures are fetched then, so that each bill has its size when it is laid out.
            BillTemplateData template = parseCursor(cursor);
            BillImageView.prefetch(template.getBitmap());
            return template;
        } finally {
            closeCursor(cursor);
        }
    }

    public int getBillTemplateIdByFlag(String flag) {
        return getBillTemplateNameByFlag(flag).getId();
    }

    public List<SignInfo> loadSigns(String signs) {
        return TextUtils.isEmpty(signs) ? null : JSON.parseArray(signs, SignInfo.class);
    }

    public List<StrokeInfo> loadStrokes(String strokes) {
        return TextUtils.isEmpty(strokes) ? null : JSON.parseArray(strokes, StrokeInfo.class);
    }
}
