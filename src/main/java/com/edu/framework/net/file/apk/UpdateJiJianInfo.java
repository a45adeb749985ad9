/*
 * Serializable holder that Fastjson fills from the update reply's data: download URL, version
 * string and mandatory-update flag.
 */
package com.edu.framework.net.file.apk;

import java.io.Serializable;

/**
 * APK更新实体类
 */
public class UpdateJiJianInfo implements Serializable {
	
	/**
	 * Kept as a String; only the exact value "1" makes UpgradeDialog enforce the update.
	 */
	private String mandatoryUpdate;  //1：强制更新
	private String url; //下载地址
	private String version; //版本号

	/**
	 * 是否强制更新
	 */
	public String getMandatoryUpdate() {
		return mandatoryUpdate;
	}

	public void setMandatoryUpdate(String mandatoryUpdate) {
		this.mandatoryUpdate = mandatoryUpdate;
	}
	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
}
