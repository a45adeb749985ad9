/*
 * Abstract base for content drawn on a BillCanvasView: it keeps a scale and a selected flag, and
 * passes redraw requests to the host view. Subclasses supply bounds, state checks, update and
 * draw.
 */
package app.bill.canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class Layer {
    protected float scale;
    protected boolean selected;

    protected BillCanvasView host;
    protected Context context;

    public Layer(BillCanvasView host, Context context, float scale) {
        this.host = host;
        this.scale = scale;
        this.context = context;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Redraws the whole host view, since a layer has no view of its own.
     */
    public void invalidate(){
        host.invalidate();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    abstract public boolean isActive();
    abstract public Rect getBounds();
    abstract public boolean isDone();
    abstract public void update();
    abstract public void draw(Canvas canvas);
}
