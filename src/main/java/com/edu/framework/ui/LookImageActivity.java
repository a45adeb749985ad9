/*
 * Shows one image full screen in a swipe pager and can record how long it was viewed. The image
 * path from the "imgList" extra is prefixed with the cached file-server address and becomes the
 * only entry of the pager adapter. The start time is taken once the view is set up. On destroy, if
 * saveBehavior is set and more than 2 seconds have passed, a user-behavior record is saved through
 * UploadRepository. For type 3 a setting for kpId and materialId is saved first.
 */
package com.edu.framework.ui;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.edu.framework.LayoutIds;
import com.edu.framework.ViewIds;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.ui.adapter.PhotoViewPager;
import com.edu.framework.ui.adapter.PhotoPagerAdapter;
import com.edu.framework.upload.data.UploadRepository;

import java.util.ArrayList;

/**
 * 查看图片，有左右滑动的效果
 */

public class LookImageActivity extends AppCompatActivity {

    private ArrayList<String> imageUrls;
    private PhotoPagerAdapter imageAdapter;
    private PhotoViewPager viewPager;

    private long startTime;//开始时间
    private long sendTime;//发布时间
    private String homeworkId;
    private String materialId;
    private boolean saveBehavior;
    /**
     * These "" defaults only hold without extras; Bundle.getString returns null for a missing key
     * and overwrites them.
     */
    private String courseId = "";
    private String kpId = "";

    private int type;

    private void loadIntentExtras() {
        // 将该图片在文件服务器中的位置转化为url
        String imgUrl = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Read through getSerializable and cast to String; it stays null when the intent has
            // no extras.
            imgUrl = (String) extras.getSerializable("imgList");
            homeworkId = extras.getString("homeworkId");
            materialId = extras.getString("materialId");
            sendTime = extras.getLong("sendTime");
            saveBehavior = extras.getBoolean("saveBehavior");
            courseId = extras.getString("courseId");
            kpId = extras.getString("kpId");
            type = extras.getInt("type");
        }

        imageUrls = new ArrayList<>();
        // Plain string concatenation, so the list always has exactly one URL and the pager one
        // page.
        imageUrls.add(BaseCache.create().getFileServerIpPort() + imgUrl);
        LogUtils.logDebugWithTag("LookImageActivity", imageUrls.toString());
        imageAdapter = new PhotoPagerAdapter(imageUrls, this);
        // viewPager has to be assigned before this runs, which is why onCreate looks it up before
        // calling loadIntentExtras.
        viewPager.setAdapter(imageAdapter);

        //注册滑动事件
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activity_look_image);
        viewPager = findViewById(ViewIds.view_pager_photo);
        // The pager is bound here, so the view lookup above must come first.
        loadIntentExtras();
        startTime = System.currentTimeMillis();
        LogUtils.logDebugWithTag("LookImageActivity", "startImage--startTime：" + startTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //保存用户行为
        if (saveBehavior) {
            long endTime = System.currentTimeMillis();
            // Integer division truncates, for example 2,999 ms gives 2 and is not recorded, while
            // 3,000 ms gives 3 and is.
            int durationTime = (int) ((endTime - startTime) / 1000);//学习时长,单位：s
            LogUtils.logDebugWithTag("LookImageActivity", "startImage--endTime：" + endTime + "--duration:" + durationTime);
            if (durationTime > 2) {
                // Type 3 additionally saves a setting keyed by kpId and materialId, before the
                // behavior record.
                if (type == 3) {
                    UploadRepository.getInstance().saveSetting(kpId,materialId);
                }
                UploadRepository.getInstance().saveUserBehavior(homeworkId, materialId, sendTime, startTime, endTime, durationTime, courseId,kpId,type);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
