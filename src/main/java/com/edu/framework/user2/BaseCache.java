/*
 * Key-value settings kept in MMKV's default instance; every cache class in this package builds on
 * it. Each put or get helper writes or reads one typed value. When AppContext.isEnabled() is true,
 * the helper also logs the key and the value under the MMKV tag. Subclasses add named getters and
 * setters over fixed keys. Every instance uses the same store, so a key used in two subclasses
 * holds a single value.
 */
package com.edu.framework.user2;

import com.edu.framework.app.AppContext;
import com.edu.framework.util.LogUtils;
import com.tencent.mmkv.MMKV;

/**
 * MMKV基础类
 *
 */

public class BaseCache {
    /**
     * Static field that every constructor call reassigns, so all instances share it. The
     * getInstance methods create a new object on each call, and each object fetches the default
     * store again.
     */
    protected static MMKV mmkv;
    public static final String MMKV_TAG = "MMKV";

    protected BaseCache() {
        // MMKV must be initialized before any cache object is created.
        mmkv = MMKV.defaultMMKV();
    }

    public static BaseCache create(){
        return new BaseCache();
    }

    /**
     * Returns a fresh object, not a singleton; all such objects read the same store.
     */
    public static BaseCache getInstance() {
        return create();
    }

    public void putBoolean(String key, boolean value) {
        mmkv.encode(key, value);
        if(AppContext.isEnabled()){
            LogUtils.getInstance().logDebugWithTag(MMKV_TAG, "setBooleanValue:" + key + "," + value);
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        boolean bool = mmkv.decodeBool(key, defaultValue);
        if(AppContext.isEnabled()){
            LogUtils.getInstance().logDebugWithTag(MMKV_TAG, "getBooleanValue:" + key + "," + bool);
        }
        return bool;
    }

    public void putString(String key, String value) {
        mmkv.encode(key, value);
        if(AppContext.isEnabled()){
            LogUtils.getInstance().logDebugWithTag(MMKV_TAG, "setStringValue:" + key + "," + value);
        }
    }

    public String getString(String key) {
        // A missing key reads as the empty string. Callers that test for an unset value must
        // compare against "" and not null.
        String value = mmkv.decodeString(key, "");
        if(AppContext.isEnabled()){
            LogUtils.getInstance().logDebugWithTag(MMKV_TAG, "getStringValue:" + key + "," + value);
        }
        return value;
    }

    public void putInt(String key, int value) {
        mmkv.encode(key, value);
        if(AppContext.isEnabled()){
            LogUtils.getInstance().logDebugWithTag(MMKV_TAG, "setIntValue:" + key + "," + value);
        }
    }

    public void putLong(String key, long value) {
        mmkv.encode(key, value);
        if(AppContext.isEnabled()){
            LogUtils.getInstance().logDebugWithTag(MMKV_TAG, "setLongValue:" + key + "," + value);
        }
    }

    public int getInt(String key) {
        // A missing key reads as 0, so a stored 0 cannot be told apart from an unset value.
        int value = mmkv.decodeInt(key, 0);
        if (AppContext.isEnabled()) {
            LogUtils.getInstance().logDebugWithTag(MMKV_TAG, "getIntValue:" + key + "," + value);
        }
        return value;
    }


    public void setNetworkAvailable(boolean useable) {
        putBoolean("network-available", useable);
    }

    public String getIpAddress() {
        return getString("ipAddress");
    }

    public void setIpAddress(String ipAddress) {
        putString("ipAddress", ipAddress);
    }

    public void setServerIp(String serverIp) {
        putString("serverIp", serverIp);
    }

    public String getServerIp() {
        return getString("serverIp");
    }

    public void setNettyIpPort(String nettyIpPort) {
        putString("nettyIpPort", nettyIpPort);
    }

    public void setFileServerIpPort(String fileServerIpPort) {
        putString("fileServerIpPort", fileServerIpPort);
    }


    public String getFileServerIpPort() {
        return getString("fileServerIpPort");
    }

    public void setNettyPort(String nettyPort) {
        putString("nettyPort", nettyPort);
    }


    public String getNettyPort() {
        return getString("nettyPort");
    }

    public void setAddressType(String addressType) {
        putString("addressType", addressType);
    }

    public String getAddressType() {
        String addressType = getString("addressType");
        if (addressType == null) {
            addressType = "";
        }
        return addressType;
    }

    public boolean isNetworkAvailable() {
        // Defaults to true, so the network counts as available until setNetworkAvailable(false)
        // has been stored.
        return getBoolean("network-available", true);
    }

    public void setUserId(String userId) {
        putString("userId", userId);
    }

    public String getUserId() {
        return getString("userId");
    }

    public void setUserName(String userName) {
        putString("userName", userName);
    }

    public String getUserName() {
        return getString("userName");
    }


    // Read directly, without debug logging
    public String getToken() {
        // Returns the empty string when no token is stored. UserCache overrides this method with
        // the same read.
        return mmkv.decodeString("token", "");
    }

    public void putTimestamp(String key, long timestamp) {
        // A zero or negative timestamp is ignored and any earlier value stays. The key gets a ts-
        // prefix, so putTimestamp("sync", 5) stores 5 under ts-sync.
        if (timestamp > 0) {
            putLong("ts-" + key, timestamp);
        }
    }

    // Written directly, without debug logging
    public void setDevDebug(boolean debug) {
        mmkv.encode("_DevDebug", debug);
    }

    // Read directly, without debug logging
    public boolean getDevDebug(boolean defaultValue) {
        return mmkv.decodeBool("_DevDebug", defaultValue);
    }

}
