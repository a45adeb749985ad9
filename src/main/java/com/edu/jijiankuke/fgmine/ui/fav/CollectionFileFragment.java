/*
 * Lists favorite documents in a two-column grid; tapping one downloads it through DownloadCache
 * with a progress listener and, once done, opens the file with DocumentOpener.openPdf.
 */
package com.edu.jijiankuke.fgmine.ui.fav;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.edu.framework.db.data.mine.FavoriteMaterialDto;
import com.edu.framework.download.callback.DownloadProgressListener;
import com.edu.framework.download.task.image.DownloadCache;
import com.edu.framework.util.DocumentOpener;
import com.edu.jijiankuke.common.util.SpacingItemDecoration;
import com.edu.jijiankuke.mine.repository2.MineViewModel;
import com.edu.jijiankuke.fgmine.ui.base.CollectionFragment;
import com.edu.jijiankuke.fgmine.vm.MineVM;
import com.edu.jijiankuke.fgmine.vm.MineVMFactory;
import com.lzy.okgo.model.Progress;

import java.io.File;

public class CollectionFileFragment extends CollectionFragment {
    public CollectionFileFragment()
    {
    }
    public static CollectionFileFragment newInstance() {
        CollectionFileFragment fragment = new CollectionFileFragment();

        fragment.setArguments(null);
        return fragment;
    }

    private void downloadFile(String url)
    {
        // onFinish calls the parent listener first, then opens the file that the download
        // returned.
        DownloadProgressListener dlgListener = new DownloadProgressListener(getContext(), url)
        {
            @Override
            public void onFinish(File file, Progress progress) {
                super.onFinish(file, progress);
                // The fragment's context is read when the download finishes, not when the tap
                // happened.
                DocumentOpener.openPdf(CollectionFileFragment.this.getContext(), file, "", "", 0L, false, "", "", -1);
            }
        };
        DownloadCache.download(url, dlgListener);
    }
    @Override
    protected void onItemClicked(FavoriteMaterialDto dto) {
        // The material's content string serves as the download address.
        downloadFile(dto.material.content);
    }

    @Override
    public MineVM getViewModel() {
        MineVMFactory factory = MineVMFactory.getInstance(getActivity().getApplication(), MineViewModel.getInstance());
        // Provider scoped to this fragment, so each tab holds its own MineVM while all wrap the
        // one MineViewModel.
        return new ViewModelProvider(this, factory).get(MineVM.class);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.rvResList.addItemDecoration(new SpacingItemDecoration(20, 20));
        binding.rvResList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    protected int getCollectionType() {
        // Passed to the base class as this tab's collection type.
        return 3;
    }
}
