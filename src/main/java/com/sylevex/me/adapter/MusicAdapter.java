/*
 * Binds rows of a MediaStore audio cursor into list items showing title, artist and album art. For
 * each row, onBindViewHolder reads the columns and has Glide load the artwork. It also builds a
 * File entity of type TYPE_AUD, which a tap on the row hands to the GalleryItemListener.
 * ViewHolder looks up its views once per inflated row, so binding only sets values.
 */
package com.sylevex.me.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylevex.me.R;
import com.sylevex.me.activity.gallery.GalleryItemListener;
import com.sylevex.me.base.BaseRecyclerViewCursorAdapter;
import com.sylevex.me.entity.File;

public class MusicAdapter extends BaseRecyclerViewCursorAdapter<MusicAdapter.ViewHolder> {

    private final Context context;
    /**
     * Base content URI for album artwork; each row appends its album id to it.
     */
    private final Uri artworkUri = Uri.parse("content://media/external/audio/albumart");
    private final GalleryItemListener galleryItemListener;

    public MusicAdapter(Context context, GalleryItemListener galleryItemListener, Cursor cursor) {
        super(context, cursor);
        this.galleryItemListener = galleryItemListener;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Cursor cursor, int adapterPosition) {
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so the
        // cursor must project TITLE, DISPLAY_NAME, ARTIST and DATA.
        final String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE));
        final String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DISPLAY_NAME));
        holder.titleTextView.setText(title);
        holder.artistTextView.setText(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST)));
        final String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA));
        final int albumId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID));
        Uri uri = ContentUris.withAppendedId(artworkUri, albumId);
        Glide.with(context).load(uri).centerCrop().placeholder(R.mipmap.ic_launcher).into(holder.imageView);
        final File file = new File();
        file.setFilePath(path);
        file.setFileName(displayName);
        file.setFileType(File.TYPE_AUD);
        // The click listener is replaced on every bind, so a recycled row reports the file of the
        // row it now shows. Taps do nothing when no listener was given.
        holder.rootView.setOnClickListener(v -> {
            if (null != galleryItemListener) {
                galleryItemListener.onClick(file);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_gallery, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the row root, which is the tap target, and the image and text views that each bind
     * fills.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView imageView;
        public TextView titleTextView;
        public TextView artistTextView;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.imageView = (ImageView)rootView.findViewById(R.id.album_art);
            this.titleTextView = (TextView)rootView.findViewById(R.id.text_title);
            this.artistTextView = (TextView)rootView.findViewById(R.id.text_artist);
        }
    }
}
