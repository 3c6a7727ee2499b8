/*
 * Audio page of the upload pager. It lists audio Files for the current message and, through
 * onUpload, offers either recording a sound or opening the gallery in music mode. A recording
 * returned to onActivityResult is resolved to a file path through the media store, saved as a File
 * record keyed by message id plus path, and added to the current Message's file list in one
 * transaction. Its own Realm instance lives from onCreate to onDestroy, and the Message looked up
 * in onCreate stays tied to it. The back and next buttons move the pager to pages 0 and 2.
 */
package com.sylevex.me.activity.upload.fragment.music;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;

import com.sylevex.me.R;
import com.sylevex.me.activity.gallery.GalleryActivity;
import com.sylevex.me.activity.upload.fragment.UploadFragment;
import com.sylevex.me.entity.Message;
import com.sylevex.me.storage.PreferenceManager;

import io.realm.Realm;

import java.io.File;

public class MusicFragment extends UploadFragment {

    /**
     * Separate from the base class's private instance, which opens and closes with the view; this
     * one spans the fragment's whole life, so message stays usable between views.
     */
    private Realm realm;
    private Message message;
    /**
     * Matched in onActivityResult to recognise results coming back from the recorder.
     */
    private static final int REQUEST_SOUND_RECORD = 10001;

    public static MusicFragment newInstance() {
        return new MusicFragment();
    }

    public MusicFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Message found here is the one that recorded files are appended to in
        // onActivityResult.
        realm = Realm.getDefaultInstance();
        // Get the last message id
        String UUID = PreferenceManager.getLastUUID();
        // Query the latest message
        message = realm.where(Message.class)
                .equalTo("messageId", UUID)
                .findFirst();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled recordings get nothing beyond the superclass call.
        if(requestCode == REQUEST_SOUND_RECORD && resultCode == Activity.RESULT_OK) {
            Uri mDataUri = data.getData();
            String mPath = getRealPathFromUri(mDataUri);
            // Only a path that exists on disk produces a record; otherwise the result is dropped
            // silently.
            File file = new File(mPath);
            if (file.exists()) {
                // Fully qualified because the short name File refers to the imported java.io.File.
                com.sylevex.me.entity.File messageFile = new com.sylevex.me.entity.File();
                String UUID = PreferenceManager.getLastUUID();
                messageFile.setFileMessageId(UUID);
                // Generate the key by file message id and path
                messageFile.setFileId(UUID.concat(file.getPath()));
                messageFile.setFilePath(file.getPath());
                messageFile.setFileName(file.getName());
                // For example, UUID "abc" and path "/sdcard/rec1.3gpp" give the id
                // "abc/sdcard/rec1.3gpp", so adding the same path again updates that record
                // through copyToRealmOrUpdate instead of creating a second one.
                messageFile.setFileType(com.sylevex.me.entity.File.TYPE_AUD);
                // Start transaction
                realm.beginTransaction();
                // Save the file
                realm.copyToRealmOrUpdate(messageFile);
                // Add the file to this message
                message.getFiles().add(messageFile);
                // Finish transaction
                realm.commitTransaction();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Closed before super.onDestroy; message and any other objects read from this instance
        // can't be used afterwards.
        realm.close();
        super.onDestroy();
    }

    @Override
    protected String getContentString() {
        // Handed by the base class to UploadAdapter.
        return getString(R.string.upload_tab_music_title);
    }

    @Override
    protected String getFileType() {
        return com.sylevex.me.entity.File.TYPE_AUD;
    }

    @Override
    public void onUpload() {
        ArrayAdapter uploadMusicAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.music_sources));

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // which is the index of the tapped entry in R.array.music_sources: 0 records and 1 picks
        // from the library, while any other index does nothing.
        builder.setAdapter(uploadMusicAdapter, (dialog, which) -> {
            switch (which) {
                // Use recorder intent
                case 0: {
                    Intent soundRecorderIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                    // resolveActivity returns null when no app handles the record action, and the
                    // tap then does nothing.
                    if (soundRecorderIntent.resolveActivity(getContext().getPackageManager()) != null) {
                        startActivityForResult(soundRecorderIntent, REQUEST_SOUND_RECORD);
                    }
                    break;
                }
                // Choose from music library
                case 1: {
                    // Not started for a result, so a choice made in the gallery never reaches
                    // onActivityResult here.
                    GalleryActivity.startActivity(getContext(), GalleryActivity.TYPE_MUSIC);
                    break;
                }
            }
        });
        builder.show();
    }

    /**
     * Both base handlers are empty, so the only effect is moving the pager to page 0.
     */
    @Override
    protected void onPrevious() {
        super.onNext();
        moveTo(0);
    }

    @Override
    protected void onNext() {
        // Moves the pager to position 2; nothing happens if the host isn't an UploadListener.
        super.onNext();
        moveTo(2);
    }

    /**
     * Queries the media store's DATA column for the uri and returns the value from the first row
     * only, then closes the cursor before returning.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Audio.Media.DATA};
        Cursor cursor = getContext().getContentResolver().query(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        cursor.moveToFirst();

        String audiopath = cursor.getString(column_index);
        System.out.println("absolutepath audiopath in getRealPathFromURI : " + audiopath);
        cursor.close();
        return audiopath;
    }
}
