/*
 * Supplies a two-page pager holding a TemplateFragment and a WriteFragment. instantiateItem stores
 * a new fragment for the position in the sparse array and then calls super. Super obtains the page
 * through getItem, which reads that array.
 */
package com.sylevex.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.sylevex.me.activity.carddesign.fragment.template.TemplateFragment;
import com.sylevex.me.activity.carddesign.fragment.write.WriteFragment;
import com.sylevex.me.base.MeFragment;

/**
 * getItem returns the page that instantiateItem built last for a position, or null for a position
 * never instantiated.
 */
public class CardDesignFragmentStateAdapter extends FragmentStatePagerAdapter{

    /**
     * Positions 0 and 1 are the only ones the pager asks for, matching the two cases
     * instantiateItem tells apart.
     */
    public static final int PAGE_COUNT = 2;

    private SparseArray<MeFragment> fragmentSparseArray;

    public CardDesignFragmentStateAdapter(FragmentManager fm) {
        super(fm);
        fragmentSparseArray = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentSparseArray.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position 1 gets the WriteFragment, and every other position (in practice 0) gets the
        // TemplateFragment. The put must come before super.instantiateItem, because super only
        // calls getItem when it holds no fragment for the position.
        switch (position) {
            case 1:
                fragmentSparseArray.put(position, WriteFragment.newInstance());
                break;
            default:
                fragmentSparseArray.put(position, TemplateFragment.newInstance());
                break;
        }
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
