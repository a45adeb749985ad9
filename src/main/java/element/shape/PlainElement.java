/*
 * Image element that shows a bitmap through StatusImageView and keeps that bitmap in source. After
 * recycleBitmap, reloadBitmap can then show it again. It has no bounds, is never active or done,
 * and update does nothing.
 */
package element.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import app.bill.canvas.BillCanvasView;
import subject.bill.blank.StatusImageView;

/**
 * 渲染普通元素视图
 */
public class PlainElement extends StatusImageView {

    // the picture last set, kept so that it can be shown again after recycleBitmap
    private Bitmap source;

    public PlainElement(BillCanvasView host, Context context, float scale) {
        super(host, context, scale);
    }

    @Override
    public void update() {
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public Rect getBounds() {
        return null;
    }

    public void setBitmap(Bitmap bitmap) {
        // The bitmap is stored before it is shown, so reloadBitmap can bring it back later.
        source = bitmap;
        showBitmap(bitmap);
    }

    public void recycleBitmap() {
        recycle();
    }

    public void reloadBitmap() {
        // Nothing happens unless a source was set and nothing is held in statusBitmap, so an image
        // already on screen is not replaced.
        if (source != null && statusBitmap == null) {
            showBitmap(source);
        }
    }

    public void destroy() {
        recycle();
        // Clearing source after recycling makes any later reloadBitmap call do nothing.
        source = null;
    }
}
