/*
 * Keeps a background loop alive for as long as the service runs. Each pass either tries to connect
 * the netty client or runs the upload tasks. A pass tries to connect when the client is not
 * CONNECTED and the device has a network, using the server IP and port from BaseCache and sending
 * a first request once connected. Any other pass, whether connected or offline, schedules the
 * uploads on UploadManager. Passes are spaced by loopIntervalMs. onStartCommand starts the loop
 * only when no live thread exists, and onDestroy interrupts it and disconnects the client.
 */
package com.edu.framework.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.blankj.utilcode.util.StringUtils;
import com.edu.framework.app.AppContext;
import com.edu.framework.netty.client.EduSmartClient;
import com.edu.framework.netty.pub.CookConstant;
import com.edu.framework.netty.pub.entity.BaseEntity;
import com.edu.framework.netty.pub.netty.ConnectStatus;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.upload.sync.UploadManager;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.LogUtils;

/**
 * 核心服务：定时执行同步上传等任务，必须常驻
 *
 */
public class CoreService extends Service {

    /**
     * The single loop thread of this service; onStartCommand replaces it only after the previous
     * one has died.
     */
    private SyncThread syncThread;
    /**
     * Loop condition read by SyncThread at the start of each pass; it is set to true just before
     * the thread starts.
     */
    private boolean running;
    /**
     * Static and volatile so any thread can change it; the loop reads it at every sleep, so a new
     * value takes effect from the next sleep on.
     */
    public static volatile int loopIntervalMs = 10000;   //默认检测时间10S;


    /**
     * Schedules seven upload kinds on the UploadManager singleton in this fixed order; the loop
     * calls it only on passes that do not try to connect.
     */
    private void runSyncTasks() {
        UploadManager.getInstance().scheduleNonPracticeBehaviorUpload();
        UploadManager.getInstance().scheduleErrorLogUpload();
        UploadManager.getInstance().scheduleVoucherHistoryUpload();
        UploadManager.getInstance().scheduleAccountantUpload();
        UploadManager.getInstance().scheduleSubjectLevelUpload();
        UploadManager.getInstance().scheduleLevelSubjectErrorUpload();
        UploadManager.getInstance().schedulePracticeBehaviorUpload();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logDebugWithTag("CoreService", "核心服务 onCreate...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (syncThread != null) {
                // Interrupting wakes the thread out of Thread.sleep with InterruptedException,
                // which leaves the while loop; if a pass is under way, the pending interrupt makes
                // its next sleep throw at once.
                syncThread.interrupt();
            }
        } catch (Exception e) {
            LogUtils.logDebugWithTag("CoreService", "核心服务 onDestroy..." + "\n" + e.getMessage());
        }
        // Runs after the interrupt so a pass that is still finishing does not start a new
        // connection loop for long.
        EduSmartClient.getSingleton().disconnect();
        LogUtils.logDebugWithTag("CoreService", "核心服务 onDestroy..." + "\n" + "\n");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logDebugWithTag("CoreService", "onStartCommand=  " + startId);
        super.onStartCommand(intent, flags, startId);
        // onStartCommand runs for every startService call, so this check keeps a second loop from
        // starting while one is alive.
        if (syncThread == null || !syncThread.isAlive()) {
            LogUtils.logDebugWithTag("CoreService", "onStartCommand 启动核心服务: " + startId);
            startSyncThread();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which starts
        // the loop again through this method.
        return START_STICKY;
    }

    private void startSyncThread() {
        LogUtils.logDebugWithTag("CoreService", "核心任务启动...");
        syncThread = new SyncThread();
        // Set before start() so the new thread sees true at its first loop check.
        running = true;
        syncThread.start();
    }

    private class SyncThread extends Thread {
        @Override
        public void run() {
            try {
                while (running) {
                    try {
                    LogUtils.logDebugWithTag("CoreService", "核心任务执行中..." + Thread.currentThread().getId() + " netty连接状态" + EduSmartClient.getSingleton().getStatus());
                    // Without a network the connect attempt is skipped and the else branch runs
                    // the uploads instead.
                    if (EduSmartClient.getSingleton().getStatus() != ConnectStatus.CONNECTED && NetworkUtil.isNetworkConnected(AppContext.getContext())) {
                        String serverIp = BaseCache.create().getServerIp();
                        // 9200 is kept while the cached port is empty. A cached port that is
                        // not numeric makes Integer.valueOf throw, which ends only this pass;
                        // the loop tries again after the next sleep.
                        int nettyPort = CookConstant.NETTY_PORT;
                        if (!StringUtils.isEmpty(BaseCache.create().getNettyPort())) {
                            nettyPort = Integer.valueOf(BaseCache.create().getNettyPort());
                        }
                        LogUtils.logDebugWithTag("CoreService", "ServerIp=" + serverIp + "---NettyPort： " + nettyPort);
                        // A true result means the connection is up, so a first BaseEntity request
                        // is sent with the value 1 as its second argument.
                        boolean flag = EduSmartClient.getSingleton().connectServer(serverIp, nettyPort);
                        if (flag) {
                            LogUtils.logDebugWithTag("CoreService", "核心任务执行中...netty连接成功");
                            EduSmartClient.getSingleton().sendRequest(new BaseEntity(), 1);
                        } else {
                            LogUtils.logDebugWithTag("CoreService", "核心任务执行中...服务器未打开或ip地址出现问题");
                        }
                    } else {
                        runSyncTasks();
                    }
                    } catch (RuntimeException e) {
                        LogUtils.logDebugWithTag("CoreService", "核心任务执行出错 " + e.getMessage());
                    }
                    Thread.sleep(loopIntervalMs);  //间隔loopIntervalMs毫秒执行一次
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                LogUtils.logDebugWithTag("CoreService", "核心任务执行出错 InterruptedException== " + e.getMessage());
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.logDebugWithTag("CoreService", "SmartService onUnbind..." + intent.getPackage());
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
