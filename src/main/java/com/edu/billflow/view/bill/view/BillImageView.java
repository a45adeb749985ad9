package com.edu.billflow.view.bill.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.edu.billflow.view.layout.ItemLayoutParams;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.util.LogUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The template image under a bill, from the file server (a relative path gets the server's address
 * in front). Each picture is fetched once, off the main thread, and kept by path: prefetch takes
 * it when the flow's bills are read, so that setBitmap has it, and its size, at once. A picture not
 * yet kept is fetched by setBitmap, and the listener hears when it is there. The view is laid out
 * by BillFlowView as its span-1 child, at the template size times the scale.
 */
public class BillImageView extends ImageView {

    public interface BillImageLoadListener {
        void onLoadComplete();

        void onLoadStart();
    }

    private static final Map<String, Bitmap> KEPT = new ConcurrentHashMap<>();
    private static final Set<String> FETCHING = ConcurrentHashMap.newKeySet();

    private BillImageLoadListener listener;
    private Bitmap bitmap;
    private String path;

    public BillImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
        setLayoutParams(new ItemLayoutParams(1, 0, 0, 0, 0));
    }

    public void setImageLoadListener(BillImageLoadListener listener) {
        this.listener = listener;
    }

    public void setBitmap(String path) {
        if (path != null && path.equals(this.path) && bitmap != null) {
            return;
        }
        this.path = path;
        bitmap = null;
        setImageBitmap(null);
        if (path == null || path.isEmpty()) {
            return;
        }
        Bitmap kept = KEPT.get(path);
        if (kept != null) {
            bitmap = kept;
            setImageBitmap(kept);
            return;
        }
        if (listener != null) {
            listener.onLoadStart();
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap result = fetch(path);
            main.post(() -> onLoaded(path, result));
        }).start();
    }

    /** Fetches the picture of this path off the main thread, unless it is kept or on its way. */
    public static void prefetch(String path) {
        if (path != null && !path.isEmpty() && !KEPT.containsKey(path) && FETCHING.add(path)) {
            new Thread(() -> {
                fetch(path);
                FETCHING.remove(path);
            }).start();
        }
    }

    private static Bitmap fetch(String path) {
        String url = path.startsWith("http") ? path : BaseCache.create().getFileServerIpPort() + path;
        try (InputStream in = new URL(url).openStream()) {
            Bitmap loaded = BitmapFactory.decodeStream(in);
            if (loaded != null) {
                KEPT.put(path, loaded);
            }
            return loaded;
        } catch (Exception e) {
            LogUtils.logError("单据底图加载失败：" + url + "," + e.getMessage());
            return null;
        }
    }

    private void onLoaded(String loadedPath, Bitmap result) {
        if (!loadedPath.equals(path)) {
            return;
        }
        if (result != null) {
            bitmap = result;
            setImageBitmap(result);
        }
        if (listener != null) {
            listener.onLoadComplete();
        }
    }

    public boolean isLoaded() {
        return bitmap != null;
    }

    public int getBmWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getBmHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    /**
     * Sizes the image to the template size times the scale. drawMode is kept for the caller.
     */
    public void initScale(float scale, int drawMode) {
        ItemLayoutParams lp = (ItemLayoutParams) getLayoutParams();
        lp.setWidth(Math.round(getBmWidth() * scale));
        lp.setHeight(Math.round(getBmHeight() * scale));
        setLayoutParams(lp);
    }
}
