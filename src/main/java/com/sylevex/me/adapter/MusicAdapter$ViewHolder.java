package com.sylevex.me.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Looks up the row's views once; the adapter fills them in onBindViewHolder and sets the click on
 * rootView.
 */
public class MusicAdapter$ViewHolder extends RecyclerView.ViewHolder {
    final MusicAdapter adapter;
    public View rootView;
    public ImageView imageView;
    public TextView titleTextView;
    public TextView artistTextView;

    public MusicAdapter$ViewHolder(MusicAdapter adapter, View rootView) {
        super(rootView);
        this.adapter = adapter;
        this.rootView = rootView;
        // Each cast throws ClassCastException if the layout has a different view type under that
        // id.
        this.imageView = (ImageView)rootView.findViewById(2131558676);
        this.titleTextView = (TextView)rootView.findViewById(2131558580);
        this.artistTextView = (TextView)rootView.findViewById(2131558677);
    }

}
