// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served; a chart renderer): a plain
// chart part that keeps the settings the app gives.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mTextSize = 10f;
    protected int mTextColor = 0xff000000;
    protected float mYOffset = 5f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }
}
