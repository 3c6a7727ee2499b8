/*
 * Plays one audio file, looked up in Realm by the id passed through newInstance, with a play/pause
 * button, a seek bar and labels for elapsed and total time. onCreate opens Realm and prepares a
 * MediaPlayer for the file's path. onViewCreated fills the views and leaves the player paused at
 * the start, and playback then moves between onStartPlayback and onStopPlayback. While playing,
 * the onEverySecond runnable reposts itself on the seek bar to refresh the position; pausing,
 * leaving the screen, a StopAllMusicEvent on the bus or reaching the end all stop playback.
 * Previous and next are forwarded to the parent fragment.
 */
package com.sylevex.me.activity.detail.fragment.music;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylevex.me.R;
import com.sylevex.me.activity.detail.fragment.DetailListener;
import com.sylevex.me.base.MeFragment;
import com.sylevex.me.bus.Bus;
import com.sylevex.me.bus.event.StopAllMusicEvent;
import com.sylevex.me.control.MediaPlayerController;
import com.sylevex.me.entity.File;

import io.realm.Realm;

import org.apache.commons.lang3.time.DurationFormatUtils;
import org.greenrobot.eventbus.Subscribe;

public class MusicFragment extends MeFragment implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener,
        MediaPlayerController.MediaPlayerListener {

    private final static String ARG_FILE_ID = "arg-file-id";
    /**
     * Delay in milliseconds between position refreshes, so the seek bar and label update five
     * times a second while playing.
     */
    private final int PROGRESS_SPEED = 200;

    MediaPlayer mediaPlayer;

    @Bind(R.id.iv_background_art)
    ImageView backgroundImageView;
    @Bind(R.id.iv_cover_art)
    ImageView frontCoverImageView;

    @Bind(R.id.iv_play)
    ImageView playButton;
    @Bind(R.id.tv_current)
    TextView currentTextView;
    @Bind(R.id.sb_player)
    SeekBar playerSeekBar;
    @Bind(R.id.tv_time)
    TextView timeTextView;

    @Bind(R.id.iv_prev)
    ImageView prevButton;
    @Bind(R.id.iv_next)
    ImageView nextButton;

    private Realm realm;
    private File file;
    private DetailListener listener;

    /**
     * Only the file id is stored; onCreate reads it back from the arguments and queries Realm
     * again, so getArguments holds the id only when the fragment is built here.
     */
    public static MusicFragment newInstance(File file) {
        Bundle args = new Bundle();
        args.putString(ARG_FILE_ID, file.getFileId());
        MusicFragment fragment = new MusicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MusicFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener is set only when the parent fragment implements DetailListener; onPrev and
        // onNext call it.
        if (getParentFragment() instanceof DetailListener) {
            listener = (DetailListener) getParentFragment();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fileId = getArguments().getString(ARG_FILE_ID);
        realm = Realm.getDefaultInstance();
        file = realm.where(File.class).equalTo("fileId", fileId).findFirst();
        // The player is created before any view exists so that onViewCreated can read its
        // duration. Bus registration here is paired with unregistering in onDestroy.
        mediaPlayer = MediaPlayer.create(getContext(), Uri.parse(file.getFilePath()));
        mediaPlayer.setOnCompletionListener(this);
        Bus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_music, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Glide.with(getContext()).load(file.getFilePath()).centerCrop().into(backgroundImageView);
        Glide.with(getContext()).load(file.getFilePath()).centerCrop().into(frontCoverImageView);
        // Durations are in milliseconds and shown as mm:ss, e.g. 185000 becomes 03:05.
        currentTextView.setText(DurationFormatUtils.formatDuration(0L, "mm:ss"));
        int duration = mediaPlayer.getDuration();
        timeTextView.setText(DurationFormatUtils.formatDuration(duration, "mm:ss"));
        // The seek bar's range is the track length in milliseconds, so a progress value is a
        // playback position that seekTo can use directly.
        playerSeekBar.setMax(duration);
        playerSeekBar.setOnSeekBarChangeListener(this);
        // Starting and at once pausing leaves the player paused at the start rather than only
        // prepared; audio is heard only after a play click.
        mediaPlayer.start();
        mediaPlayer.pause();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here keeps audio from continuing once the fragment leaves the foreground.
        onStopPlayback();
    }

    @Override
    public void onDestroy() {
        // Unregistering before release keeps a StopAllMusicEvent from reaching a released player.
        // Nulling the field makes onEverySecond stop reposting, and Realm closes last because file
        // is read from it.
        Bus.unregister(this);
        mediaPlayer.release();
        mediaPlayer = null;
        realm.close();
        super.onDestroy();
    }

    @Subscribe
    public void stopMusic(StopAllMusicEvent event) {
        onStopPlayback();
    }

    @OnClick(R.id.iv_play)
    void onPlay() {
        // A playing track is paused, and a paused one resumes from its current position.
        if (mediaPlayer.isPlaying()) {
            onStopPlayback();
        } else {
            onStartPlayback();
        }
    }

    @OnClick(R.id.iv_prev)
    void onPrev() {
        listener.onPrev();
    }

    @OnClick(R.id.iv_next)
    void onNext() {
        listener.onNext();
    }

    public void onStartPlayback() {
        // Registers this fragment with the shared MediaPlayerController before starting, then
        // begins the refresh loop after PROGRESS_SPEED ms.
        MediaPlayerController.getInstance(getContext()).setPlayingListener(this);
        playButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_audio_pause));
        mediaPlayer.start();
        playerSeekBar.postDelayed(onEverySecond, PROGRESS_SPEED);
    }

    @Override
    public void onStopPlayback() {
        mediaPlayer.pause();
        // Without its view (unbound) only the player is paused.
        if (playButton != null) {
            playButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_audio_play));
        }
    }

    /**
     * Refreshes the label and seek bar only while views are bound. It reposts itself only while
     * the player exists and is playing, so the loop ends by itself after a pause, completion or
     * onDestroy.
     */
    final Runnable onEverySecond = new Runnable() {
        @Override
        public void run() {
            if (playerSeekBar != null) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                currentTextView.setText(DurationFormatUtils.formatDuration(currentPosition, "mm:ss"));
                playerSeekBar.setProgress(currentPosition);
            }
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                playerSeekBar.postDelayed(onEverySecond, PROGRESS_SPEED);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Seeks only while paused. setProgress calls from onEverySecond arrive during playback and
        // so do not seek, whereas drags happen after onStartTrackingTouch has paused the player.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pausing for the drag and resuming on release lets the user's drag position take effect
        // through onProgressChanged.
        onStopPlayback();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        onStartPlayback();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Pins the seek bar and label to the full duration, e.g. 03:05 for a 185000 ms track.
        // Because this setProgress runs while paused, it also seeks the player to the end.
        onStopPlayback();
        int duration = mp.getDuration();
        playerSeekBar.setProgress(duration);
        currentTextView.setText(DurationFormatUtils.formatDuration(duration, "mm:ss"));
    }
}
