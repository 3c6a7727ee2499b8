/*
 * Callback through which gallery adapters report the File a user picked.
 */
package com.sylevex.me.activity.gallery;

import com.sylevex.me.entity.File;

public interface GalleryItemListener {

    void onClick(File file);
}
