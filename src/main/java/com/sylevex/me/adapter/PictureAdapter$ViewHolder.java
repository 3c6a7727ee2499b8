package com.sylevex.me.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public class PictureAdapter$ViewHolder extends RecyclerView.ViewHolder {
    final PictureAdapter adapter;
    public ImageView imageView;

    public PictureAdapter$ViewHolder(PictureAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Throws ClassCastException if the layout puts a non-ImageView under this id.
        this.imageView = (ImageView)itemView.findViewById(2131558639);
    }
}
