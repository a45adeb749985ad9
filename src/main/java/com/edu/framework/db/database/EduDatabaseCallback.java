/*
 * Room lifecycle hooks. Both creating the database and recreating it after a destructive migration
 * run the same asset script to set up tables; opening the database only logs.
 */
package com.edu.framework.db.database;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.edu.framework.util.LogUtils;

public class EduDatabaseCallback extends RoomDatabase.Callback {

	/**
	 * 创建数据库后调用，执行建表脚本
	 */
	@Override
	public void onCreate(final SupportSQLiteDatabase db) {
		super.onCreate(db);
		LogUtils.logDebug("room db:onCreate...初始化建表，预置数据等可以在此进行");
		// The runner does its work inside its constructor, so creating it is enough, and no
		// reference is kept.
		new SqlScriptRunner(db, "v15_16.sql");
	}

	/**
	 * 破坏性迁移后调用，重新执行建表脚本
	 */
	@Override
	public void onDestructiveMigration(final SupportSQLiteDatabase db) {
		super.onDestructiveMigration(db);
		LogUtils.logDebug("room db:onDestructiveMigration...");
		new SqlScriptRunner(db, "v15_16.sql");
	}

	/**
	 * 数据库打开时调用
	 */
	@Override
	public void onOpen(SupportSQLiteDatabase db) {
		super.onOpen(db);
		LogUtils.logDebug("room db:onOpen...");
	}

}
