/*
 * Draws a signature image placed and sized by SignData. loadImage fetches the image with Glide.
 * While the fetch runs, a spinning status bitmap is drawn. A failed fetch shows an error state. On
 * success, SignData takes the image's pixel size and the image is drawn scaled at its position.
 * isDone reports the flag given to the constructor.
 */
package element.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.ui.dimen.ColorRes;
import app.bill.canvas.BillCanvasView;
import subject.bill.blank.StatusImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.util.LogUtils;
import com.edu.libsubject.core.impl.bill.data.SignData;

/**
 * 渲染签名视图
 */
public class SignElement extends StatusImageView {

    private SignData signData;
    /**
     * Holds the constructor's done argument, and isDone returns it.
     */
    private boolean wrong;
    private Paint wrongPaint;

    public SignElement(BillCanvasView host, Context context, float scale, SignData signData, boolean done) {
        super(host, context, scale);
        this.signData = signData;
        this.wrong = done;
        wrongPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wrongPaint.setAntiAlias(true);
        wrongPaint.setColor(this.context.getResources().getColor(ColorRes.option_item_bg_wrong));
    }

    @Override
    public Rect getBounds() {
        // Example: x 10, y 20, width 100, height 40 and scale 1.5 give the rectangle (15, 30, 165,
        // 90).
        int x1 = (int) (signData.getX() * scale);
        int y1 = (int) (signData.getY() * scale);
        int x2 = (int) ((signData.getX() + signData.getWidth()) * scale);
        int y2 = (int) ((signData.getY() + signData.getHeight()) * scale);
        return new Rect(x1, y1, x2, y2);
    }

    @Override
    public boolean isDone() {
        return wrong;
    }

    @Override
    protected void drawBitmap(Canvas canvas) {
        Matrix matrix = new Matrix();
        // Scaling comes before translation, so the offset is in screen pixels. Because loadImage
        // sets width and height to the bitmap's size, the scaled image fills getBounds exactly.
        matrix.setScale(scale, scale);
        matrix.postTranslate(signData.getX() * scale, signData.getY() * scale);
        // The error background is painted first, so the signature is drawn over it.
        if (signData.isError()) {
            canvas.drawRect(getBounds(), wrongPaint);
        }
        if (statusBitmap != null) {
            canvas.drawBitmap(statusBitmap, matrix, null);
        }
    }

    @Override
    protected void drawLoading(Canvas canvas) {
        // The spinner turns back 30 degrees per frame. For example, 30 goes to 0, then −30 is
        // reset to 360.
        spinAngle -= 30;
        if (spinAngle < 0) {
            spinAngle = 360;
        }
        if (statusBitmap != null) {
            Matrix matrix = new Matrix();
            int left = (int) (signData.getX() * scale);
            int top = (int) (signData.getY() * scale);
            int transX = statusBitmap.getWidth() / 2;
            int transY = statusBitmap.getHeight() / 2;
            // Moving the bitmap centre to the origin before rotating makes it spin in place. It is
            // then moved so its top-left corner sits at the sign position. This image is not
            // scaled.
            matrix.postTranslate(-transX, -transY);
            matrix.postRotate(spinAngle);
            matrix.postTranslate(left + transX, top + transY);
            canvas.drawBitmap(statusBitmap, matrix, null);
        }
        // Asks for another frame in 100 ms, so the spinner keeps turning for as long as the
        // loading state is drawn.
        host.postInvalidateDelayed(100);
    }

    public SignData getSignData() {
        return signData;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    public void loadImage(final String path) {
        LogUtils.logDebugWithTag("SignElement", "load:" + path);
        GlideImageLoader.loadBitmap(path, new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // Width and height are taken from the bitmap before it is shown, so the bounds and
                // the error rectangle match the drawn image.
                signData.setWidth(bitmap.getWidth());
                signData.setHeight(bitmap.getHeight());
                showBitmap(bitmap);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed load switches to the error state without changing SignData.
                showError();
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                // Shows the loading state as soon as Glide starts the request.
                showLoading();
            }
        });
    }
}
