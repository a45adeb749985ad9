/*
 * A press-and-hold button that records a voice clip and reports its length and file path. A touch
 * down only marks the button as pressed. The long-click listener starts the recorder, and the
 * recorder's start callback posts RECORD_START, so the handler shows the dialog and launches a
 * timer thread. That thread adds 0.1 s every 100 ms and posts volume updates while recording is
 * true. Dragging out of bounds switches to a cancel state. Lifting the finger rejects the clip as
 * too short, finishes it, or discards it, and then reset clears the shared state.
 */
package com.edu.message.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.edu.message.StringResources;
import com.edu.message.audio.AudioRecorder;
import com.edu.message.audio.record.RecordDialog;

@SuppressLint("AppCompatCustomView")
public class AudioRecorderButton extends Button implements AudioRecorder.RecordStartListener {

    /**
     * Built in the constructor without a Looper argument, so it runs messages on the constructing
     * thread's looper; the timer thread posts through it to reach the dialog.
     */
    private Handler handler;
    /**
     * Seconds, raised in 0.1 steps by the timer thread and compared with 0.9 on release.
     */
    private float recordTime; //当前录音长度
    /**
     * Set on touch down and cleared by reset; the timer loop runs only while it is true.
     */
    private boolean recording = false;
    private RecordDialog recorder;
    private AudioRecorder audioManager;

    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECODING = 2;
    private static final int STATE_WANT_CANCEL = 3;

    private int recordState = STATE_NORMAL;
    private boolean longPressed; //是否长按录音

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG.RECORD_START:
                        recorder.showRecordingDialog();
                        recording = true;
                        // Each start spawns a new timer thread, which ends once reset clears
                        // recording.
                        new Thread(timerRunnable).start();
                        break;
                    case MSG.RECORD_VOICE_CHANGED:
                        recorder.updateVoiceLevel(audioManager.getVolumeLevel(7));
                        break;
                    case MSG.RECORD_DISMISS:
                        recorder.dismissDialog();
                        break;
                    default:
                        break;
                }
            }
        };
        recorder = new RecordDialog(getContext());
        audioManager = new AudioRecorder();

        audioManager.setRecordStartListener(this);

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Marks that recording was requested, so ACTION_UP takes the recording path
                // instead of acting as a plain tap.
                longPressed = true;
                audioManager.start();
                return false;
            }
        });

    }

    /***
     * 录音计时线程
     */
    private Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            while (recording) {
                try {
                    // Each 100 ms sleep adds 0.1 to recordTime, so about nine ticks are needed to
                    // pass the 0.9 s minimum checked on release.
                    Thread.sleep(100);
                    recordTime += 0.1;
                    handler.sendEmptyMessage(MSG.RECORD_VOICE_CHANGED);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public interface AudioFinishRecorderListener {
        void onRecordFinished(float audioLength, String filePath);
    }

    private AudioFinishRecorderListener audioFinishListener;

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        audioFinishListener = listener;
    }

    private void reset() {
        recording = false;
        longPressed = false;
        changeState(STATE_NORMAL);
        recordTime = 0;
    }

    // 判断触摸点是否超出按钮范围
    private boolean isOutOfBounds(int x, int y) {
        // Horizontally the finger must stay within the width, but vertically there are 50 px of
        // slack. For example, with height 120, y values of -40 or 160 still count as inside, while
        // -60 is out.
        return x < 0 || x > getWidth() || y < -50 || y > getHeight() + 50;
    }

    // 录音开始后回调
    @Override
    public void onStarted() {
        // The dialog work is not done here; it is posted to the handler so it runs on the
        // handler's thread.
        handler.sendEmptyMessage(MSG.RECORD_START);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Recording is flagged before any audio starts; only the long click actually
                // starts the recorder.
                recording = true;
                changeState(STATE_RECODING);
                break;

            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    if (isOutOfBounds(x, y)) {
                        changeState(STATE_WANT_CANCEL);
                    } else {
                        changeState(STATE_RECODING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release without a long press is treated as an ordinary tap: state is cleared
                // and Button handles the event.
                if (!longPressed) {
                    reset();
                    return super.onTouchEvent(event);
                }

                //未进入录音 or 录音时间太短
                if (!recording || recordTime < 0.9f) {
                    recorder.tooShort();
                    audioManager.cancel();
                    // The dismiss is delayed 1000 ms so the too-short hint stays visible.
                    handler.sendEmptyMessageDelayed(MSG.RECORD_DISMISS, 1000);
                } else if (recordState == STATE_RECODING) {  // 正常录制结束
                    recorder.dismissDialog();
                    audioManager.stop();
                    if (audioFinishListener != null) {
                        // recordTime is in seconds and is read before reset sets it back to 0.
                        audioFinishListener.onRecordFinished(recordTime, audioManager.getOutputPath());
                    }
                } else if (recordState == STATE_RECODING) {  // 正在录制
                    recorder.dismissDialog();
                } else if (recordState == STATE_WANT_CANCEL) {  //取消
                    recorder.dismissDialog();
                    audioManager.cancel();
                }
                // Clearing recording here also ends the timer thread's loop after its current
                // sleep.
                reset();
                break;
            // Any other action, such as ACTION_CANCEL when a parent takes the gesture, cancels the
            // recording and closes the dialog.
            default:
                if (recorder != null) {
                    recorder.cancel();
                }
                if (audioManager != null) {
                    audioManager.cancel();
                }
                handler.sendEmptyMessage(MSG.RECORD_DISMISS);
                reset();
        }
        // Every event still goes to Button's handler, which is what lets the long-click listener
        // fire after a held touch down.
        return super.onTouchEvent(event);
    }

    private void changeState(int state) {
        // Acting only on real changes keeps repeated MOVE events from resetting the text and
        // dialog each time.
        if (recordState != state) {
            recordState = state;
            switch (state) {
                case STATE_NORMAL:
                    setText(StringResources.str_recorder_normal);
                    break;
                case STATE_RECODING:
                    setText(StringResources.str_recorder_recording);
                    if (recording)
                        recorder.recording();
                    break;
                case STATE_WANT_CANCEL:
                    setText(StringResources.str_recorder_want_cancel);
                    recorder.wantToCancel();
                    break;
            }
        }
    }

    /**
     * Message what codes shared by the handler, the timer thread and the touch handler.
     */
    private static final class MSG {
        static final int RECORD_START = 272;
        static final int RECORD_VOICE_CHANGED = 273;
        static final int RECORD_DISMISS = 274;
    }
}
