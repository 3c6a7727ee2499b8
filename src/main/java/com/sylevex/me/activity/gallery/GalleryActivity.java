/*
 * Lets the user pick one video, music track or picture from device storage and attaches it to the
 * current message. onCreate reads the media type, loads from Realm the Message matching the last
 * stored UUID, builds the adapter and layout for that type, then starts a loader. onCreateLoader
 * shapes its query by the same type, and each finished cursor goes to the adapter. A tap reported
 * through GalleryItemListener saves the File, links it to the message and closes the screen, using
 * the Realm instance that onDestroy closes.
 */
package com.sylevex.me.activity.gallery;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.IntDef;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevex.me.R;
import com.sylevex.me.adapter.MusicAdapter;
import com.sylevex.me.adapter.PictureAdapter;
import com.sylevex.me.adapter.VideoAdapter;
import com.sylevex.me.base.BaseRecyclerViewCursorAdapter;
import com.sylevex.me.base.MeActivity;
import com.sylevex.me.entity.File;
import com.sylevex.me.entity.Message;
import com.sylevex.me.storage.PreferenceManager;
import com.sylevex.me.widget.decoration.GridSpacingItemDecoration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import io.realm.Realm;

public class GalleryActivity extends MeActivity implements LoaderManager.LoaderCallbacks<Cursor>, GalleryItemListener {

    private static final String EXTRA_TYPE = "extra-type";
    /**
     * Loader id passed to initLoader; onCreateLoader ignores the id and builds its query from type
     * alone.
     */
    private static final int LIBRARY_LOADER = 0;
    /**
     * Column count shared by the grid layout and its spacing decoration, used for videos and
     * pictures.
     */
    private static final int TOTAL_COLOUM = 2;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.gallery_recycle_view)
    RecyclerView galleryRecycleView;

    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_MUSIC = 1;
    public static final int TYPE_PICTURE = 2;

    /**
     * With source retention the annotation only lets lint check that callers pass one of the three
     * TYPE_ constants; nothing of it remains at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_VIDEO, TYPE_MUSIC, TYPE_PICTURE})
    public @interface GalleryType {
    }

    private int type;
    private BaseRecyclerViewCursorAdapter cursorAdapter;
    private Realm realm;
    private Message message;
    private RecyclerView.LayoutManager layoutManager;


    /**
     * The chosen type reaches onCreate through the EXTRA_TYPE intent extra.
     */
    public static void startActivity(Context context, @GalleryType int type) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing extra falls back to TYPE_PICTURE, which matches the default branches in
        // setupRecycleView and onCreateLoader.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_PICTURE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        setupToolbar(toolbar);

        realm = Realm.getDefaultInstance();
        // findFirst returns the Message whose messageId equals the last stored UUID; onClick later
        // appends picked files to this object's list.
        message = realm
                .where(Message.class)
                .equalTo("messageId", PreferenceManager.getLastUUID())
                .findFirst();

        setupRecycleView();
        getLoaderManager().initLoader(LIBRARY_LOADER, null, this);
    }

    private void setupRecycleView() {
        // The third argument is null here; rows reach the adapter later, through changeCursor in
        // onLoadFinished.
        switch (type) {
            case TYPE_VIDEO:
                cursorAdapter = new VideoAdapter(this, this, null);
                break;
            case TYPE_MUSIC:
                cursorAdapter = new MusicAdapter(this, this, null);
                break;
            case TYPE_PICTURE:
            default:
                cursorAdapter = new PictureAdapter(this, this, null);
                break;
        }

        // Music rows form a single-column list; videos, pictures and any unknown type use a
        // two-column grid spaced by picture_gallery_spacing pixels.
        if (type == TYPE_MUSIC) {
            layoutManager = new LinearLayoutManager(this);
            galleryRecycleView.setLayoutManager(layoutManager);
        } else {
            layoutManager = new GridLayoutManager(this, TOTAL_COLOUM);
            galleryRecycleView.setLayoutManager(layoutManager);
            galleryRecycleView.addItemDecoration(new GridSpacingItemDecoration(TOTAL_COLOUM, getResources().getDimensionPixelSize(R.dimen.picture_gallery_spacing), true));
        }


        galleryRecycleView.setAdapter(cursorAdapter);
        galleryRecycleView.setHasFixedSize(true);
    }



    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {

        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;

        String[] projection;
        Uri uri;

        switch (type) {
            case TYPE_VIDEO: {
                sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";
                projection = new String[] {
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DATE_ADDED,
                        MediaStore.Video.Media.MIME_TYPE
                };
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            }

            case TYPE_MUSIC: {
                sortOrder = MediaStore.Audio.Media.DATE_ADDED + " DESC";
                // The music query projects every column with "*", while videos and pictures
                // request the same five columns: id, data path, display name, date added and MIME
                // type.
                projection = new String[] {
                        "*"
                };
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            }

            case TYPE_PICTURE:
            default: {
                sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
                projection = new String[] {
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.MIME_TYPE
                };
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            }
        }

        // The sort order is an ORDER BY clause, e.g. "date_added DESC".
        return new CursorLoader(this, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor leaves the adapter's current data untouched; otherwise changeCursor swaps
        // in the new rows and the list is redrawn.
        if (cursor != null) {
            cursorAdapter.changeCursor(cursor);
            cursor.moveToFirst();
            cursorAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }


    @Override
    public void onClick(File file) {
        String messageId = PreferenceManager.getLastUUID();
        file.setFileMessageId(messageId);
        // The id joins the message UUID and the file path, e.g. "u1" plus "/sdcard/a.jpg" gives
        // "u1/sdcard/a.jpg", so picking the same path again for the same message yields the same
        // id.
        file.setFileId(messageId.concat(file.getFilePath()));

        // Realm writes must sit inside a transaction; the copy and the list append commit together
        // before finish returns to the calling screen.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(file);
        message.getFiles().add(file);
        realm.commitTransaction();

        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy, releasing the instance that onCreate opened and onClick
        // writes through.
        realm.close();
    }
}
