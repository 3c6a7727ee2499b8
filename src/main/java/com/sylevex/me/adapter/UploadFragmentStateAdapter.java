/*
 * Supplies a three-page pager of upload fragments for video, music and picture. instantiateItem
 * creates the fragment for the position and stores it in the sparse array before calling
 * super.instantiateItem. Super takes the page from getItem when it has none kept for that
 * position.
 */
package com.sylevex.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.sylevex.me.activity.upload.fragment.UploadFragment;
import com.sylevex.me.activity.upload.fragment.music.MusicFragment;
import com.sylevex.me.activity.upload.fragment.picture.PictureFragment;
import com.sylevex.me.activity.upload.fragment.video.VideoFragment;

/**
 * Three upload pages; getItem returns null for a page not yet instantiated.
 */
public class UploadFragmentStateAdapter extends FragmentStatePagerAdapter {

    /**
     * Must match the positions instantiateItem maps, since the pager only asks for positions below
     * this count.
     */
    public static final int PAGE_COUNT = 3;

    private SparseArray<UploadFragment> fragmentSparseArray;

    public UploadFragmentStateAdapter(FragmentManager fm) {
        super(fm);
        fragmentSparseArray = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentSparseArray.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position 1 is music and position 2 is picture. Position 0 and any other position fall to
        // video, so the page order is video, music, picture.
        switch (position) {
            case 1:
                fragmentSparseArray.put(position, MusicFragment.newInstance());
                break;
            case 2:
                fragmentSparseArray.put(position, PictureFragment.newInstance());
                break;
            default:
                fragmentSparseArray.put(position, VideoFragment.newInstance());
                break;
        }
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
