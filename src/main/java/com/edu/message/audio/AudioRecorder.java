/*
 * Records microphone audio into a new AMR-NB file in the audio cache directory. The call order is
 * start(), then any number of getVolumeLevel() calls while recording, then stop() to keep the file
 * or cancel() to delete it. The recorder, the recording flag and the output path are per-instance
 * state that these methods share. Setup failures inside start() are only printed, so a caller
 * learns of success through the start listener.
 */
package com.edu.message.audio;

import android.media.MediaRecorder;

import com.edu.framework.net.cache.AudioCache;

import java.io.File;
import java.util.UUID;

public class AudioRecorder {
    private boolean recording;
    private MediaRecorder recorder;
    private String outputPath;
    public interface RecordStartListener {
        public void onStarted();
    }

    public RecordStartListener listener;

    private String generateFileName() {
        return UUID.randomUUID().toString() + ".amr";
    }

    /**
     * The recorder is stopped and released before the delete, so its file is closed first;
     * clearing outputPath makes getOutputPath() return null afterwards.
     */
    public void cancel() {
        stop();
        if (outputPath != null) {
            File file = new File(outputPath);
            file.delete();
            outputPath = null;
        }
    }

    public String getOutputPath() {
        return outputPath;
    }

    public int getVolumeLevel(int num) {
        if (recording) {
            try {
                // getMaxAmplitude() is at most 32767, so the result runs from 1 to num, e.g. num 7
                // with amplitude 16384 gives 1 + 114688 / 32768 = 4. Multiplying before dividing
                // keeps integer precision.
                return 1 + num * recorder.getMaxAmplitude() / 32768;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    public void start() {
        try {
            // Cleared first so that getVolumeLevel() returns 1 if any step below throws.
            recording = false;
            File dir = new File(AudioCache.getAudioCacheDir());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String fileName = generateFileName();
            File file = new File(dir, fileName);
            outputPath = file.getAbsolutePath();
            recorder = new MediaRecorder();
            //设置输出文件
            recorder.setOutputFile(file.getAbsolutePath());
            //设置音频源为麦克风
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置输出格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            //设置音频编码
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            recorder.prepare();
            recorder.start();
            recording = true;

            // Runs only after recorder.start() succeeded; any exception above skips it.
            if (listener != null) listener.onStarted();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (recorder != null) {
            try {
                // stop() throws a RuntimeException if the recorder never started or got no data.
                // The same instance is still released below.
                recorder.stop();
            } catch (RuntimeException ise) {
                ise.printStackTrace();
            }

            recorder.release();
            recorder = null;
        }
    }

    public void setRecordStartListener(RecordStartListener listener) {
        this.listener = listener;
    }
}
