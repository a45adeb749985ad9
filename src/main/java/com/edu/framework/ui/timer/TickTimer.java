/*
 * Counts elapsed milliseconds by posting a delayed Handler message every interval. Each message
 * adds interval to elapsed, calls onTick, and posts itself again until elapsed reaches duration;
 * then it calls onFinish. A separate watch mode adds up the time counted since startWatch.
 * stopWatch then adds to elapsed the part of an externally measured span that the ticks missed,
 * rounded down to whole intervals. Subclasses read elapsed, interval and duration in their
 * callbacks.
 */
package com.edu.framework.ui.timer;

import android.os.Handler;
import android.os.Message;

import com.edu.framework.util.LogUtils;

public abstract class TickTimer {

    protected long elapsed;
    private boolean running;
    private boolean watching;
    private long watchTime;

    /**
     * 毫秒级的tick
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (TickTimer.this) {
                if (msg.what == 1) {//1为一个约定的标识
                    elapsed += interval;//到现在过去的时间
                    //监听过去的时
                    if (watching) {
                        watchTime += interval;
                    }

                    // The check comes after the increment: with interval 1000 and duration 3000,
                    // the third message gives elapsed 3000, calls onTick then onFinish, and posts
                    // nothing more.
                    if (elapsed >= duration && finishable) {
                        onTick();
                        running = false;
                        onFinish();
                    } else {
                        onTick();
                        //继续计时
                        sendMessageDelayed(obtainMessage(1), interval);
                    }
                }
            }
        }
    };
    protected long interval;
    protected long duration;
    private boolean finishable;

    public TickTimer(long interval, long duration) {//间隔/总时长
        this.interval = interval;
        this.duration = duration;
        this.finishable = true;//是否能结束
    }

    /**
     * 重置
     */
    public void reset() {
        elapsed = 0;
        // Removing queued messages stops the loop; start must be called again to resume, and the
        // watch state is left as it was.
        handler.removeMessages(1);
        this.running = false;
    }

    /**
     * 开始计时
     */
    public final void start() {
        // The running flag keeps a second start from posting a second message chain, which would
        // double the tick rate.
        if (!running) {
            handler.sendMessageDelayed(handler.obtainMessage(1), interval);
            this.running = true;
        }
    }

    public void startWatch() {
        LogUtils.logDebugWithTag("__timer", "startWatch");
        this.watching = true;
        this.watchTime = 0;//重置
    }

    /**
     * 停止手表
     */
    public void stopWatch(long duration) {//duration总时间
        this.watching = false;
        //按间隔取整
        long correctTime = (duration - watchTime) / this.interval * this.interval;
        LogUtils.logDebugWithTag("__timer", "stopWatch,duration:" + duration + ",watch time:" + watchTime + ",correctTime:" + correctTime);
        if (correctTime > 0) {
            LogUtils.logDebugWithTag("__timer", "矫正时间:" + correctTime);
            //过去的时间
            elapsed += correctTime;
            if (elapsed >= this.duration && finishable) {
                onTick();
                // Unlike the Handler path, a tick message may still be queued here, so it is
                // removed before finishing.
                handler.removeMessages(1);
                running = false;
                onFinish();
            } else {
                onTick();
            }
        }
    }

    public abstract void onFinish();

    public abstract void onTick();
}
