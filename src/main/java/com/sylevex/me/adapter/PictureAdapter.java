/*
 * Binds rows of a MediaStore image cursor into thumbnail items. Each bind reads the file path and
 * display name and wraps them in a File of type TYPE_IMG for the GalleryItemListener. Glide then
 * loads the thumbnail straight from the path.
 */
package com.sylevex.me.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevex.me.R;
import com.sylevex.me.activity.gallery.GalleryItemListener;
import com.sylevex.me.base.BaseRecyclerViewCursorAdapter;
import com.sylevex.me.entity.File;

public class PictureAdapter extends BaseRecyclerViewCursorAdapter<PictureAdapter.ViewHolder> {

    private final Context context;
    private final GalleryItemListener galleryItemListener;

    public PictureAdapter(Context context, GalleryItemListener galleryItemListener, Cursor cursor) {
        super(context, cursor);
        this.galleryItemListener = galleryItemListener;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Cursor cursor, int adapterPosition) {
        // Both columns are required: getColumnIndexOrThrow throws IllegalArgumentException if the
        // cursor does not project DATA and DISPLAY_NAME.
        final String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
        final String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME));
        final File file = new File();
        file.setFilePath(path);
        file.setFileName(displayName);
        file.setFileType(File.TYPE_IMG);
        // Only the image view takes the tap. The listener is reset on every bind so a recycled
        // view reports the file of its current row. With a null listener, taps are ignored.
        holder.imageView.setOnClickListener(v -> {
            if (null != galleryItemListener) {
                galleryItemListener.onClick(file);
            }
        });
        // Loads from the file path rather than a content URI, centre-cropped and with no
        // placeholder.
        Glide.with(context).load(path).centerCrop().into(holder.imageView);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_gallery, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the single image view, found once per inflated item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView)itemView.findViewById(R.id.image);
        }
    }
}
