package com.sylevex.me.adapter;

/**
 * Called, with no arguments, when the upload row at position 0 is tapped.
 */
public interface UploadAdapter$UploadListener {
    void onUpload();
}
