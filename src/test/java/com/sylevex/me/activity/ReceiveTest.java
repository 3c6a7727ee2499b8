/*
 * Tests the receiving side of a message and the gallery's video rows. A message is sent through
 * EmailActivity, the local session, UUID and Realm data are wiped, and the message is then fetched
 * on Receive by its key and password and shown on Detail. Playback runs on Robolectric's shadow
 * players: media registers a duration and a preparation delay for each data source before a screen
 * builds its players. A create listener collects every shadow player, so playing can check by data
 * source whether one is in the STARTED state. The click helpers idle the main looper so that
 * posted UI work has run before each check.
 */
package com.sylevex.me.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylevex.me.MeTestCase;
import com.sylevex.me.R;
import com.sylevex.me.activity.detail.DetailActivity;
import com.sylevex.me.activity.detail.fragment.DetailFragment;
import com.sylevex.me.activity.detail.fragment.music.MusicFragment;
import com.sylevex.me.activity.detail.fragment.video.VideoFragment;
import com.sylevex.me.activity.email.EmailActivity;
import com.sylevex.me.activity.gallery.GalleryActivity;
import com.sylevex.me.activity.landing.LandingActivity;
import com.sylevex.me.adapter.VideoAdapter;
import com.sylevex.me.bus.Bus;
import com.sylevex.me.bus.event.StopAllMusicEvent;
import com.sylevex.me.bus.event.StopAllVideoEvent;
import com.sylevex.me.entity.Message;
import com.sylevex.me.storage.PreferenceManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import io.realm.Realm;
import server.MeServer;

/** Receive, Detail and the gallery's video rows. */
public class ReceiveTest extends MeTestCase {

