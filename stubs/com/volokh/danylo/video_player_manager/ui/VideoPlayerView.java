// Stand-in for VideoPlayerManager: a TextureView that plays a video through MediaPlayer.
package com.volokh.danylo.video_player_manager.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.volokh.danylo.video_player_manager.ui.MediaPlayerWrapper.MainThreadMediaPlayerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Plays a path given by a player manager and tells its listeners on the main thread when the
 * video is prepared (and starts), buffers, completes, fails, changes size or is stopped.
 */
public class VideoPlayerView extends TextureView {

    private final List<MainThreadMediaPlayerListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private Surface surface;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                surface.release();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    /**
     * Adds a listener of this view's playback.
     */
    public void addMediaPlayerListener(MainThreadMediaPlayerListener listener) {
        listeners.add(listener);
    }

    /**
     * Plays path from its start, replacing whatever this view played. A path that cannot be set
     * is reported through onErrorMainThread.
     */
    public void play(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // Starting the video as soon as it is prepared is this stub's own step; in the
            // VideoPlayerManager library the player manager queues a separate start after the
            // prepare.
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                notifyListeners(MainThreadMediaPlayerListener::onVideoPreparedMainThread);
            });
            mediaPlayer.setOnCompletionListener(mp -> notifyListeners(MainThreadMediaPlayerListener::onVideoCompletionMainThread));
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                notifyListeners(l -> l.onErrorMainThread(what, extra));
                return true;
            });
            mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) ->
                    notifyListeners(l -> l.onVideoSizeChangedMainThread(width, height)));
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) ->
                    notifyListeners(l -> l.onBufferingUpdateMainThread(percent)));
        } else {
            mediaPlayer.reset();
        }
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        try {
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            notifyListeners(l -> l.onErrorMainThread(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO));
            return;
        }
        mediaPlayer.prepareAsync();
    }

    /**
     * Stops playback and tells the listeners through onVideoStoppedMainThread.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        notifyListeners(MainThreadMediaPlayerListener::onVideoStoppedMainThread);
    }

    private void notifyListeners(Consumer<MainThreadMediaPlayerListener> event) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> notifyListeners(event));
            return;
        }
        for (MainThreadMediaPlayerListener listener : new ArrayList<>(listeners)) {
            event.accept(listener);
        }
    }
}
