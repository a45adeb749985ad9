/*
 * Asks for a switch to another input method by sending a broadcast, but only after checking that
 * the named package appears among the installed input methods.
 */
package com.edu.framework.app;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * 切换输入法工具
 */
public class InputMethodHelper {
	private Context context;
	private static InputMethodHelper instance;
	
	private InputMethodHelper(Context context) {
		// Storing the application context means the static instance keeps no Activity alive.
		this.context = context.getApplicationContext();
	}
	
	/**
	 * Only the first caller's application context is kept; contexts passed on later calls are ignored.
	 */
	public static InputMethodHelper getInstance(Context context) {
		if (instance == null) {
			instance = new InputMethodHelper(context);
		}
		return instance;
	}
	
	/**
	 * Returns true only when the package was found and the broadcast was sent; false means no
	 * broadcast went out.
	 */
	public boolean switchIme(String imePackage) {
		boolean imeInstalled = isImeInstalled(imePackage);
		if (imeInstalled) {
			Intent intent = new Intent("com.edu.changeIME.applyIme");
			intent.putExtra("com.edu.changeIME", imePackage);
			context.sendBroadcast(intent);
		}
		return imeInstalled;
	}
	
	private boolean isImeInstalled(String imePackage) {
		InputMethodManager imeManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		List<InputMethodInfo> methodList = imeManager.getInputMethodList();
		for (int i = 0; i < methodList.size(); i++) {
			// Package names are compared exactly, so case must match.
			if (methodList.get(i).getPackageName().equals(imePackage)) {
				return true;
			}
		}
		return false;
	}
}
