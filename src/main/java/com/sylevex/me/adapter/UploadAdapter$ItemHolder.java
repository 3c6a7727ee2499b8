package com.sylevex.me.adapter;

import android.support.v7.widget.RecyclerView;

import com.sylevex.me.entity.File;
import com.sylevex.me.widget.UploadedItemViewGroup;

/**
 * bind only forwards the file to the UploadedItemViewGroup that serves as the row's view.
 */
public class UploadAdapter$ItemHolder extends RecyclerView.ViewHolder {
    final UploadAdapter adapter;
    UploadedItemViewGroup uploadedItemViewGroup;

    public UploadAdapter$ItemHolder(UploadAdapter adapter, UploadedItemViewGroup uploadedItemViewGroup) {
        super(uploadedItemViewGroup);
        this.adapter = adapter;
        this.uploadedItemViewGroup = uploadedItemViewGroup;
    }

    public void bind(File file) {
        this.uploadedItemViewGroup.bind(file);
    }
}
