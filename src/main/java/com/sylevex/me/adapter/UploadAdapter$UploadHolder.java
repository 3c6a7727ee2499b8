package com.sylevex.me.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * The whole upload row is the click target. Taps go to the adapter's listener and are ignored when
 * it is null.
 */
public class UploadAdapter$UploadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final UploadAdapter adapter;
    TextView uploadTextView;

    public UploadAdapter$UploadHolder(UploadAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.uploadTextView = (TextView)itemView.findViewById(2131558679);
        itemView.setOnClickListener(this);
    }

    public void setText(String text) {
        this.uploadTextView.setText(text);
    }

    @Override
    public void onClick(View view) {
        if(null != this.adapter.listener) {
            this.adapter.listener.onUpload();
        }

    }
}
