/*
 * Shows the images passed in the launching intent in a swipeable pager, with every page starting
 * as selected, and lets the user deselect pages before sending. checkedStates runs in parallel
 * with imagePaths: the checkbox writes the flag for the current page, page changes read it back,
 * and the send button label follows the count. The activity finishes with RESULT_OK and either the
 * surviving paths under checkedListKey with code sureResultCode, or one path picked from the
 * folder popup under "listPath" with code pathResultCode. onCreate must call initView before
 * setupContent, because setupContent uses the views that initView finds.
 */
package com.edu.message.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.ui.adapter.PhotoViewPager;
import com.edu.framework.view.NormalTextView;
import com.edu.message.R;
import com.edu.message.common.view.GalleryPopupWindow;
import com.edu.message.model.data.ImageBean;
import com.edu.message.ui.adapter.PreviewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PreviewImageActivity  extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    /**
     * Built on the first folder click and reused afterwards, so its select listener is attached
     * only once.
     */
    private GalleryPopupWindow folderPopup;
    private List<ImageBean> imageBeans;


    PhotoViewPager viewPager;
    PreviewPagerAdapter pagerAdapter;
    List<String> imagePaths;
    NormalTextView folderText;
    TextView backText;
    Button sureButton;
    CheckBox selectCheckBox;
    List<Boolean> checkedStates;
    TextView titleText;
    static String checkedListKey = "CHECKED_IMAGE_LIST_KEY";
    /**
     * Put under "code" in the result bundle so the caller can tell a send (2) from a folder pick
     * (3).
     */
    public static int sureResultCode = 2;
    public static int pathResultCode = 3;
    /**
     * Counts the true entries. Every entry is a non-null Boolean because only true and false are
     * ever stored.
     */
    int countChecked() {
        int count = 0;
        for (Boolean state : checkedStates) {
            if (state) {
                count++;
            }
        }
        return count;
    }

    public void setupContent() {
        pagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        Bundle extras = getIntent().getExtras();
        // getExtras must return non-null, and the path list must be non-null because setImagePaths
        // iterates it. The list is later edited in place.
        imagePaths = (List<String>) extras.getSerializable(checkedListKey);
        imageBeans = (List<ImageBean>) extras.getSerializable("list");
        pagerAdapter.setImagePaths(imagePaths);
        checkedStates = new ArrayList<>();
        viewPager.addOnPageChangeListener(this);
        for (int i = 0; i < imagePaths.size(); i++) {
            checkedStates.add(true);
        }
        updateSendButton(imagePaths.size());
        // Setting the box can fire onCheckedChanged, which is why checkedStates is filled first.
        // If it fires, it stores true for the current item.
        selectCheckBox.setChecked(true);
        titleText.setText("1/" + checkedStates.size());
    }

    /**
     * With fewer than one selection the button gets grey text, plain text and a faint background
     * (alpha 100 of 255). Otherwise it gets white text with the count at full alpha, e.g. 4 gives
     * "发送(4/9)".
     */
    void updateSendButton(int count) {
        if (count < 1) {
            sureButton.setTextColor(getResources().getColor(R.color.appRightGray));
            sureButton.setText("发送");
            sureButton.getBackground().setAlpha(100);
        } else {
            sureButton.setTextColor(getResources().getColor(R.color.white));
            sureButton.setText("发送(" + count + "/9)");
            sureButton.getBackground().setAlpha(255);
        }
    }

    public void initView() {
        viewPager = (PhotoViewPager) findViewById(R.id.images_vp);
        folderText = (NormalTextView) findViewById(R.id.image_file_tv);
        backText = (TextView) findViewById(R.id.exam_back_tv);
        sureButton = (Button) findViewById(R.id.image_sure_btn);
        selectCheckBox = (CheckBox) findViewById(R.id.image_select_cb);
        titleText = (TextView) findViewById(R.id.image_title_tv);
        folderText.setOnClickListener(this);
        backText.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        selectCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Records the state for whichever page is showing and refreshes the send label. This also
        // runs when onPageSelected restores the box for a new page.
        int currentItem = viewPager.getCurrentItem();
        checkedStates.set(currentItem, isChecked);
        updateSendButton(countChecked());
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.exam_back_tv) {
            finish();
        } else if (vid == R.id.image_file_tv) {
            if (folderPopup == null) {
                folderPopup = new GalleryPopupWindow(this, imageBeans);
                folderPopup.setOnImageSelectListener(new GalleryPopupWindow.OnImageSelectListener() {
                    @Override
                    public void onImageSelected(String path) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("listPath",path);
                        bundle.putInt("code",pathResultCode);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });
            }
            folderPopup.showAboveAnchor(folderText);
        } else if (vid == R.id.image_sure_btn) {
            if (countChecked() == 0) {
                ToastUtil.showShortToastWithContext(this, "请选择照片");
                return;
            }
            // Walks backwards so each removal never shifts the indices still to be checked. E.g.
            // states [true, false, false] remove index 2 and then index 1, keeping one path.
            for (int i = checkedStates.size() - 1; i > -1; i--) {
                if (!checkedStates.get(i)) {
                    imagePaths.remove(i);
                }
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The cast relies on the incoming extra being an ArrayList.
            bundle.putStringArrayList(checkedListKey, (ArrayList<String>) imagePaths);
            bundle.putInt("code",sureResultCode);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        initView();
        setupContent();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 页面滚动状态变化时回调
        LogUtils.logDebugWithTag("PreviewImageActivity", "onPageScrollStateChanged");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 当前页面滚动时回调
        LogUtils.logDebugWithTag("PreviewImageActivity", "onPageScrolled");
    }

    @Override
    public void onPageSelected(int position) {
        // 当前页面切换完成时回调
        LogUtils.logDebugWithTag("PreviewImageActivity", "onPageSelected");
        // Restores the stored flag for the new page and shows a 1-based counter, e.g. position 2
        // of 5 shows "3/5".
        selectCheckBox.setChecked(checkedStates.get(position).booleanValue());
        titleText.setText(position + 1 + "/" + checkedStates.size());
    }
}
