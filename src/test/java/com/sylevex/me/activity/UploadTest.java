/*
 * Drives UploadActivity under Robolectric through its three tabs, attaching files both through a
 * registered capture app and through the in-app gallery, and checks the Realm message and the page
 * texts. Rows added by media() go into the static ROWS list, which MediaStoreProvider answers
 * queries from; serveMediaStore clears that list and registers the provider before each test. Each
 * test sets the upload field with start before page, row, capture and click read it. Most steps
 * tap a row, pick an item from the latest dialog, answer the started intent, and then idle before
 * asserting.
 */
package com.sylevex.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylevex.me.MeTestCase;
import com.sylevex.me.R;
import com.sylevex.me.activity.carddesign.CardDesignActivity;
import com.sylevex.me.activity.detail.DetailActivity;
import com.sylevex.me.activity.upload.UploadActivity;
import com.sylevex.me.adapter.UploadFragmentStateAdapter;
import com.sylevex.me.entity.Message;
import com.sylevex.me.storage.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;

/**
 * The upload tabs attach files to the current message, from another app or the gallery.
 */
public class UploadTest extends MeTestCase {

    /**
     * Set by each test's start call; page, row and capture read it, so they can only be called
     * after that.
     */
    private UploadActivity upload;

    @Before
    public void serveMediaStore() {
        // ROWS is static, so without clearing it, rows written by an earlier test would still
        // answer this test's queries.
        MediaStoreProvider.ROWS.clear();
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
    }

