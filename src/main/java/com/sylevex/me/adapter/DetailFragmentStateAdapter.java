/*
 * Supplies one DetailFragment page for each media kind flagged as present, and every page is built
 * from the same message and retrieve flag. The constructor turns the flags into the ordered tab
 * array of kinds. instantiateItem pairs each position with its kind and stores the fragment before
 * super asks getItem for the page.
 */
package com.sylevex.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.sylevex.me.activity.detail.fragment.DetailFragment;
import com.sylevex.me.entity.Message;

public class DetailFragmentStateAdapter extends FragmentStatePagerAdapter {

    public final int PAGE_COUNT;
    private SparseArray<DetailFragment> fragmentSparseArray;
    private final Message message;
    private final boolean isRetrieve;
    private String[] tab;

    /**
     * media is read at indexes 0, 1 and 2 as video, music and picture, so it needs at least three
     * entries. Present kinds are packed in that order. For {false, true, true}, PAGE_COUNT is 2
     * and tab is {TYPE_MUSIC, TYPE_PICTURE}. With no flag set, the pager has zero pages.
     */
    public DetailFragmentStateAdapter(FragmentManager fm, Message message, boolean[] media, boolean isRetrieve) {
        super(fm);
        fragmentSparseArray = new SparseArray<>();

        this.message = message;
        this.isRetrieve = isRetrieve;

        int index = 0;
        PAGE_COUNT = (media[0] ? 1 : 0) + (media[1] ? 1 : 0) + (media[2] ? 1 : 0);
        tab = new String[PAGE_COUNT];
        if (media[0]) {
            tab[index] = DetailFragment.TYPE_VIDEO;
            index ++;
        }
        if (media[1]) {
            tab[index] = DetailFragment.TYPE_MUSIC;
            index ++;
        }
        if (media[2]) {
            tab[index] = DetailFragment.TYPE_PICTURE;
            index ++;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentSparseArray.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position picks its kind from tab, which has exactly PAGE_COUNT entries. The put must
        // precede super, which only calls getItem when it holds no fragment for the position.
        fragmentSparseArray.put(position, DetailFragment.newInstance(message, tab[position], isRetrieve));
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
