package com.edu.billflow.config;

/**
 * 存放数据库配置信息
 */
public class DbConfig {
    /** 数据库名称 */
    public static String databaseName = "JiJianKuKe.db";
}
