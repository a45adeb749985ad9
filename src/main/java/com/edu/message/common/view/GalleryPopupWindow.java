/*
 * A popup that lists image folders in a RecyclerView and passes the chosen entry's path to a
 * listener. The constructor inflates the layout, wires a FolderAdapter and sizes the window to the
 * full display width. showAboveAnchor then measures the content, caps its height and places the
 * popup just above the given view. Picking an entry forwards its path and closes the popup.
 */
package com.edu.message.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.message.IdRes;
import com.edu.message.LayoutRes;
import com.edu.message.model.data.ImageBean;
import com.edu.message.ui.adapter.FolderAdapter;

import java.util.List;

public class GalleryPopupWindow extends PopupWindow {

    RecyclerView recyclerView;
    private FolderAdapter adapter;
    private Activity activity;
    private List<ImageBean> imageList;
    private int popupHeight;
    private OnImageSelectListener listener;
    View contentView;

    public GalleryPopupWindow(Activity activity, List<ImageBean> imageList) {
        super(activity);
        this.activity = activity;
        this.imageList = imageList;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout_ attributes are dropped; the popup sets
        // its own width and height below.
        contentView = inflater.inflate(LayoutRes.popu_gallery, null);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        initRecyclerView(contentView);

        // 设置弹出窗体的View
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(contentView);

        // 设置弹出窗体的宽
        this.setWidth(width);
        //设置弹出窗体不获取焦点
        this.setFocusable(false);
        // Together with the background drawable set below, this lets a touch outside the popup
        // dismiss it.
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    private void initRecyclerView(View contentView) {
        recyclerView = contentView.findViewById(IdRes.rv_gallery);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new FolderAdapter(imageList, activity);
        adapter.setOnFolderSelectListener(new FolderAdapter.FolderSelectListener() {
            @Override
            public void onFolderSelected(String path) {
                // Without a listener, the selection is ignored and the popup stays open.
                if (listener != null) {
                    listener.onImageSelected(path);
                    dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置图片选择监听器
     *
     * @param listener
     */
    public void setOnImageSelectListener(OnImageSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 弹出图片选择器
     *
     * @param parent
     */
    public void showAboveAnchor(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Passing 0 for both specs means UNSPECIFIED, which gives the content's natural height
        // before the cap.
        contentView.measure(0, 0);
        popupHeight = contentView.getMeasuredHeight();
        // Height is capped at 400 px; below that, the window keeps WRAP_CONTENT.
        if (popupHeight > 400) {
            this.setHeight(400);
            popupHeight = 400;
        }
        Log.d("GalleryPopupWindow", "location[1]:" + location[1]);
        Log.d("GalleryPopupWindow", "popupHeight" + popupHeight);
        Log.d("GalleryPopupWindow", "v.getHeight()" + parent.getHeight());
        // The y value places the popup's bottom 20 px above the anchor's top: an anchor at 1500
        // with height 400 gives 1500 - 400 - 20 = 1080. x of 0 is the screen's left edge.
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, location[1] - popupHeight - 20);
    }

    /**
     * 图片选择接口
     */
    public interface OnImageSelectListener {
        /**
         * 当图片被选择
         *
         * @param imagePath 选择的图片的路径
         */
        void onImageSelected(String imagePath);
    }
}
