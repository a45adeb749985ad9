/*
 * Plays short sound effects from the app's assets through one shared SoundPool. Loading is
 * asynchronous: loadSound starts the load, and when it finishes the pool calls onLoadComplete,
 * which plays the clip right away. The playback volume is fixed when the singleton is built.
 */
package com.edu.framework.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.edu.framework.app.AppContext;

import java.io.IOException;

/**
 * 单例模式，播放音频
 */
public class SoundPlayer implements SoundPool.OnLoadCompleteListener{
    /**
     * At most 5 streams play at once, on the system stream; the same listener receives every
     * load-complete callback.
     */
    private SoundPool soundPool;
    /**
     * The media stream's current-to-maximum ratio at construction time, for example 7 / 15 ≈
     * 0.467; later volume changes are not picked up.
     */
    private float volume;
    private static SoundPlayer instance;

    private SoundPlayer(){
        initSoundPool();
        loadVolume();
    }

    /**
     * Double-checked locking creates the pool and reads the volume only on the first call.
     */
    public static SoundPlayer getInstance(){
        if(instance == null){
            synchronized (SoundPlayer.class){
                if(instance == null){
                    instance = new SoundPlayer();
                }
            }
        }

        return instance;
    }

    /**
     * 初始化 SoundPool
     */
    private void initSoundPool(){
        if(soundPool == null){
            soundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 0);
            soundPool.setOnLoadCompleteListener(this);
        }
    }

    /**
     * 读取当前媒体音量
     */
    private void loadVolume() {
        // 获取音量管理器
        AudioManager am = (AudioManager) AppContext.getContext()
                .getSystemService(Context.AUDIO_SERVICE);
        // 获得当前音量
        float current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        float max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volume = current / max;//当前音量
    }

    /**
     * 加载音频，加载完成后自动播放
     */
    public void loadSound(String fileName) {

        try {
            // The name is a path inside the assets folder; if the file is missing, an IOException
            // is printed and nothing plays.
            AssetFileDescriptor descriptor = AppContext.getContext().getAssets().openFd(fileName);

            // Every call loads a new sample, even for a file already loaded, and each load ends in
            // its own playback.
            soundPool.load(descriptor,1);
            descriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays at the stored volume on both channels, priority 1, with no loop (0) and normal speed
     * (1).
     */
    @Override
    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
        // 播放
        pool.play(sampleId, volume, volume, 1, 0, 1);
    }
}
