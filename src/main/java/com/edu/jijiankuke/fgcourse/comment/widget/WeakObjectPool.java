/*
 * Keeps up to a fixed number of objects as weak references in a last-in, first-out stack. Both
 * methods are synchronized on the pool and share the top index. release refuses new objects once
 * the array is full. acquire can return null either when the pool is empty or when the garbage
 * collector has already cleared the popped reference.
 */
package com.edu.jijiankuke.fgcourse.comment.widget;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

/**
 * 用数组保存弱引用对象的池，后放入的先取出
 */

public final class WeakObjectPool<T> {
    private WeakReference<T>[] items;
    /**
     * pool大小，-1表示pool为空，0表示pool中有1个元素，N表示pool里有N+1个元素
     */
    private int top;
    public WeakObjectPool() {
        // The default capacity is 5 slots.
        this(5);
    }

    /**
     * 出池   弹出数组中最后放入的弱引用对象
     */
    public synchronized T acquire() {
        // 判断pool是否不为空且下标在数组范围内
        if (top != -1 && top <= items.length) {
            // 从数组中移除一个弱引用
            T obj = items[top].get();
            items[top] = null;
            top--;
            return obj;
        }
        return null;
    }

    /**
     * 放入对象
     * @param obj   The element to return to the pool.
     * @return 入池返回true，不能入池返回false
     */
    public synchronized boolean release(T obj) {
        // 判断pool是否已满，-1表示pool为空
        if (top != -1 && top >= items.length - 1) {
            // For example, with max 5, five releases raise top to 4, and the sixth release returns
            // false.
            return false;
        } else {
            top++;
            // 弱引用池里放入一个弱引用
            items[top] = new WeakReference<T>(obj);
            return true;
        }
    }


    public WeakObjectPool(int max) {
        items = (WeakReference<T>[]) Array.newInstance(WeakReference.class, max);
        top = -1;
    }
}
