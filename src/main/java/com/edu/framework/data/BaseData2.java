package com.edu.framework.data;

import android.content.Context;

/**
 * DAO base whose rows are BaseData, used by the writers of the bill-flow tables.
 */
public abstract class BaseData2 extends BaseDataDao<BaseData> {
    protected BaseData2(Context context, String dbName) {
        super(context, dbName);
    }
}