    @Test
    public void uploadTabsAttachPreviewDeleteAndMoveOn() throws Exception {
        signIn("Ann", "ann@example.com", "secret1");
        // The three capture actions are registered so that the intent started by the dialog's
        // first item resolves to an activity.
        installCamera(MediaStore.ACTION_VIDEO_CAPTURE, MediaStore.ACTION_IMAGE_CAPTURE,
                MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        upload = start(UploadActivity.class);
        assertEquals("Ann", texts(upload.findViewById(R.id.nameTextView)).get(0));
        ViewPager pager = (ViewPager) upload.findViewById(R.id.uploadViewPager);
        assertEquals(Arrays.asList("Upload Video", "Next"), texts(page(0))); // the first tab has no previous
        assertEquals(Arrays.asList("Upload Music", "Previous", "Next"), texts(page(1)));
        assertEquals(Arrays.asList("Upload Picture", "Previous", "Next"), texts(page(2)));

        // Video tab: record with the camera app, which writes the file it is given.
        capture(0, "video".getBytes());
        // The message being built is the one whose id the activity stored as the last UUID; a
        // Realm-managed object stays live, so later size checks see files added or removed
        // afterwards.
        String uuid = PreferenceManager.getLastUUID();
        Message message = Realm.getDefaultInstance().where(Message.class).equalTo("messageId", uuid).findFirst();
        assertEquals(1, message.getFiles().size());
        String name = message.getFiles().get(0).getFileName();
        assertTrue(texts(page(0)).contains(name));

        // Preview opens Detail in preview mode; delete takes the file out of the list and the message.
        click(row(0, 1), R.id.button_preview);
        Intent detail = shadowOf(upload).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(uuid, detail.getStringExtra("extra-message-id"));
        // The default is true, so a missing extra fails the check.
        assertFalse(detail.getBooleanExtra("extra-is-retrieve", true));
        click(row(0, 1), R.id.button_delete);
        assertEquals(0, message.getFiles().size());
        assertFalse(texts(page(0)).contains(name));

        // Next and previous move between the tabs; next on the picture tab needs a file.
        click(page(0), R.id.nextButton);
        assertEquals(1, pager.getCurrentItem());
        click(page(1), R.id.nextButton);
        assertEquals(2, pager.getCurrentItem());
        // With no picture attached, next shows the empty-attachment alert and starts nothing,
        // which the null check below confirms.
        click(page(2), R.id.nextButton);
        assertEquals(upload.getString(R.string.empty_attachment), alertText());
        assertEquals(null, shadowOf(upload).getNextStartedActivity());
        click(page(2), R.id.previousButton);
        assertEquals(1, pager.getCurrentItem());

        // Music tab: the recorder answers with the MediaStore row of its recording.
        File song = media("audio", 7, "voice.amr", 100, "Voice", "Ann");
        row(1, 0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent record = shadowOf(upload).getNextStartedActivity();
        assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, record.getAction());
        shadowOf(upload).receiveResult(record, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/audio/media/7")));
        idle();
        assertEquals(song.getPath(), message.getFiles().get(0).getFilePath());
        assertTrue(texts(page(1)).contains("voice.amr"));
        click(page(1), R.id.nextButton);

        capture(2, "picture".getBytes());
        // Pictures are stored with file type "1"; the gallery test shows video as "3" and audio as
        // "2".
        assertEquals("1", message.getFiles().get(1).getFileType());
        click(page(2), R.id.nextButton);
        assertEquals(CardDesignActivity.class.getName(),
                shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryListsNewestFirstAndAttachesTheTappedFile() {
        signIn("Ann", "ann@example.com", "secret1");
        // Each table gets an old row (id 1, added 100, by Ann) and a new row (id 2, added 200, by
        // Bob), so newest-first order puts the "new-" file at position 0.
        String[] tables = {"video", "audio", "images"};
        String[] names = {"clip", "song", "photo"};
        for (int i = 0; i < 3; i++) {
            media(tables[i], 1, "old-" + names[i], 100, "Old " + names[i], "Ann");
            media(tables[i], 2, "new-" + names[i], 200, "New " + names[i], "Bob");
        }
        upload = start(UploadActivity.class);
        Message message = Realm.getDefaultInstance().where(Message.class)
                .equalTo("messageId", PreferenceManager.getLastUUID()).findFirst();
        for (int page = 0; page < 3; page++) {
            row(page, 0).performClick();
            // Item 1 of the dialog opens the gallery instead of the capture app; next returns the
            // screen it starts.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            Activity gallery = next(upload);
            RecyclerView list = (RecyclerView) gallery.findViewById(R.id.gallery_recycle_view);
            // Waits until both gallery rows are bound before reading the first one.
            waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
            View first = list.findViewHolderForAdapterPosition(0).itemView;
            // Audio rows show title and artist as text and are clicked as a whole; video and
            // picture rows are clicked on their image.
            if (page == 1) {
                assertEquals(Arrays.asList("New song", "Bob", "Old song", "Ann"), texts(list));
            } else {
                first = first.findViewById(R.id.image);
            }
            first.performClick();
            assertTrue(gallery.isFinishing());
            idle();
            // All three tabs attach to the same message, so after tab n it holds n+1 files, in tab
            // order.
            assertEquals(page + 1, message.getFiles().size());
            assertEquals(new String[] {"3", "2", "1"}[page], message.getFiles().get(page).getFileType());
            // Text 0 of a page is its tab title, so text 1 is the first attached file's name.
            assertEquals("new-" + names[page], texts(page(page)).get(1));
        }
    }

    /** A file of the device with its MediaStore row. */
    private File media(String table, long id, String name, long added, String title, String artist) {
        File file = write(new File(app.getCacheDir(), name), name.getBytes());
        Map<String, Object> row = new HashMap<>();
        row.put("table", table);
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.DATE_ADDED, added);
        row.put(MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream");
        row.put(MediaStore.MediaColumns.TITLE, title);
        row.put(MediaStore.Audio.AudioColumns.ARTIST, artist);
        row.put(MediaStore.Audio.AudioColumns.ALBUM_ID, id);
        MediaStoreProvider.ROWS.add(row);
        return file;
    }

    /** The device's media provider: content://media/external/TABLE/media[/ID], honouring projection and order. */
    public static class MediaStoreProvider extends ContentProvider {
        static final List<Map<String, Object>> ROWS = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> path = uri.getPathSegments();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : ROWS) {
                if (row.get("table").equals(path.get(1))
                        && (path.size() < 4 || row.get(MediaStore.MediaColumns._ID).toString().equals(path.get(3)))) {
                    rows.add(row);
                }
            }
            // Only this exact order string sorts; anything else keeps insertion order. Negating
            // the date puts 200 (-200) before 100 (-100).
            if ("date_added DESC".equals(order)) {
                rows.sort(Comparator.comparing(row -> -(Long) row.get(MediaStore.MediaColumns.DATE_ADDED)));
            }
            // A null or "*" projection takes its columns from the key set of the first stored row,
            // "table" included; every row from media() has the same keys.
            String[] columns = projection == null || projection[0].equals("*")
                    ? ROWS.get(0).keySet().toArray(new String[0]) : projection;
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Map<String, Object> row : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // A requested column missing from the row is given a null value.
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * Returning true reports that the provider loaded.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** An app that records and captures: the result of its screen attaches the file. */
    private void installCamera(String... actions) throws Exception {
        // One activity component holds the filters for every given action.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(camera);
        for (String action : actions) {
            IntentFilter filter = new IntentFilter(action);
            // An implicit intent passed to startActivity only matches filters that carry the
            // default category.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(camera, filter);
        }
    }

    private static File write(File file, byte[] bytes) {
        // Parent directories are created first so that writing to a path such as the capture
        // output does not fail for a missing folder.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            // An IOException becomes an AssertionError so the calling test fails without declaring
            // the checked exception.
            throw new AssertionError(e);
        }
        return file;
    }

    /**
     * Taps the tab's upload row and picks item 0, which starts the capture app; then it writes the
     * given bytes to the EXTRA_OUTPUT path the activity chose, as the capture app would, and
     * returns RESULT_OK with an empty intent.
     */
    private void capture(int page, byte[] bytes) {
        row(page, 0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent intent = shadowOf(upload).getNextStartedActivity();
        File output = write(new File(((Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), bytes);
        shadowOf(upload).receiveResult(intent, Activity.RESULT_OK, new Intent());
        idle();
        // Checks that the tab now lists the written file by its name.
        assertTrue(texts(page(page)).contains(output.getName()));
    }

    private View page(int position) {
        // The fragment for a tab is taken from the pager's adapter by position and its view
        // returned.
        Fragment fragment = ((UploadFragmentStateAdapter) ((ViewPager) upload.findViewById(R.id.uploadViewPager))
                .getAdapter()).getItem(position);
        return fragment.getView();
    }

    private View row(int page, int position) {
        RecyclerView list = (RecyclerView) page(page).findViewById(R.id.uploadRecycleView);
        // The row's item view is found through the holder bound at that adapter position.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View page, int id) {
        page.findViewById(id).performClick();
        // Idles after the click so work it posts has run before the caller asserts.
        idle();
    }

    private static void idle() {
        // waitFor is given a condition that already holds, so it is used only to let posted work
        // run.
        waitFor(() -> true);
    }
}
