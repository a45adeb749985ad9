/*
 * Lets the user pick device images, either several to send or one to crop as a head image, and
 * returns the chosen paths as a string list under checkedImageListKey. onCreate binds the views,
 * then setupPage reads the mode from the "IMAGE_KEY" extra and either scans at once or asks for
 * storage and camera permissions and scans once they are granted. The scan runs on a background
 * thread and groups MediaStore image paths by parent folder name into imageFolderMap. A Handler
 * then builds folderBeans and shows the "所有图片" list in the grid. Head-mode picks and camera shots
 * go through UCrop, whose output path is returned as a one-item list.
 */
package com.edu.message.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.util.StringUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.view.NormalTextView;
import com.edu.message.ColorRes;
import com.edu.message.IdRes;
import com.edu.message.LayoutRes;
import com.edu.message.common.utils.CropImageUri;
import com.edu.message.common.view.GalleryPopupWindow;
import com.edu.message.model.data.ImageBean;
import com.edu.message.ui.adapter.ImageSelectAdapter;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as click listener for the preview, folder, back and send views, and as the adapter's
 * callback for picks, head clicks and selection-count changes.
 */
public class ImageSelectActivity extends AppCompatActivity implements View.OnClickListener, ImageSelectAdapter.ImageSelectListener {

    RecyclerView recyclerView;

    NormalTextView fileTextView;

    TextView backTextView;

    Button sureButton;

    TextView previewTextView;

    /**
     * The same key carries the returned paths in the result extras and the current selection sent
     * to PreviewImageActivity.
     */
    public static String checkedImageListKey = "CHECKED_IMAGE_LIST_KEY";

    private GalleryPopupWindow folderPopup;

    /**
     * Compared with "HEAD_ACT_TYPE": that mode hides send and preview and crops on selection, and
     * any other value shows selection counts on the buttons.
     */
    String actType;

    ImageSelectAdapter imageAdapter;

    /**
     * Matched in onRequestPermissionsResult to recognise the reply to setupPage's permission
     * request.
     */
    int permissionRequestCode = 37421;

    /**
     * Set by startCamera; only logged when the camera result arrives.
     */
    String cameraImagePath;

    /**
     * Set by startCamera to the capture file and overwritten by onImagePick with the picked file,
     * so a camera result crops whichever file was set last.
     */
    Uri cameraUri;

    /**
     * 文件夹名到其中图片路径的映射
     */
    private Map<String, List<String>> imageFolderMap = new HashMap<String, List<String>>();
    /**
     * Cleared together with imagePaths whenever the grid switches to another folder.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * 存放扫描好的文件夹信息，作为数据源
     */
    private List<ImageBean> folderBeans = new ArrayList<ImageBean>();

