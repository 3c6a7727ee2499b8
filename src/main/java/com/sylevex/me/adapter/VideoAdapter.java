/*
 * Binds rows of a media store video cursor to grid cells and plays them in place. Each bind reads
 * the row's file path and display name, loads a thumbnail from that path with Glide, and sets a
 * thumbnail tap to hand a video-typed File to the gallery listener. Playback goes through one
 * player manager held by the adapter. A cell's play button asks that manager to play the holder's
 * stored path in the holder's own VideoPlayerView. Each holder listens to its player, so the
 * thumbnail and button hide and reappear as playback starts and ends.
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
import com.volokh.danylo.video_player_manager.manager.SingleVideoPlayerManager;
import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager;
import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.MediaPlayerWrapper;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

public class VideoAdapter extends BaseRecyclerViewCursorAdapter<VideoAdapter.ViewHolder> {

    private final Context context;
    /**
     * Shared by every ViewHolder this adapter creates, so all play buttons send their requests to
     * the same manager; the listener handed to it ignores the item it receives.
     */
    VideoPlayerManager<MetaData> videoPlayerManager = new SingleVideoPlayerManager(item -> {
    });
    /**
     * May be null; the thumbnail click checks it before calling.
     */
    private final GalleryItemListener galleryItemListener;

    public VideoAdapter (Context context, GalleryItemListener listener, Cursor c) {
        super(context, c);
        this.galleryItemListener = listener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext ()).inflate (R.layout.item_video_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder (ViewHolder holder, Cursor cursor, final int position) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, so the
        // cursor's projection must include both the data path and the display name.
        String path = cursor.getString (cursor.getColumnIndexOrThrow (MediaStore.Video.Media.DATA));
        String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
        // Kept on the holder because the play button's listener is set once in the constructor and
        // reads this field at click time; rebinding a recycled holder updates it.
        holder.videoPath = path;

        Glide.with(context).load(path).centerCrop().into(holder.imageView);

        // Built fresh on each bind as an unmanaged entity holding only path, name and the video
        // type; its id and every other field stay null.
        com.sylevex.me.entity.File file = new com.sylevex.me.entity.File();
        file.setFilePath(path);
        file.setFileName(name);
        file.setFileType(com.sylevex.me.entity.File.TYPE_VID);

        // Replaces the listener from any earlier bind, so a recycled holder reports only the file
        // it now shows.
        holder.imageView.setOnClickListener(v -> {
            if (galleryItemListener != null) {
                galleryItemListener.onClick(file);
            }
        });
    }

    /**
     * The thumbnail and play button hide once the video is prepared, and reappear on stop,
     * completion or error.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements MediaPlayerWrapper.MainThreadMediaPlayerListener {
        public String videoPath;
        public ImageView imageView;
        public VideoPlayerView videoView;
        public ImageView playButton;

        public ViewHolder (View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.image);
            videoView = (VideoPlayerView) itemView.findViewById(R.id.video_view);
            playButton = (ImageView) itemView.findViewById(R.id.play);
            // Registered once per holder, so the visibility callbacks below follow whatever video
            // this holder's view plays.
            videoView.addMediaPlayerListener(this);
            playButton.setOnClickListener(v -> {
                // Passes no metadata, only this holder's view and the path last bound to it.
                videoPlayerManager.playNewVideo(null, videoView, videoPath);
            });
        }

        /**
         * INVISIBLE rather than GONE keeps the cell's layout space while the video shows over it.
         */
        private void startPlaying() {
            imageView.setVisibility(View.INVISIBLE);
            playButton.setVisibility(View.INVISIBLE);
        }

        private void stopPlaying() {
            imageView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }

        /**
         * Size changes need no action here.
         */
        @Override
        public void onVideoSizeChangedMainThread(int width, int height) {

        }

        @Override
        public void onVideoPreparedMainThread() {
            startPlaying();
        }

        @Override
        public void onVideoCompletionMainThread() {
            stopPlaying();
        }

        @Override
        public void onErrorMainThread(int what, int extra) {
            stopPlaying();
        }

        /**
         * Buffering progress is not shown.
         */
        @Override
        public void onBufferingUpdateMainThread(int percent) {

        }

        @Override
        public void onVideoStoppedMainThread() {
            stopPlaying();
        }
    }
}