    /**
     * Holds the shadow of every MediaPlayer created during this test, in creation order; JUnit
     * makes a new list for each test instance.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void watchPlayers() {
        // The listener is set again before each test, so players made by any screen land in this
        // test's list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** A sender's message with a picture, two songs and a video, sent through EmailActivity. */
    private MeServer.MessageRecord send() throws IOException {
        signIn("Ann", "ann@example.com", "secret1");
        // All three files are written to the app cache directory, and the song file is listed
        // twice in the message.
        File picture = new File(app.getCacheDir(), "photo.png"), song = new File(app.getCacheDir(), "song.mp3");
        File video = new File(app.getCacheDir(), "clip.mp4");
        // An 8 by 8 RGB image gives the picture entry a real PNG to decode.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The song and video contents are small fixed byte arrays; the tests that play them
        // register durations through media.
        Files.write(song.toPath(), new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
        Files.write(video.toPath(), new byte[] {0, 0, 0, 8, 'f', 'r', 'e', 'e'});
        Message message = new Message();
        // The message id comes from getLastUUID, the same preference value that clearUUID wipes
        // once the message is sent.
        message.setMessageId(PreferenceManager.getLastUUID());
        message.setMessageCardId("1");
        message.setMessageSubject("Happy birthday");
        message.setMessageText("Enjoy the songs");
        // Types pair with files by index: the picture, each of the two song entries, and the
        // video. Detail later groups them into tabs in a different order.
        String[] types = {"1", "2", "2", "3"};
        File[] files = {picture, song, song, video};
        for (int i = 0; i < 4; i++) {
            com.sylevex.me.entity.File file = new com.sylevex.me.entity.File();
            // The index is added to the ids and prefixed to the names, so the two entries for the
            // same song file differ, for example "1song.mp3" and "2song.mp3".
            file.setFileId(message.getMessageId() + i);
            file.setFileMessageId(message.getMessageId());
            file.setFileName(i + files[i].getName());
            file.setFilePath(files[i].getPath());
            file.setFileType(types[i]);
            message.getFiles().add(file);
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The message and its four files are stored in one transaction before EmailActivity
        // starts.
        realm.copyToRealmOrUpdate(message);
        realm.commitTransaction();

        EmailActivity email = start(EmailActivity.class);
        ((EditText) email.findViewById(R.id.email_to_email_text_view)).setText("bob@example.com");
        // Waiting for the email screen to finish makes sure the server holds the record before the
        // local state is wiped.
        email.findViewById(R.id.done).performClick();
        waitFor(email::isFinishing);
        // The receiver's phone: nobody is signed in and nothing is stored.
        PreferenceManager.remove(PreferenceManager.KEY_USER_SESSION);
        PreferenceManager.clearUUID();
        Realm.deleteRealm(null);
        // Returns the server's first record, which holds the key, the password and the server-side
        // file paths.
        return server.messages().get(0);
    }

    /**
     * Reaches Receive by clicking Landing's activity_landing_sender view and taking the screen
     * that next yields.
     */
    private Activity openReceive() {
        LandingActivity landing = start(LandingActivity.class);
        landing.findViewById(R.id.activity_landing_sender).performClick();
        return next(landing);
    }

    /**
     * Empty strings are typed as given, so the screen's own checks can reject them. The click goes
     * through the decor view, and the looper is idled afterwards.
     */
    private static void submit(Activity receive, String key, String pwd) {
        ((EditText) receive.findViewById(R.id.key_edittext)).setText(key);
        ((EditText) receive.findViewById(R.id.pwd_edittext)).setText(pwd);
        click(receive.getWindow().getDecorView(), R.id.passwordButton);
    }

    /** Receives the message by its key and password; returns the intent that opens Detail. */
    private Intent receive(MeServer.MessageRecord sent) {
        // Each call opens a new Receive screen and submits the record's key and password.
        Activity receive = openReceive();
        submit(receive, sent.messageKey(), sent.messagePwd());
        // Peek leaves the intent queued, so the getNextStartedActivity call that follows still
        // returns it.
        waitFor(() -> shadowOf(receive).peekNextStartedActivity() != null);
        return shadowOf(receive).getNextStartedActivity();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int icon(Drawable drawable) {
        // Returns the resource id the shadow recorded when the drawable was made from a resource;
        // tab and button icons are compared through this id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static Drawable image(View root, int id) {
        return ((ImageView) root.findViewById(id)).getDrawable();
    }

    /**
     * ms is the duration and delay is the preparation time, both in milliseconds, keyed by the
     * data source built from url. A player prepared with that source takes these values, so 65000
     * ms is shown as "01:05".
     */
    private static ShadowMediaPlayer.MediaInfo media(String url, int ms, int delay) {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(ms, delay);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
        return info;
    }

    /**
     * True when any collected player has that data source and is STARTED. A paused or released
     * player of the same source does not count.
     */
    private boolean playing(String url) {
        return players.stream().anyMatch(p -> DataSource.toDataSource(url).equals(p.getDataSource())
                && p.getState() == ShadowMediaPlayer.State.STARTED);
    }

    /** A pager's pages, without the fragments Glide adds. */
    private static List<Fragment> pages(FragmentManager manager, Class<?> type) {
        // Keeps the fragments of the given type in the manager's order; the tests index them as
        // tabs or pages by that order.
        return manager.getFragments().stream().filter(type::isInstance).collect(Collectors.toList());
    }

    @Test
    public void receiveStoresTheMessageAndOpensDetail() throws IOException {
        MeServer.MessageRecord sent = send();
        Intent detail = receive(sent);

        // The lookup runs on the emptied Realm, so the receive flow itself must have stored the
        // message under the server's message id.
        Message stored = Realm.getDefaultInstance().where(Message.class).equalTo("messageId", sent.messageId()).findFirst();
        assertEquals("Happy birthday", stored.getMessageSubject());
        // Index 3 is the video; the stored path must equal the server's path, not the sender's
        // cache path.
        assertEquals(sent.files().get(3).filePath(), stored.getFiles().get(3).getFilePath());
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(sent.messageId(), detail.getStringExtra("extra-message-id"));
        // The intent names DetailActivity and carries both the message id and the
        // extra-is-retrieve flag.
        assertTrue(detail.getBooleanExtra("extra-is-retrieve", false));
    }

    @Test
    public void receiveChecksItsFieldsAndShowsTheServersError() {
        Activity receive = openReceive();
        // The password is filled, so only the empty key can fail this first check.
        submit(receive, "", "123456");
        assertEquals(app.getString(R.string.validate_empty_key), alertText());
        dialog().dismiss();
        submit(receive, "ABCD1234", "");
        assertEquals(app.getString(R.string.validate_empty_password), alertText());
        dialog().dismiss();
        submit(receive, "ABCD1234", "123456");
        // A loading alert is shown first, and the server's answer is the alert that replaces it.
        waitFor(() -> !app.getString(R.string.message_loading).equals(alertText()));
        assertEquals("Wrong key or password", alertText());
        // A failed fetch starts no screen.
        assertNull(shadowOf(receive).getNextStartedActivity());
    }

    @Test
    public void detailShowsPlaysAndDownloadsTheMessage() throws IOException {
        List<MeServer.FileRecord> sent = send().files();
        String song1 = sent.get(1).filePath(), video = sent.get(3).filePath();
        // Durations are registered before Detail builds its players: 65000, 125000 and 5000 ms are
        // shown as "01:05", "02:05" and "00:05".
        media(song1, 65000, 0);
        media(sent.get(2).filePath(), 125000, 0);
        media(video, 5000, 0);
        ActivityController<DetailActivity> controller =
                Robolectric.buildActivity(DetailActivity.class, receive(server.messages().get(0))).setup();
        View screen = controller.get().getWindow().getDecorView();

        // The cover, then one tab per media type (video, music, picture) with its icon and file pager.
        assertEquals("Happy birthday", text(screen, R.id.subject_text_view));
        assertEquals("Enjoy the songs", text(screen, R.id.message_text_view));
        waitFor(() -> image(screen, R.id.message_image_view) != null);
        TabLayout tabs = screen.findViewById(R.id.detail_tab_layout);
        int[] icons = {R.drawable.ic_menu_video_gray, R.drawable.ic_menu_music_gray, R.drawable.ic_menu_picture_gray};
        // Four files give three tabs, because both songs share the music tab. The tab order is
        // video, music, picture, although the picture is first in the message.
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(icons[i], icon(tabs.getTabAt(i).getIcon()));
        }
        // There is one DetailFragment per tab, in tab order, and index 1 holds the song pager.
        List<Fragment> types = pages(controller.get().getSupportFragmentManager(), DetailFragment.class);
        View videoTab = types.get(0).getView(), pictureTab = types.get(2).getView();
        ViewPager songs = types.get(1).getView().findViewById(R.id.detail_item_view_pager);
        // Each song entry gets its own page, even though both point at the same file.
        assertEquals(2, songs.getAdapter().getCount());

        // The video plays and pauses the URL that the proxy hands back; another tab stops it.
        assertEquals("00:05", text(videoTab, R.id.media_controller_time));
        // The first click starts the video and the second pauses it. The third starts it again, so
        // that selecting the music tab has a playing video to stop.
        click(videoTab, R.id.play);
        assertTrue(playing(video));
        // While the video plays, the cover image over it is hidden.
        assertEquals(View.GONE, videoTab.findViewById(R.id.song_cover_imageview).getVisibility());
        click(videoTab, R.id.play);
        assertFalse(playing(video));
        click(videoTab, R.id.play);
        tabs.getTabAt(1).select();
        assertFalse(playing(video));

        // A song plays and pauses, its seek bar and time follow; next and prev move pages and stop it.
        List<Fragment> songPages = pages(types.get(1).getChildFragmentManager(), MusicFragment.class);
        View page1 = songPages.get(0).getView(), page2 = songPages.get(1).getView();
        assertEquals("01:05", text(page1, R.id.tv_time));
        assertEquals("02:05", text(page2, R.id.tv_time));
        // The play button toggles, and its icon shows the action the next click takes.
        click(page1, R.id.iv_play);
        assertTrue(playing(song1));
        assertEquals(R.drawable.btn_audio_pause, icon(image(page1, R.id.iv_play)));
        // Advancing the looper by 2500 ms moves the position past 2 seconds. The time shows
        // "00:02", and a progress between 2000 and 2999 divides to 2.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:02", text(page1, R.id.tv_current));
        assertEquals(2, ((SeekBar) page1.findViewById(R.id.sb_player)).getProgress() / 1000);
        click(page1, R.id.iv_play);
        assertFalse(playing(song1));
        assertEquals(R.drawable.btn_audio_play, icon(image(page1, R.id.iv_play)));
        // The song is started first so that next has something to stop; next moves the pager to
        // page 1.
        click(page1, R.id.iv_play);
        click(page1, R.id.iv_next);
        assertEquals(1, songs.getCurrentItem());
        assertFalse(playing(song1));
        // prev on the second page returns the pager to page 0.
        click(page2, R.id.iv_prev);
        assertEquals(0, songs.getCurrentItem());
        // Leaving the screen stops the music.
        click(page1, R.id.iv_play);
        // Pausing the activity must stop the song started just before.
        controller.pause();
        assertFalse(playing(song1));

        // The picture page shows the picture; download queues the shown file and says so.
        tabs.getTabAt(2).select();
        waitFor(() -> image(pictureTab, R.id.iv_picture) != null);
        click(pictureTab, R.id.download_image_view);
        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        // Exactly one request is queued, for the picture's server path, so the download is of the
        // file being shown.
        assertEquals(1, downloads.getRequestCount());
        assertEquals(Uri.parse(sent.get(0).filePath()), shadowOf(downloads.getRequest(0)).getUri());
        assertEquals(app.getString(R.string.message_download), ShadowToast.getTextOfLatestToast());

        // Leaving for good releases the songs' players.
        controller.stop().destroy();
        // Once destroyed, each player made for the first song must be in END, the state a released
        // player reaches.
        assertTrue(players.stream().filter(p -> DataSource.toDataSource(song1).equals(p.getDataSource()))
                .allMatch(p -> p.getState() == ShadowMediaPlayer.State.END));
    }

    @Test
    public void detailKeepsItsTabsBesideAnotherAndOffersNoPlayForAVideoItCannotOpen() throws IOException {
        MeServer.MessageRecord sent = send();
        // Only the songs get media info and the video has none, so Detail is expected to hide its
        // play button.
        media(sent.files().get(1).filePath(), 65000, 0);
        media(sent.files().get(2).filePath(), 125000, 0);
        ActivityController<DetailActivity> controller =
                Robolectric.buildActivity(DetailActivity.class, receive(sent)).setup();
        DetailActivity first = controller.get();
        View videoTab = pages(first.getSupportFragmentManager(), DetailFragment.class).get(0).getView();
        assertEquals(View.GONE, videoTab.findViewById(R.id.play).getVisibility());

        // A second detail screen, of a message with its picture alone.
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm gives an unmanaged copy, so its id and file list can be changed outside a
        // transaction before it is stored under "other".
        Message other = realm.copyFromRealm(realm.where(Message.class).equalTo("messageId", sent.messageId()).findFirst());
        other.setMessageId("other");
        // subList(1, 4).clear() drops files 1 to 3 and keeps only the picture at index 0.
        other.getFiles().subList(1, 4).clear();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(other);
        realm.commitTransaction();
        ActivityController<DetailActivity> second = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("extra-message-id", "other")).setup();
        // The first screen still has three type pages after the second screen built its single
        // picture page, so the pages belong to each screen.
        assertEquals(3, ((ViewPager) first.findViewById(R.id.detail_view_pager)).getAdapter().getCount());
        second.pause().stop().destroy(); // their pagers must not lay out over the next test's store
        controller.pause().stop().destroy();
    }

    @Test
    public void detailPagesWithoutTheirViewsStillStop() throws IOException {
        // Installs a default EventBus that rethrows subscriber exceptions instead of logging them,
        // so a subscriber that fails on a page without a view fails the test.
        EventBus.builder().throwSubscriberException(true).installDefaultEventBus();
        List<MeServer.FileRecord> sent = send().files();
        media(sent.get(1).filePath(), 65000, 0);
        media(sent.get(2).filePath(), 125000, 0);
        media(sent.get(3).filePath(), 5000, 0);
        ActivityController<DetailActivity> controller =
                Robolectric.buildActivity(DetailActivity.class, receive(server.messages().get(0))).setup();
        List<Fragment> types = pages(controller.get().getSupportFragmentManager(), DetailFragment.class);
        // Takes the first page under each tab: the video page and the first song page.
        Fragment video = pages(types.get(0).getChildFragmentManager(), VideoFragment.class).get(0);
        Fragment song = pages(types.get(1).getChildFragmentManager(), MusicFragment.class).get(0);
        // The song is playing when its view is taken away.
        click(song.getView(), R.id.iv_play);

        // The pages stay while the system takes their views away; stops still reach them.
        types.get(0).getChildFragmentManager().beginTransaction().detach(video).commitNow();
        types.get(1).getChildFragmentManager().beginTransaction().detach(song).commitNow();
        // Both stop events are posted while neither page has a view.
        Bus.post(new StopAllVideoEvent());
        Bus.post(new StopAllMusicEvent());
        controller.pause();
        // The song must be stopped, even though its page had no view when the stops arrived.
        assertFalse(playing(sent.get(1).filePath()));
        controller.stop().destroy();
    }

    /** The device's video library, with the columns that the gallery asks for. */
    public static class Videos extends ContentProvider {
        /**
         * The uri, selection, arguments and order are ignored, and every query returns the same
         * two rows. Values fill the projection's columns by position, so MatrixCursor.addRow
         * throws unless the projection has exactly five columns.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {2, "/sdcard/Movies/new.mp4", "new.mp4", 200, "video/mp4"});
            cursor.addRow(new Object[] {1, "/sdcard/Movies/old.mp4", "old.mp4", 100, "video/mp4"});
            return cursor;
        }

        /**
         * The provider keeps no data. Apart from query, its methods return null, 0 or true.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void galleryVideoRowPlaysItsVideo() {
        // Both videos take 100 ms to prepare and last 4000 ms.
        media("/sdcard/Movies/new.mp4", 4000, 100);
        // 200 ms into playback of old.mp4, the shadow calls the player's buffering listener with
        // 50 percent. The listener is read from MediaPlayer's mOnBufferingUpdateListener field.
        media("/sdcard/Movies/old.mp4", 4000, 100).scheduleEventAtOffset(200, (mp, shadow) ->
                ReflectionHelpers.<MediaPlayer.OnBufferingUpdateListener>getField(mp, "mOnBufferingUpdateListener")
                        .onBufferingUpdate(mp, 50));
        // Creating the provider under MediaStore.AUTHORITY routes the gallery's media queries to
        // Videos.
        Robolectric.buildContentProvider(Videos.class).create(MediaStore.AUTHORITY);
        Intent intent = new Intent(app, GalleryActivity.class).putExtra("extra-type", GalleryActivity.TYPE_VIDEO);
        RecyclerView list = (RecyclerView) start(GalleryActivity.class, intent).findViewById(R.id.gallery_recycle_view);
        // Two child views mean both rows are bound.
        waitFor(() -> list.getChildCount() == 2);

        // The rows keep the provider's order: position 0 is new.mp4 and position 1 is old.mp4.
        VideoAdapter.ViewHolder first = (VideoAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        VideoAdapter.ViewHolder second = (VideoAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1);
        second.playButton.performClick();
        // Right after the click the player is still preparing, so the button is still shown.
        assertEquals(View.VISIBLE, second.playButton.getVisibility());
        // After the 100 ms preparation the video starts. Its row hides the thumbnail and the
        // button, while the other row keeps its button.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(playing("/sdcard/Movies/old.mp4"));
        assertEquals(View.INVISIBLE, second.imageView.getVisibility());
        assertEquals(View.INVISIBLE, second.playButton.getVisibility());
        assertEquals(View.VISIBLE, first.playButton.getVisibility());
        // The player reports buffering as it plays: the video stays shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(playing("/sdcard/Movies/old.mp4"));
        assertEquals(View.INVISIBLE, second.imageView.getVisibility());
    }
}