    /**
     * The list handed to the adapter; it is cleared and refilled in place on every folder switch
     * rather than replaced.
     */
    private List<String> imagePaths = new ArrayList<String>();

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * handleMessage runs there and can touch the adapter; the message's contents are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // 通知Handler扫描图片完成
            buildFolderBeans();
            imagePaths.clear();
            // loadImages puts this key just before sending the message, so the lookup is non-null
            // when the message comes from a finished scan.
            imagePaths.addAll(imageFolderMap.get("所有图片"));
            imageAdapter.setData(imagePaths);

        }
    };

    /**
     * 将扫描结果转换为folderBeans
     */
    private void buildFolderBeans() {
        // Turns each map entry into one ImageBean holding the folder name, the first path (null
        // for an empty list) and the count; HashMap order is unspecified, so only the "所有图片" entry
        // has a fixed place. Example: {Camera:[a,b], 所有图片:[a,b,c]} gives [所有图片(3, a), Camera(2,
        // a)].
        Iterator<Map.Entry<String, List<String>>> it = imageFolderMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<String>> entry = it.next();
            ImageBean folder = new ImageBean();
            folder.setFileName(entry.getKey());
            // Lists follow the cursor's ascending DATE_MODIFIED order, so the first path is the
            // least recently modified image in the folder.
            folder.setFirstPicPath(entry.getValue().size() == 0 ? null : entry.getValue().get(0));
            folder.setCount(entry.getValue().size());
            if (entry.getKey().equals("所有图片")) {
                // “所有图片”放在首位
                folderBeans.add(0, folder);
            } else {
                folderBeans.add(folder);
            }
        }
    }

    private void loadImages() {
        // 利用ContentProvide扫描手机中的所有图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 扫描图片
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getContentResolver();
                // A null projection returns all columns; ordering by DATE_MODIFIED with no
                // direction sorts ascending, oldest first.
                Cursor mCursor = mContentResolver.query(mImageUri, null, null,
                        null, MediaStore.Images.Media.DATE_MODIFIED);

                // Without a cursor no message is sent and the grid stays empty.
                if (mCursor == null) {
                    return;
                }

                List<String> allImagsPath = new ArrayList<>();

                while (mCursor.moveToNext()) {
                    // 获取图片的路径
                    String path = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    // 获取该图片的父路径名
                    File parentFile = new File(path).getParentFile();
                    // Grouping uses only the parent folder's name, so /a/Camera/x.jpg and
                    // /b/Camera/y.jpg both land under "Camera".
                    String parentName = parentFile.getName();
                    allImagsPath.add(path);
                    // 根据父路径名将图片放入到imageFolderMap中
                    if (!imageFolderMap.containsKey(parentName)) {
                        List<String> chileList = new ArrayList<String>();
                        chileList.add(path);
                        imageFolderMap.put(parentName, chileList);
                    } else {
                        imageFolderMap.get(parentName).add(path);
                    }
                }

                imageFolderMap.put("所有图片", allImagsPath);
                // Hands off to the Handler, which builds folderBeans and fills the grid.
                handler.sendEmptyMessage(0);

                mCursor.close();
            }
        }).start();
    }

    private void returnSelected() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The cast requires the adapter to return an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putStringArrayList(checkedImageListKey, (ArrayList<String>) imageAdapter.getSelectedPaths());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void setupPage() {
        // The launching intent must carry extras; a missing "IMAGE_KEY" leaves actType null, and
        // the equals call further down then throws.
        actType = getIntent().getExtras().getString("IMAGE_KEY");
        // Both permissions must already be granted for the scan to start at once; otherwise one
        // request asks for both.
        int perReadStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int perCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // 检测是否有权限
        if (perReadStorage == PackageManager.PERMISSION_GRANTED && perCamera == PackageManager.PERMISSION_GRANTED) {
            // 有权限，加载图片。
            Log.d("ImageSelectActivity", "有权限");
            loadImages();
        } else {
            Log.d("ImageSelectActivity", "没有权限");
            // 没有权限，申请权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, permissionRequestCode);
        }
        // The adapter is set up whether or not the scan has started, so it exists by the time the
        // Handler calls setData; the grid shows four columns.
        imageAdapter = new ImageSelectAdapter(this);
        imageAdapter.setMode(actType);
        imageAdapter.setListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(imageAdapter);

        if (actType.equals("HEAD_ACT_TYPE")) {
            sureButton.setVisibility(View.GONE);
            previewTextView.setVisibility(View.GONE);
        } else {
            sureButton.setText("发送");
            previewTextView.setText("预览");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 权限请求返回后加载图片
        if (requestCode == permissionRequestCode) {
            // A grant of the storage permission requested in setupPage starts the scan.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            }
        }
    }

    /**
     * Crops sourceUri into originUri; the result comes back in onActivityResult under
     * UCrop.REQUEST_CROP.
     */
    void startCrop(Uri sourceUri,Uri originUri){
        UCrop.Options options = new UCrop.Options();
        //同时设置图片的旋转角度、缩放比
        options.setAllowedGestures(UCropActivity.NONE, UCropActivity.NONE, UCropActivity.ALL);
        // useSourceImageAspectRatio writes the same ratio settings as withAspectRatio, so being
        // called later it wins and the square ratio has no effect; the output is capped at 400x400
        // pixels.
        UCrop.of(sourceUri, originUri)
                .withAspectRatio(200, 200)//宽，高比例
                .useSourceImageAspectRatio()//使用源图的宽_高比
                .withMaxResultSize(400, 400)//最大结果尺寸
                .withOptions(options)//图片选项，如格式和质量
                .start(this);//表示使用当前Activity接收裁剪后的图片
    }

    @Override
    public void onHeadClick() {
        startCamera();
    }

    public void startCamera() {
        // A fixed name at the external storage root, so each capture overwrites the same file.
        cameraImagePath= Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +"filename" + ".jpg";
        File cameraImage=new File(cameraImagePath);
        cameraUri   = Uri.fromFile(cameraImage);
        Intent intent   = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //指定拍照输出的Uri，Android7.0以上经FileProvider交给相机
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraImage) : cameraUri);
        // Request code 5083 is matched in onActivityResult to crop the captured file.
        startActivityForResult(intent, 5083);
    }

    /**
     * Must run before setupPage, which uses recyclerView, sureButton and previewTextView.
     */
    public void initView() {
        recyclerView = findViewById(IdRes.image_rv);
        fileTextView = findViewById(IdRes.image_file_tv);
        backTextView = findViewById(IdRes.exam_back_tv);
        sureButton = findViewById(IdRes.image_sure_btn);
        previewTextView = findViewById(IdRes.image_preview_tv);

        // An alpha of 100 out of 255 gives the dimmed look used when nothing is selected, matching
        // the zero-count branch of onSelectedCountChanged.
        sureButton.getBackground().setAlpha(100);

        previewTextView.setOnClickListener(this);
        fileTextView.setOnClickListener(this);
        backTextView.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onImagePick(String path) {
        // Reuses cameraUri for the picked file, replacing any camera path stored there.
        cameraUri   = Uri.fromFile(new File(path));
        Uri desiredUri =  Uri.parse(CropImageUri.getCropImageUri().getPath());
        startCrop(cameraUri,desiredUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results reach the switch; a uCrop failure arrives as resultCode
        // UCrop.RESULT_ERROR and is handled by the else branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5083:
                    Log.e("ImageSelectActivity-",cameraImagePath);
                    // The captured file is both source and destination, so the crop replaces the
                    // photo in place.
                    startCrop(cameraUri,cameraUri);
                    break;
                case 5082:
                    if (data != null) {
                        // A result under request code 5082 carries the picked image's Uri, which
                        // is cropped into CropImageUri's path.
                        Uri pickedUri = data.getData();
                        Uri desiredUri =  Uri.parse(CropImageUri.getCropImageUri().getPath());
                        startCrop(pickedUri,desiredUri);
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // Returns the cropped file in the same shape as returnSelected, a one-element
                    // string list under checkedImageListKey.
                    Uri resultUri = UCrop.getOutput(data);
                    Log.e("ImageSelectActivity-",resultUri.getPath());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    ArrayList<String> stringArrayList = new ArrayList<>();
                    stringArrayList.add(resultUri.getPath());
                    bundle.putStringArrayList(checkedImageListKey, stringArrayList);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case UCrop.RESULT_ERROR:
                    Toast.makeText(this, "剪裁出错", Toast.LENGTH_SHORT).show();
                    break;
                // The preview screen answers with a "code" extra: pathResultCode switches the grid
                // to the folder named in "listPath", and sureResultCode forwards its extras
                // unchanged as this activity's result.
                case 5191:
                    Bundle previewExtras = data.getExtras();
                    if (previewExtras == null) {
                        return;
                    }
                    int code = previewExtras.getInt("code");
                    if (code == PreviewImageActivity.pathResultCode) {
                        String fileName = previewExtras.getString("listPath");
                        Log.d("ImageSelectActivity-", "fileName" + fileName);
                        if (StringUtils.isEmpty(fileName)) {
                            return;
                        }

                        imagePaths.clear();
                        selectedPaths.clear();
                        // The name must be a key produced by the scan, since the list returned by
                        // get is added directly.
                        imagePaths.addAll(imageFolderMap.get(fileName));
                        imageAdapter.setData(imagePaths);
                        fileTextView.setText(fileName);

                        // Resets the buttons to the same look as a zero selection, because the
                        // folder switch clears the selection.
                        sureButton.setTextColor(getResources().getColor(ColorRes.appRightGray));
                        sureButton.setText("发送");
                        previewTextView.setText("预览");
                        previewTextView.setEnabled(false);
                        sureButton.getBackground().setAlpha(100);
                    } else if (code == PreviewImageActivity.sureResultCode) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtras(previewExtras);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, "剪裁出错", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == IdRes.image_preview_tv) {

            // Preview does nothing while no image is selected.
            if (imageAdapter.getSelectedPaths() == null || imageAdapter.getSelectedPaths().size() == 0) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable(checkedImageListKey, (Serializable) imageAdapter.getSelectedPaths());
            bundle.putSerializable("list", (Serializable) folderBeans);

            Intent intent = new Intent(this, PreviewImageActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 5191);
        } else if (viewId == IdRes.exam_back_tv) {
            finish();
        } else if (viewId == IdRes.image_file_tv) {
            // The popup is built once and kept, holding the same folderBeans list instance.
            if (folderPopup == null) {
                folderPopup = new GalleryPopupWindow(ImageSelectActivity.this, folderBeans);
                folderPopup.setOnImageSelectListener(new GalleryPopupWindow.OnImageSelectListener() {
                    @Override
                    public void onImageSelected(String fileName) {

                        imagePaths.clear();
                        selectedPaths.clear();
                        // Shows the chosen folder's paths and drops the previous selection.
                        imagePaths.addAll(imageFolderMap.get(fileName));
                        imageAdapter.setData(imagePaths);
                        fileTextView.setText(fileName);
                    }
                });
            }
            folderPopup.showAboveAnchor(fileTextView);
        } else if (viewId == IdRes.image_sure_btn) {
            // Sending with nothing selected shows a toast instead of returning a result.
            if (imageAdapter.getSelectedPaths() == null || imageAdapter.getSelectedPaths().size() == 0) {
                ToastUtil.showShortToastWithContext(ImageSelectActivity.this, "请选择照片");
                return;
            }

            returnSelected();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_image_select);
        initView();
        setupPage();
    }

    @Override
    public void onSelectedCountChanged(int selectedCount) {
        // In head mode a selection change starts a crop of the latest selected image onto
        // CropImageUri's path, leaving the source untouched.
        if(actType.equals("HEAD_ACT_TYPE"))  //如果是头像
        {
            //...直接选择，剪裁
            List<String> picked = imageAdapter.getSelectedPaths();
            if (picked != null && picked.size() > 0) {
                Uri sourceUri = Uri.fromFile(new File(picked.get(picked.size() - 1)));
                startCrop(sourceUri, Uri.parse(CropImageUri.getCropImageUri().getPath()));
            }
        }
        else if (selectedCount < 1) {
            sureButton.setTextColor(getResources().getColor(ColorRes.appRightGray));
            sureButton.setText("发送");
            previewTextView.setText("预览");
            previewTextView.setEnabled(false);
            sureButton.getBackground().setAlpha(100);
        } else {
            sureButton.setTextColor(getResources().getColor(ColorRes.white));
            sureButton.setText("发送(" + selectedCount + "/9)");
            previewTextView.setText("预览(" + selectedCount + ")");
            previewTextView.setEnabled(true);
            sureButton.getBackground().setAlpha(255);
        }
    }
}
