package com.edu.framework.accountant.dao;

/**
 * 可清除全部数据的数据访问对象基类
 */
public abstract class ClearableDao {
    /**
     * 清除表中的所有数据
     */
    public abstract void clearAll();
}
