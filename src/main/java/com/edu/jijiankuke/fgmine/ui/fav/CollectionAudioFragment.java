/*
 * Lists favorite audio in a two-column grid and plays a tapped item in an AudioProgressDialog
 * driven by one lazily created AudioPlayer. A cached file plays from disk; otherwise a caching
 * download starts and playback streams from the resolved server URL. Dismissing the dialog stops
 * playback, track completion dismisses the dialog, onPause pauses, and onDestroy dismisses the
 * dialog and releases the player.
 */
package com.edu.jijiankuke.fgmine.ui.fav;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.edu.course.ui.audio.AudioProgressDialog;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.data.mine.FavoriteMaterialDto;
import com.edu.framework.download.UrlResolver;
import com.edu.framework.download.callback.DownloadProgressListener;
import com.edu.framework.download.task.image.CacheDownloader;
import com.edu.framework.player.AudioPlayer;
import com.edu.framework.player.PlayerListener;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.common.util.SpacingItemDecoration;
import com.edu.jijiankuke.mine.repository2.MineViewModel;
import com.edu.jijiankuke.fgmine.ui.base.CollectionFragment;
import com.edu.jijiankuke.fgmine.vm.MineVM;
import com.edu.jijiankuke.fgmine.vm.MineVMFactory;
import com.lzy.okgo.model.Progress;

import java.io.File;

public class CollectionAudioFragment extends CollectionFragment {
    private AudioProgressDialog audioDialog;
    private AudioPlayer audioPlayer;
    /**
     * Set before playAudio runs, because playAudio reads its material name for the dialog.
     */
    private FavoriteMaterialDto currentItem;

    public CollectionAudioFragment()
    {
    }
    public static CollectionAudioFragment newInstance() {
        CollectionAudioFragment fragment = new CollectionAudioFragment();

        fragment.setArguments(null);
        return fragment;
    }
    private void initPlayer()
    {
        // Built once per fragment; later taps reuse the same player and listener.
        if (audioPlayer == null)
        {
            audioPlayer = new AudioPlayer();
            audioPlayer.setListener(new PlayerListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (audioDialog != null && audioDialog.isShowing())
                    {
                        // Dismissing also fires onDialogDismissed, which stops the player as well
                        // as the dialog.
                        audioDialog.dismiss();
                        audioDialog.stopPlayback();
                    }
                }

                @Override
                public void onError(MediaPlayer mp, int what, int extra) {

                }
            });
        }
    }
    /**
     * Runs on every dismissal, whether from the user, from track completion or from onDestroy.
     */
    private void onDialogDismissed(DialogInterface dialog)
    {
        audioDialog.stopPlayback();
        audioPlayer.stop();
    }
    private void playAudio(File diskFile, String webPath)
    {
        try
        {
            // onItemClicked calls initPlayer first, so the player exists on that path.
            if (audioPlayer != null)
            {
                audioPlayer.load(diskFile, webPath);
                // The dialog and its dismiss listener are created once and reused for every later
                // track.
                if (audioDialog == null)
                {
                    audioDialog = new AudioProgressDialog(getContext());
                    audioDialog.setOnDismissListener((d)->onDialogDismissed(d));
                }
                audioDialog.startPlayback(audioPlayer, currentItem.material.name);
                audioDialog.show();
            }
        }catch (Exception ex)
        {
            // Any failure from load or the dialog is logged and shown as a toast; the dialog is
            // then not shown.
            LogUtils.logDebugWithTag("CollectionAudioFragment", "playAudio: 音频加载失败 " + ex);
            ToastUtil.showShortToastWithContext(AppContext.getContext(),"音频播放失败");
        }
    }
    @Override
    protected void onItemClicked(FavoriteMaterialDto dto) {
        // Stops early on a null item, a null material or empty content, since content is both the
        // cache key and the stream address.
        if (dto == null || dto.material == null || TextUtils.isEmpty(dto.material.content))
        {
            ToastUtil.showShortToastWithContext(AppContext.getContext(),"音频文件不存在");
            return;
        }
        currentItem = dto;
        initPlayer();
        // cacheFile maps the content to a local path, and whether that file exists picks disk or
        // streaming.
        File audioFile = CacheDownloader.cacheFile(currentItem.material.content);
        if (!audioFile.exists())
        {
            DownloadProgressListener dlgListener = new DownloadProgressListener(getContext(), currentItem.material.content, false)
            {
                @Override
                public void onFinish(File file, Progress progress) {
                    super.onFinish(file, progress);
                }
            };
            // 下载并缓存，本次仍播放服务器文件
            CacheDownloader.downloadIfAbsent(currentItem.material.content, dlgListener);
            // Exactly one source is passed to load: a null file with a URL here, or a file with an
            // empty URL below.
            playAudio(null, UrlResolver.resolveUrl(currentItem.material.content));
        }else
            playAudio(audioFile, "");
    }

    @Override
    public MineVM getViewModel() {
        MineVMFactory factory = MineVMFactory.getInstance(getActivity().getApplication(), MineViewModel.getInstance());
        return new ViewModelProvider(this, factory).get(MineVM.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here triggers onDialogDismissed, which stops the player before it is
        // released.
        if (audioDialog != null && audioDialog.isShowing())
        {
            audioDialog.dismiss();
        }
        if (audioPlayer != null)
        {
            audioPlayer.release();
            LogUtils.logDebugWithTag("CollectionAudioFragment", "onDestroy: 销毁音频播放");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses; the dialog stays open, so playback can continue from the same dialog.
        if (audioPlayer != null && audioPlayer.isPlaying())
        {
            audioPlayer.pause();
            LogUtils.logDebugWithTag("CollectionAudioFragment", "onPause: 暂停音频播放");
        }
    }

    @Override
    public void initWindow() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.rvResList.addItemDecoration(new SpacingItemDecoration(20, 20));
        // Two columns, with 20 and 20 passed as the item spacing.
        binding.rvResList.setLayoutManager(new GridLayoutManager(getContext(), 2));

    }

    @Override
    protected int getCollectionType() {
        return 9;
    }
}
