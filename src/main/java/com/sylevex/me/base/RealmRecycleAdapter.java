/*
 * Reads the list size and items straight from the live results. The change listener added in the
 * constructor calls notifyDataSetChanged on every change, so the list never needs refreshing by
 * hand. Subclasses still create and bind the view holders.
 */
package com.sylevex.me.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.RealmResults;

/**
 * A RecyclerView adapter over Realm results that redraws itself whenever the results change.
 */
public abstract class RealmRecycleAdapter<VH extends RecyclerView.ViewHolder, T extends RealmObject> extends RecyclerView.Adapter<VH> {

    private final RealmResults<T> realmResults;

    public RealmRecycleAdapter(Context context, RealmResults<T> realmResults) {
        this.realmResults = realmResults;
        realmResults.addChangeListener(new RealmChangeListener<RealmResults<T>>() {
            @Override
            public void onChange(RealmResults<T> element) {
                notifyDataSetChanged();
            }
        });
    }

    public T getItem(int position) {
        // position must lie within the current size of the results.
        return realmResults.get(position);
    }

    @Override
    public int getItemCount() {
        return realmResults.size();
    }
}
