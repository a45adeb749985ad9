/*
 * Layout params that carry a child's grid row, column and how many cells it spans, plus its width
 * and height. Width and height are stored in the inherited public fields, so these getters and
 * setters read and write the same values the base class holds.
 */
package com.edu.billflow.view.layout;

import android.view.ViewGroup;

public class ItemLayoutParams extends ViewGroup.LayoutParams {

    private int span;

    private int row;

    private int column;

    public ItemLayoutParams(int span, int row, int column, int width, int height) {
        super(width, height);
        setSpan(span);
        setRow(row);
        setColumn(column);
        setWidth(width);
        setHeight(height);
    }

    public int getHeight() {
        return height;
    }

    public int getSpan() {
        return span;
    }

    public int getWidth() {
        return width;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setColumn(int column) {
        this.column = column;
    }
}
