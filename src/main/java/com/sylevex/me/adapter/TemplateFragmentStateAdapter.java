/*
 * Backs a pager of card templates with a Realm result set. instantiateItem builds a CardFragment
 * from the card at the position and stores it in the sparse array. Super then reads it back
 * through getItem, and the page count follows realmResults.size().
 */
package com.sylevex.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.sylevex.me.activity.carddesign.fragment.template.childfragment.CardFragment;
import com.sylevex.me.base.MeFragment;
import com.sylevex.me.entity.Card;

import io.realm.RealmResults;

/**
 * One CardFragment page per card in realmResults.
 */
public class TemplateFragmentStateAdapter extends FragmentStatePagerAdapter{

    private SparseArray<MeFragment> fragmentSparseArray;
    private final RealmResults<Card> realmResults;

    public TemplateFragmentStateAdapter(FragmentManager fm, RealmResults<Card> realmResults) {
        super(fm);
        fragmentSparseArray = new SparseArray<>();
        this.realmResults = realmResults;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentSparseArray.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The fragment must be stored before super runs, since super only calls getItem when it
        // holds no fragment for the position. The position must be below realmResults.size().
        fragmentSparseArray.put(position, CardFragment.newInstance(realmResults.get(position)));
        return super.instantiateItem(container, position);
    }
    @Override
    public int getCount() {
        return realmResults.size();
    }
}
