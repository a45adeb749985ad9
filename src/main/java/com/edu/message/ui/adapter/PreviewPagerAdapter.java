/*
 * Serves one ImagePreviewFragment per image path, creating each one lazily in getItem and caching
 * it in pageFragments, which holds one slot per path. destroyItem empties the slot and removes the
 * fragment through its manager, so a page that scrolls back into range gets a fresh fragment.
 */
package com.edu.message.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import com.edu.message.ui.preview.ImagePreviewFragment;

import java.util.ArrayList;
import java.util.List;

public class PreviewPagerAdapter extends FragmentPagerAdapter {

    // 加载照片路径
    List<String> imagePaths;
    /**
     * A null slot means no fragment has been created yet; setImagePaths appends one null per path.
     */
    List<ImagePreviewFragment> pageFragments = new ArrayList<>();

    public PreviewPagerAdapter(FragmentManager manager, Context context) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        // Needs setImagePaths to have run first, since position indexes pageFragments directly.
        if (pageFragments.get(position) == null)
            pageFragments.set(position, ImagePreviewFragment.newInstance(imagePaths.get(position)));
        Log.e("MessageImageActivity", "getItem" + position);
        return pageFragments.get(position);
    }

    public PreviewPagerAdapter setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
        for (String path : imagePaths) {
            pageFragments.add(null);
        }
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try{
            ImagePreviewFragment imagePreviewFragment = pageFragments.get(position);
            pageFragments.set(position,null);

            // Any exception from clearing the slot or removing the fragment is printed and
            // ignored.
            FragmentTransaction fragmentTransaction  = ((Fragment)object).getFragmentManager().beginTransaction();
            fragmentTransaction.remove((Fragment) object);
            fragmentTransaction.commit();
            super.destroyItem(container, position, object);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public int getCount() {
        // Zero while no paths are set, so the pager can take this adapter before setImagePaths, as
        // the preview activity does.
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Log.e("MessageImageActivity", "setPrimaryItem" + position);
        super.setPrimaryItem(container, position, object);
    }
}
