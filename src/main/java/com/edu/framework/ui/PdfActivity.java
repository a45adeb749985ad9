/*
 * Opens a document in the MuPDF DocumentActivity viewer and adds viewing-time tracking. onCreate
 * reads the behavior fields from the extras and stamps the start time. On destroy, if saveBehavior
 * is set and more than 2 seconds passed, it saves a user-behavior record. For type 3 it then also
 * saves a setting for kpId and materialId.
 */
package com.edu.framework.ui;

import android.content.Intent;
import android.os.Bundle;

import com.artifex.mupdf.viewer.DocumentActivity;
import com.edu.framework.upload.data.UploadRepository;
import com.edu.framework.util.LogUtils;

/**
 * PDF文件
 */
public class PdfActivity extends DocumentActivity {

    private long startTime;
    private long sendTime;
    private String homeworkId;
    private String materialId;
    private boolean saveBehavior;
    /**
     * These "" defaults only survive when there are no extras; a missing key read with getString
     * yields null.
     */
    private String courseId = "";
    private String kpId = "";

    private int type;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 读取行为参数并记录开始时间
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            homeworkId = extras.getString("homeworkId");
            materialId = extras.getString("materialId");
            sendTime = extras.getLong("sendTime");
            saveBehavior = extras.getBoolean("saveBehavior");
            courseId = extras.getString("courseId");
            kpId = extras.getString("kpId");
            type = extras.getInt("type");
        }

        // Stamped after the viewer's own onCreate, so viewing time starts once the document
        // activity is set up.
        startTime = System.currentTimeMillis();
        LogUtils.logDebugWithTag("LookImageActivity","startPdf--startTime："+startTime);
    }

    /**
     * 退出界面，保存用户行为
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (saveBehavior) {
            long endTime = System.currentTimeMillis();
            // Truncated to whole seconds, so 2,900 ms gives 2 and nothing is saved, while 3,100 ms
            // gives 3 and is saved.
            int durationTime = (int) ((endTime - startTime) / 1000);//学习时长,单位：s
            LogUtils.logDebugWithTag("LookImageActivity","startPdf--endTime："+endTime+"--duration:"+durationTime);
            if (durationTime > 2) {
                // The behavior record is saved before the type-3 setting here.
                UploadRepository.getInstance().saveUserBehavior(homeworkId, materialId, sendTime, startTime, endTime, durationTime,courseId,kpId,type);
                if (type == 3) {
                    UploadRepository.getInstance().saveSetting(kpId,materialId);
                }
            }
        }
    }

}
