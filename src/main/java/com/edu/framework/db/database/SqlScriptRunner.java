/*
 * Runs SQL script files from the app's assets line by line against a database, starting as soon as
 * it is constructed. Each non-blank line not starting with # is one statement. A foreign_keys=OFF
 * line runs outside any transaction; any other line first opens a transaction if none is active. A
 * file that cannot be read is logged, and the next file is tried.
 */
package com.edu.framework.db.database;

import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.edu.framework.app.AppContext;
import com.edu.framework.util.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SqlScriptRunner {

	private String[]		scripts;
	private SupportSQLiteDatabase database;

	public SqlScriptRunner(
			SupportSQLiteDatabase database,
			final String... scripts) {
		this.database = database;
		this.scripts = scripts;

		// All the work happens here, so callers only need to construct the object.
		execute();
	}

	private void execute() {
		// A null or empty script list does nothing.
		if (scripts == null || scripts.length <= 0)
			return;

		for (String script : scripts) {
			LogUtils.logDebugWithTag(
					"SqlExecutor",
					"=====开始执行sql文件:" + script + "=====");

			BufferedReader reader = null;
			InputStream in = null;
			try {
				in = AppContext.getContext().getAssets().open("db/" + script);

				reader = new BufferedReader(new InputStreamReader(in));

				// Each readLine result is treated as one whole statement, so a statement must fit
				// on a single line.
				while (reader.ready()) {
					String currentCommand = reader.readLine();
					// 跳过空行和以#开头的注释行
					if (!TextUtils.isEmpty(currentCommand)
							&& !TextUtils.isEmpty(currentCommand.trim())
							&& !currentCommand.startsWith("#")) {

						LogUtils.logDebugWithTag(
								"SqlExecutor",
								"执行:" + currentCommand);

						// If the database is closed, the line is logged and skipped, and reading
						// continues with the next line.
						if (database.isOpen()) {
							if (currentCommand.contains("foreign_keys=OFF")) {
								database.execSQL(currentCommand);
								LogUtils.logDebugWithTag(
										"SqlExecutor",
										"关闭约束============");
							} else {
								if (!database.inTransaction()) {
									database.execSQL("BEGIN TRANSACTION");
									LogUtils.logDebugWithTag(
											"SqlExecutor",
											"开启事务============");
								}
								database.execSQL(currentCommand);
								LogUtils.logDebugWithTag(
										"SqlExecutor",
										"=====sql执行成功:" + script + "=====");
							}
						} else {
							LogUtils.logDebugWithTag(
									"SqlExecutor",
									"数据库没打开=====sql执行失败:" + script + "=====");
						}
					}
				}
			} catch (final IOException e) {
				LogUtils.logException(e);
			} finally {
				try {
					if (reader != null) {
						reader.close();
					}

					if (in != null) {
						in.close();
					}
				} catch (final IOException e2) {
					LogUtils.logException(e2);
				}
			}
		}
	}
}
