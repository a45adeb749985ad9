package com.edu.framework.data;

import android.content.Context;

/**
 * DAO base whose rows are BaseData.
 */
public abstract class BaseDao extends BaseDataDao<BaseData> {
    protected BaseDao(Context context, String dbName) {
        super(context, dbName);
    }
}
