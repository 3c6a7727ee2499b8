/*
 * Supplies one detail page per File in a Realm result set. A single type string chosen at
 * construction decides whether the pages are picture, music or video fragments. The page count
 * follows the size of realmResults. instantiateItem stores the fragment for the position before
 * super fetches it through getItem.
 */
package com.sylevex.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.sylevex.me.activity.detail.fragment.music.MusicFragment;
import com.sylevex.me.activity.detail.fragment.picture.PictureFragment;
import com.sylevex.me.activity.detail.fragment.video.VideoFragment;
import com.sylevex.me.base.MeFragment;
import com.sylevex.me.entity.File;

import io.realm.RealmResults;

public class DetailItemFragmentStateAdapter extends FragmentStatePagerAdapter {

    private SparseArray<MeFragment> fragmentSparseArray;
    private final RealmResults<File> realmResults;
    private final String type;

    public DetailItemFragmentStateAdapter(FragmentManager fm, RealmResults<File> realmResults, String type) {
        super(fm);
        fragmentSparseArray = new SparseArray<>();
        this.realmResults = realmResults;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentSparseArray.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // TYPE_IMG and any unmatched type both fall to the picture page. Switching on a String
        // throws NullPointerException when type is null. Every page in one adapter uses the same
        // fragment kind, built from realmResults.get(position).
        switch (type) {
            case File.TYPE_IMG:
            default:
                fragmentSparseArray.put(position, PictureFragment.newInstance(realmResults.get(position)));
                break;
            case File.TYPE_AUD:
                fragmentSparseArray.put(position, MusicFragment.newInstance(realmResults.get(position)));
                break;
            case File.TYPE_VID:
                fragmentSparseArray.put(position, VideoFragment.newInstance(realmResults.get(position)));
                break;
        }
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        // Read on each call, so the count is whatever size realmResults reports at that moment.
        return realmResults.size();
    }
}
