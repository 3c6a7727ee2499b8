/*
 * Lets a page ask its host to switch the pager to another position.
 */
package com.sylevex.me.activity.upload;

public interface UploadListener {
    void moveTo(int position);
}
