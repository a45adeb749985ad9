/*
 * Replaces the process-wide uncaught-exception handler once init has run. On a crash it shows a
 * toast, collects the app name and version into the shared infos map, and writes the stack-trace
 * chain to a crash log file. It then passes that log to the upload manager, sleeps three seconds
 * and exits the app. collectPackageInfo must fill infos before reportCrash reads it, which is why
 * handleException calls them in that order.
 */
package com.edu.framework.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.edu.framework.upload.sync.UploadManager;
import com.edu.framework.util.AppUtil;
import com.edu.framework.util.LogUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 重写系统的异常处理类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * The instance is created eagerly, so getInstance never returns null.
	 */
	private static CrashHandler instance = new CrashHandler();
	private Context context;
	// 用来存储crash信息
	private LinkedHashMap<String, String> infos = new LinkedHashMap<String, String>();

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		// Keeps the handler that was installed before this one so a crash it declines can still be
		// forwarded.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// 将本异常处理类注册为默认异常处理
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false only for a null throwable, so the previous handler runs
		// only in that case; any real crash takes the exit branch.
		if (!handleException(ex) && defaultHandler != null) {
			// 若未处理该异常，则交给系统默认系统处理
			defaultHandler.uncaughtException(thread, ex);
		} else {
			// 退出
			try {
				// The three-second pause lets the toast thread display its message before the
				// process exits.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				Log.e("CrashHandler", "error : ", e);
			}
			AppUtil.exitApp(context);
		}

	}

	private boolean handleException(final Throwable ex) {
		if (ex == null) {
			return false;
		}

		// 处理一个toast
		new Thread() {
			@Override
			public void run() {
				// A thread without a Looper cannot show a Toast, so one is prepared here, and loop
				// keeps the thread alive while the toast is on screen.
				Looper.prepare();
				Toast.makeText(context, "很抱歉,程序出现异常,即将退出,请与管理员联系！",
						Toast.LENGTH_LONG).show();
				Looper.loop();
			}
		}.start();

		// 收集应用包信息
		collectPackageInfo(context);

		// 写入log
		reportCrash(ex);

		return true;
	}

	private void reportCrash(final Throwable ex) {
		// 保存日志文件
		StringBuffer errorBuf = new StringBuffer();
		// 先提交已收集的参数
		for (Map.Entry<String, String> entry : infos.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			errorBuf.append(key + "=" + value + "\n");
		}

		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// 循环着把所有的异常信息写入writer中
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		// 将CrashHandler的uncaughtException()方法中的ex异常信息转换为字符串
		String result = writer.toString();// 异常信息
		errorBuf.append(result);

		LogUtils.getInstance().logErrorToFile("crash", errorBuf.toString());		

		// If package info was not collected, "versionCode" is absent and parseInt throws, which
		// the catch logs, so the upload is skipped while the file log above has already been
		// written.
		try {
			UploadManager.getInstance().saveErrorLogAndUpload(
					infos.get("name"),
					infos.get("versionName"),
					Integer.parseInt(infos.get("versionCode")),
					errorBuf.toString());
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 收集应用包信息
	 */
	public void collectPackageInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing version name is stored as the text "null" so the map never holds a
				// null value.
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				String name = (String) pm.getApplicationLabel(context.getApplicationInfo());
				infos.put("name", name);
				infos.put("versionName", versionName);
				infos.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("CrashHandler", "an error occured when collect package info", e);
		}

	}

}
