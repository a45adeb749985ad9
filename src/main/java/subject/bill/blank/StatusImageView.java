/*
 * A layer that draws one of three states from a single bitmap field: a spinning loading icon, a
 * centered error icon, or a supplied bitmap scaled from the top-left. showLoading and showError
 * decode their icon and request layout, while showBitmap stores the given bitmap and invalidates.
 * While loading, each draw advances the spin and schedules another redraw 100 ms later. The
 * animation keeps going until the state changes.
 */
package subject.bill.blank;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import app.ui.dimen.AppDrawable;
import app.ui.dimen.DrawableRes;
import app.bill.canvas.BillCanvasView;
import app.bill.canvas.Layer;

import com.edu.framework.app.AppContext;

public abstract class StatusImageView extends Layer {

    /**
     * 0 means loading, -1 error, and any other value shows the supplied bitmap; the default 0
     * makes a new instance draw the loading state.
     */
    protected int state;
    protected Bitmap statusBitmap;

    protected int spinAngle = 360;

    /**
     * Becomes true only once a supplied bitmap has been drawn; showError and showLoading reset it.
     */
    private boolean bitmapRecyclable = false;

    public StatusImageView(BillCanvasView host, Context context, float scale) {
        super(host, context, scale);

        this.scale = scale;
    }

    @Override
    public void update() {
    }

    @Override
    public void draw(Canvas canvas) {
        if (state == 0) {
            drawLoading(canvas);
        } else if (state == -1) {
            drawError(canvas);
        } else {
            drawBitmap(canvas);
            bitmapRecyclable = true;
        }
    }

    protected void drawBitmap(Canvas canvas){
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);

        if (statusBitmap != null) {
            canvas.drawBitmap(statusBitmap, matrix, null);
        }
    }

    protected void drawError(Canvas canvas) {
        if (statusBitmap != null) {
            Matrix matrix = new Matrix();

            // Centers the icon on the host, with integer halving of the leftover space.
            matrix.postTranslate((host.getWidth() - statusBitmap.getWidth()) / 2, (host.getHeight() - statusBitmap.getHeight()) / 2);

            canvas.drawBitmap(statusBitmap, matrix, null);
        }
    }

    protected void drawLoading(Canvas canvas) {
        // Steps 30 degrees per frame from 360 down to 0, then wraps back to 360.
        spinAngle -= 30;
        if (spinAngle < 0) spinAngle = 360;

        if (statusBitmap != null) {
            Matrix matrix = new Matrix();

            int left = (host.getWidth() - statusBitmap.getWidth()) / 2;
            int top = (host.getHeight() - statusBitmap.getHeight()) / 2;

            int cx = statusBitmap.getWidth() / 2;
            int cy = statusBitmap.getHeight() / 2;

            // Rotates about the bitmap's own center: move the center to the origin, rotate, then
            // move it to the centered position.
            matrix.postTranslate(-cx, -cy);
            matrix.postRotate(spinAngle);
            matrix.postTranslate(left + cx, top + cy);

            canvas.drawBitmap(statusBitmap, matrix, null);
        }

        // Scheduled even when no bitmap is loaded, so the redraw loop runs for as long as the
        // state stays 0.
        host.postInvalidateDelayed(100);
    }

    public void showError() {
        state = -1;
        bitmapRecyclable = false;

        statusBitmap = BitmapFactory.decodeResource(AppContext.getContext().getResources(), AppDrawable.ic_error);

        host.requestLayout();
    }

    public void showLoading() {
        state = 0;
        bitmapRecyclable = false;

        statusBitmap = BitmapFactory.decodeResource(AppContext.getContext().getResources(), DrawableRes.ic_loading);

        host.requestLayout();
    }

    public void recycle() {
        if (bitmapRecyclable && statusBitmap != null && !statusBitmap.isRecycled()) {
            statusBitmap = null;
        }
    }

    public void showBitmap(Bitmap statusBitmap) {
        state = 1;
        this.statusBitmap = statusBitmap;

        invalidate();
    }
}
