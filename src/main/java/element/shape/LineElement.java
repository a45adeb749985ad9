/*
 * Draws one line element from LineData, scaled by scale. Ids 1 and 3 give a single line, and any
 * other id gives two parallel lines. Ids 1 and 2 are black and the rest red. The colour is fixed
 * when the paint is made. Points and stroke width are worked out again at each draw. getBounds
 * pads the scaled end points with the same single/double rule, so the box covers both lines.
 */
package element.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import app.bill.canvas.BillCanvasView;
import app.bill.canvas.Layer;

import com.edu.libsubject.core.impl.bill.data.LineData;

/**
 * 渲染线条元素视图
 */
public class LineElement extends Layer {

    protected Paint linePaint;
    private LineData lineData;
    private float strokeScale = 1f; // 线条缩放比例

    public LineElement(BillCanvasView host, Context context, float scale, LineData lineData) {
        super(host, context, scale);
        this.lineData = lineData;
        this.scale = scale;
        initPaint();
    }

    private float[] computeLinePoints() {
        // id 为 1 或 3 时绘制单线，否则绘制双线
        if (lineData.getId() == 1 || lineData.getId() == 3) {
            return new float[]{
                    lineData.getStartX() * scale,
                    lineData.getStartY() * scale,
                    lineData.getEndX() * scale,
                    lineData.getEndY() * scale
            };
        }
        // Each of the two lines is pushed 2.5 × scale away from the centre line on opposite sides,
        // so they are 5 × scale apart.
        float offset = scale * 2.5f; // 双线偏移量为缩放比例的2.5倍
        float offsetX = 0, offsetY = 0;
        double diffX = lineData.getEndX() - lineData.getStartX();
        double diffY = lineData.getEndY() - lineData.getStartY();
        // For a vertical line, the offset is purely horizontal.
        if (diffX == 0) { // 平行于y轴
            offsetX = offset;
        } else if (diffY == 0) { // 平行于x轴
            // For a horizontal line, the offset is purely vertical.
            offsetY = offset;
        } else { // 非平行线
            // offsetY is offset × cos(atan(slope)) and offsetX is the rest of the offset length,
            // so the offset lies perpendicular to the line. Example: (0,0) to (10,10) with scale 2
            // gives offset 5, angle 45 and offsetY = offsetX ≈ 3.54. The lines are then shifted by
            // (−3.54, +3.54) and (+3.54, −3.54), and both shifts are at right angles to (1,1).
            double degrees = 90 - Math.toDegrees(Math.atan(diffY / diffX));
            offsetY = (float) (offset * Math.sin(Math.toRadians(degrees)));
            offsetX = (float) Math.sqrt(Math.pow(offset, 2) - Math.pow(offsetY, 2));
            // For a falling slope, such as (10,0) to (0,10), sin still gives a positive offsetY.
            // Flipping it keeps the offset at right angles to the line.
            if ((lineData.getStartY() < lineData.getEndY() && lineData.getStartX() > lineData.getEndX()) || (lineData.getStartY() > lineData.getEndY() && lineData.getStartX() < lineData.getEndX())) {
                offsetY = -offsetY; // 线的斜率有方向，y坐标的偏移也有正负
            }
        }
        // These are eight floats, so drawLines reads them as two segments of four values each.
        return new float[]{
                lineData.getStartX() * scale - offsetX,
                lineData.getStartY() * scale + offsetY,
                lineData.getEndX() * scale - offsetX,
                lineData.getEndY() * scale + offsetY,
                lineData.getStartX() * scale + offsetX,
                lineData.getStartY() * scale - offsetY,
                lineData.getEndX() * scale + offsetX,
                lineData.getEndY() * scale - offsetY
        };
    }

    private void updatePaintColor() {
        // id 为 1 或 2 时为黑色，否则为红色
        if (lineData.getId() == 2 || lineData.getId() == 1) {
            linePaint.setColor(Color.BLACK);
            return;
        }
        linePaint.setColor(Color.RED);
    }

    @Override
    public Rect getBounds() {
        // The box is padded by the stroke width, plus the double-line offset for double lines.
        float pad = strokeScale * scale;
        // Uses the same id test as computeLinePoints, so double lines get the extra room for their
        // offset.
        if (lineData.getId() != 1 && lineData.getId() != 3) {
            pad += scale * 2.5f;
        }
        // The int casts drop the fraction toward zero.
        int x1 = (int) (Math.min(lineData.getStartX(), lineData.getEndX()) * scale - pad);
        int y1 = (int) (Math.min(lineData.getStartY(), lineData.getEndY()) * scale - pad);
        int x2 = (int) (Math.max(lineData.getStartX(), lineData.getEndX()) * scale + pad);
        int y2 = (int) (Math.max(lineData.getStartY(), lineData.getEndY()) * scale + pad);
        return new Rect(x1, y1, x2, y2);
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

    @Override
    public void draw(Canvas canvas) {
        // The stroke width is set at every draw from strokeScale × scale. For example, scale 2
        // gives 2 pixels.
        linePaint.setStrokeWidth(strokeScale * scale);
        canvas.drawLines(computeLinePoints(), linePaint);
    }

    protected void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        // The colour is picked once, from the id the line had when the paint was made.
        updatePaintColor();
    }
}
