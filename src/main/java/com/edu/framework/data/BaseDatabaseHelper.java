/*
 * Abstract base for helpers that hold a Context, a name, an SQLiteDatabase and a table name.
 * Subclasses supply init, and the close methods release a database and a cursor, skipping any that
 * are null.
 */
package com.edu.framework.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDatabaseHelper {
	public Context context;
	protected String name;
	public SQLiteDatabase db;
	public String tableName;
	public static String idColumn="ID";
	
	protected BaseDatabaseHelper(Context context, String name){
		this.context = context;
		this.name = name;
		// init runs inside this constructor, before any subclass field initializers, so overrides
		// must not depend on those fields.
		init();
	}
	
	/**
	 *<p>方法名:closeDatabase</p>
	 *<p>参数:@param db<p>
	 *<p>返回值:void</p>
	 *<p>功能描述:关闭库</p>
	 */
	public void closeDatabase(SQLiteDatabase db){
		if(db!=null)
			db.close();
	}
	
	/**
	 *<p>方法名:closeAll</p>
	 *<p>参数:@param db
	 *<p>参数:@param cursor<p>
	 *<p>返回值:void</p>
	 *<p>功能描述:关闭相关</p>
	 */
	public void closeAll(SQLiteDatabase db,Cursor cursor){
		closeDatabase(db);
		if(cursor!=null)
			cursor.close();
	}
	
	/**
	 *<p>方法名:init</p>
	 *<p>返回值:void</p>
	 *<p>功能描述:构造时调用的初始化</p>
	 */
	public abstract void init();
}
