/*
 * Shows one stored File as a video preview with a cover image, a play/pause button, a seek bar and
 * elapsed and total times. newInstance passes only the file id, and onCreate reloads the File from
 * Realm by that id and registers on the Bus. onDestroy undoes both. onViewCreated loads the cover
 * and prepares the player paused at the start. After that, clicks, seek bar touches, completion,
 * onPause and StopAllVideoEvent all switch between startPlaying and stopPlaying. While the video
 * plays, onEverySecond reposts itself to move the seek bar and the elapsed time, and any remote
 * path goes through one HttpProxyCacheServer shared by all instances.
 */
package com.sylevex.me.activity.detail.fragment.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.sylevex.me.R;
import com.sylevex.me.base.MeFragment;
import com.sylevex.me.bus.Bus;
import com.sylevex.me.bus.event.StopAllVideoEvent;
import com.sylevex.me.entity.File;
import com.sylevex.me.widget.VideoView;
import com.yqritc.scalablevideoview.ScalableType;

import io.realm.Realm;

import org.apache.commons.lang3.time.DurationFormatUtils;
import org.greenrobot.eventbus.Subscribe;

public class VideoFragment extends MeFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener {

    /**
     * Delay in milliseconds between progress updates, so five updates per second despite the
     * runnable's name.
     */
    private final int PROGRESS_SPEED = 200;
    private static final String ARG_FILE_ID = "arg-file-id";
    @Bind(R.id.videoView)
    VideoView videoView;
    @Bind(R.id.media_controller_current)
    TextView currentTextView;
    @Bind(R.id.media_controller_progress)
    SeekBar playerSeekBar;
    @Bind(R.id.media_controller_time)
    TextView timeTextView;
    @Bind(R.id.play)
    ImageView playButton;
    @Bind(R.id.song_cover_imageview)
    ImageView coverImageView;
    /**
     * Opened in onCreate and closed in onDestroy; file is read from this Realm and is only usable
     * while it is open.
     */
    private Realm realm;
    private File file;
    /**
     * Static, so it is created for the first remote video and then reused by every VideoFragment
     * in the process.
     */
    private static HttpProxyCacheServer httpProxyCacheServer;

    /**
     * Only the id goes into the arguments, so the File must be stored in Realm under that fileId
     * for onCreate to find it again.
     */
    public static VideoFragment newInstance(File file) {
        Bundle args = new Bundle();
        args.putString(ARG_FILE_ID, file.getFileId());
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fileId = getArguments().getString(ARG_FILE_ID);
        realm = Realm.getDefaultInstance();
        file = realm.where(File.class).equalTo("fileId", fileId).findFirst();
        // Registration lasts from onCreate to onDestroy, longer than the view exists, so events
        // can arrive after unbind; stopVideo checks for that.
        Bus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cover is loaded from the same path as the video and cropped to fill; it stays above
        // the video until startPlaying hides it.
        Glide.with(getContext())
                .load(file.getFilePath())
                .centerCrop()
                .into(coverImageView);
        playButton.setOnClickListener(this);
        // prepareVideo uses the bound views, so it must run after ButterKnife.bind in
        // onCreateView.
        prepareVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here also brings the cover and the play icon back, so the fragment returns in
        // the stopped state.
        stopPlaying();
    }

    @Override
    public void onDestroy() {
        Bus.unregister(this);
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields through the binder's unbind; from here on, stopVideo and
        // onEverySecond see null fields.
        ButterKnife.unbind(this);
    }

    @Subscribe
    public void stopVideo(StopAllVideoEvent event) {
        // Without its view (unbound) there is nothing to stop.
        if (videoView != null) stopPlaying();
    }

    /**
     * <p>Prepare video preview</p>
     */
    private void prepareVideo() {
        try {
            String filePath = file.getFilePath();
            // Paths starting with "http", https included, are swapped for the local proxy URL so
            // the download is cached; local paths go to the player unchanged.
            if (filePath.startsWith("http")) {
                filePath = getProxyServerUrl(filePath);
            }
            videoView.setDataSource(getContext(), Uri.parse(filePath));
            videoView.setScalableType(ScalableType.CENTER_CROP);
            videoView.prepare();
            videoView.setOnCompletionListener(this);
            currentTextView.setText(DurationFormatUtils.formatDuration(0, "mm:ss"));
            // The duration in milliseconds becomes both the total text and the seek bar maximum;
            // for example, 95000 shows 01:35, and one bar step is one millisecond.
            int length = videoView.getDuration();
            timeTextView.setText(DurationFormatUtils.formatDuration(length, "mm:ss"));
            playerSeekBar.setMax(length);
            playerSeekBar.setOnSeekBarChangeListener(this);
            // Starting and pausing at once leaves isPlaying false, so the first click on the
            // button goes to startPlaying.
            videoView.start();
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
            // A video that can't be opened offers no play button.
            playButton.setVisibility(View.GONE);
        }
    }

    /**
     * <p>Start video preview playing.</p>
     */
    private void startPlaying() {
        coverImageView.setVisibility(View.GONE);
        playButton.setImageDrawable(getResources().getDrawable(R.drawable.button_pause_accent));
        videoView.start();
        // Starts the progress loop, which keeps reposting itself only while the video is playing.
        playerSeekBar.postDelayed(onEverySecond, PROGRESS_SPEED);
    }

    /**
     * <p>Stop video preview playing.</p>
     */
    private void stopPlaying() {
        coverImageView.setVisibility(View.VISIBLE);
        playButton.setImageDrawable(getResources().getDrawable(R.drawable.button_play_accent));
        // The posted runnable is not cancelled; its next run updates once more and then stops
        // reposting because isPlaying is false.
        videoView.pause();
    }

    @Override
    public void onClick(View v) {
        if (videoView.isPlaying()) {
            stopPlaying();
        } else {
            startPlaying();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Seeks only while paused, so the setProgress calls made by onEverySecond during playback
        // do not seek; a user drag pauses first through onStartTrackingTouch, so its changes do
        // seek.
        if (!videoView.isPlaying()) {
            videoView.seekTo(progress);
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        stopPlaying();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the bar always resumes playback, even if the video was paused before the drag.
        startPlaying();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopPlaying();
        int length = videoView.getDuration();
        // Pins the bar and the elapsed text to the full length, for example 01:35 of 01:35,
        // because the last progress update may have come before the end.
        playerSeekBar.setProgress(length);
        currentTextView.setText(DurationFormatUtils.formatDuration(length, "mm:ss"));
    }

    /**
     * <p>Update seek bar and current position text view every PROGRESS_SPEED milliseconds while playing</p>
     */
    final Runnable onEverySecond = new Runnable() {
        @Override
        public void run() {
            // After unbind both views are null, so the update is skipped and the loop ends without
            // reposting.
            if (playerSeekBar != null) {
                int position = videoView.getCurrentPosition();
                // mm:ss drops the milliseconds; position 61500 shows 01:01.
                currentTextView.setText(DurationFormatUtils.formatDuration(position, "mm:ss"));
                playerSeekBar.setProgress(position);
            }
            if (videoView != null && videoView.isPlaying()) {
                playerSeekBar.postDelayed(onEverySecond, PROGRESS_SPEED);
            }
        }
    };

    private String getProxyServerUrl(String defaultUrl) {
        if (httpProxyCacheServer == null) {
            httpProxyCacheServer = new HttpProxyCacheServer(getContext());
        }
        return httpProxyCacheServer.getProxyUrl(defaultUrl);
    }
}
