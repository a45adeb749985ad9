/*
 * Layer that covers the host view's whole width and height with one colour and alpha, both set
 * through setFill. It reports no bounds and is never active or done, and update does nothing.
 */
package element.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.bill.canvas.BillCanvasView;
import app.bill.canvas.Layer;

/**
 * 渲染填充元素视图
 */
public class FillElement extends Layer {

    protected Paint fillPaint;

    public FillElement(BillCanvasView host, Context context, float scale) {
        super(host, context, scale);
        initPaint();
    }

    @Override
    public void draw(Canvas canvas) {
        // The rectangle is read from the host size at every draw, so it follows size changes
        // without extra calls.
        canvas.drawRect(0, 0, host.getWidth(), host.getHeight(), fillPaint);
    }

    @Override
    public Rect getBounds() {
        // No bounds are reported. Callers get null rather than a rectangle for this layer.
        return null;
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
    public void update() {
    }

    protected void initPaint() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Alpha must be set after the colour, because setColor replaces the paint's alpha with the
     * colour's own alpha byte.
     */
    public void setFill(int color, int alpha) {
        fillPaint.setColor(color);
        fillPaint.setAlpha(alpha);
    }
}
