/*
 * Checks a server for a newer APK and drives the upgrade from dialog to installer. checkUpdate
 * builds the URL from the cached server address plus the current version code and sends an
 * asynchronous OkHttp request. It reads a JSON envelope of code and data, and on code 1 with a
 * non-empty version it shows an UpgradeDialog on the UI thread. showUpdateDialog wires that dialog
 * to an UpgradeActionListener, whose download callback later calls installApk. installApk checks
 * the unknown-sources permission on Android O and above, then opens the system package installer.
 */
package com.edu.framework.net.file.apk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.edu.framework.app.AppContext;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.util.AppCodeUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * APK版本更新检测
 */
public class ApkUpgradeManager {

	/**
	 * When toastHint is true, the user gets a toast for "no new version" and for parse errors; a
	 * failed connection is only logged either way.
	 */
	public void checkUpdate(Activity activity, boolean toastHint) {
        String url = BaseCache.create().getIpAddress() + "/v3xbox/app/update/apk?code=" + AppCodeUtil.getVersionCode(activity); //生成请求地址
		// If the cached address lacks a scheme (for example it is empty), the check ends here
		// silently, even when toastHint is true.
		if(!url.startsWith("http")) return;

		//创建任务
		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
		//设置超时
		clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
		clientBuilder.writeTimeout(10L, TimeUnit.SECONDS);
		clientBuilder.readTimeout(20L, TimeUnit.SECONDS);
		OkHttpClient client = clientBuilder.build();

		//构造body数据
		List<AppVerisonInfo> list = collectApkInfo();
		// The list holds one entry for this app, or none if the package lookup failed, and is
		// serialized as a JSON array.
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(list));

		//请求的参数
		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url(url);
		requestBuilder.get();

		// enqueue delivers the callback on an OkHttp background thread, which is why every UI
		// action below goes through runOnUiThread.
		client.newCall(requestBuilder.build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				LogUtils.logDebugWithTag("ApkUpgradeManager", "连接失败");
			}

			@Override
			public void onResponse(Call call, Response response) {
				// Any bad reply ends in the catch below. A non-JSON body makes parsing throw, and
				// a missing code field unboxes a null Integer into int and throws.
				try {
					String body = response.body().string();
					JSONObject result = JSON.parseObject(body);
					int code = result.getInteger("code");
					String data = result.getString("data");
					// For example,
					// {"code":1,"data":{"version":"2.0","url":"…","mandatoryUpdate":"1"}} shows
					// the dialog, and getString returns the nested object as JSON text for the
					// second parse. A reply with code 0 counts as no update.
					if (code == 1) {
						Log.d("ApkUpgradeManager", "检测到新版本..." + data);
						UpdateJiJianInfo info = JSON.parseObject(data, UpdateJiJianInfo.class);
						// A reply with code 1 but an empty or missing version is treated as no
						// update rather than shown.
						if (info != null && !TextUtils.isEmpty(info.getVersion())) {
							activity.runOnUiThread(() -> showUpdate(activity, info));
						} else {
						    if(toastHint) activity.runOnUiThread(()-> ToastUtil.showLongToast("暂无新版本"));
						}
					} else {
						LogUtils.logDebugWithTag("ApkUpgradeManager", "当前没有新版本:" + data);
                        if(toastHint) activity.runOnUiThread(()-> ToastUtil.showLongToast("暂无新版本"));
					}
				} catch (Exception e) {
					LogUtils.logErrorWithTag("ApkUpgradeManager", "检查新版本错误:" + e.getMessage());
					if(toastHint) activity.runOnUiThread(()-> ToastUtil.showLongToast("检查新版本错误"));
				}

			}
		});
	}

	private void showUpdate(Activity activity, UpdateJiJianInfo info) {
		showUpdateDialog(activity, info); //更新apk
	}

	/**
	 * Each call creates a fresh dialog and listener. The listener holds the manager, info, dialog
	 * and activity so the download callback can reach all of them.
	 */
	private void showUpdateDialog(Activity activity, UpdateJiJianInfo info) {
		UpgradeDialog dialog = new UpgradeDialog(activity, info);
		UpgradeActionListener listener = new UpgradeActionListener(this, info, dialog, activity);
		dialog.setListener(listener); //设置监听
		dialog.show();
	}

	/**
	 * 收集APP信息
	 * @return 包含APP信息的数组
	 */
	private List<AppVerisonInfo> collectApkInfo() {

		// Capacity 1 because at most one entry, for this app, is added.
		List<AppVerisonInfo> appList = new ArrayList<AppVerisonInfo>(1);
		PackageManager pm = AppContext.getContext().getPackageManager();

		AppVerisonInfo info = new AppVerisonInfo();
		try {

			PackageInfo pinfo = pm.getPackageInfo(AppContext.getContext().getPackageName(), 0);            //获取应用信息
			info.setApkName(pinfo.applicationInfo.loadLabel(pm).toString()); 					//应用名
			info.setPackageName(pinfo.packageName); 											//包名
			info.setApkVersionCode(pinfo.versionCode);											//版本代码
			info.setModel(android.os.Build.MODEL); // 手机型号
			appList.add(info);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.i("ApkUpgradeManager", "getApkInfo:" + info);
		return appList;
	}


	/**
	 * 安装apk
	 *
	 * @param activity
	 *            上下文对象
	 * @param installPath
	 *            apk的file路径
	 */
	final void installApk(Activity activity, String installPath) {
		// Defaults to true because below Android O there is no per-app install permission to
		// query.
		boolean hasInstallPermission = true;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			hasInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
			if(!hasInstallPermission ) {
				Uri packageURI = Uri.parse("package:" + activity.getApplicationContext().getPackageName());
				Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
				// Opens the settings page where the user can allow installs from this app, with
				// request code 10086.
				activity.startActivityForResult(intent, 10086);
			}
		}

		// Without permission the method stops after the toast, so installation only proceeds on a
		// later call made once permission is granted.
		if (!hasInstallPermission) {
			ToastUtil.showShortToastWithContext(activity, "请授予自更新权限");
			return;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// 在新任务中打开安装界面
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Uri contentUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(installPath));
			// 添加这一句表示对目标应用临时授权该Uri所代表的文件
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
		} else {
			// Before Android N a plain file URI can be passed to the installer directly.
			intent.setDataAndType(Uri.fromFile(new File(installPath)), "application/vnd.android.package-archive");
		}
		activity.startActivity(intent);

	}
}
