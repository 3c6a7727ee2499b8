/*
 * Lets the user add a video to the message being composed, either by recording one with a camera
 * app or by opening the gallery screen in video mode. onCreate opens a Realm and loads the Message
 * whose id equals the last UUID kept by PreferenceManager. onUpload shows a choice dialog; on the
 * recording path it stores the target path in outputFile before it launches the capture intent. A
 * successful result makes onActivityResult save a video File entity and add it to the message's
 * files in one transaction. The Previous button is hidden, and onDestroy closes the Realm.
 */
package com.sylevex.me.activity.upload.fragment.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;

import com.sylevex.me.R;
import com.sylevex.me.activity.gallery.GalleryActivity;
import com.sylevex.me.activity.upload.fragment.UploadFragment;
import com.sylevex.me.entity.Message;
import com.sylevex.me.storage.PreferenceManager;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoFragment extends UploadFragment {

    /**
     * Yields a 14-digit stamp from year to second, so recordings started within the same second
     * get the same name.
     */
    private static final SimpleDateFormat fileFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private final static int REQUEST_VIDEO_RECORD = 10001;

    /**
     * Open from onCreate until onDestroy; message belongs to this Realm, so changing its files
     * needs one of its transactions.
     */
    private Realm realm;
    private Message message;

    /**
     * Set in onUpload before the recorder is launched and read in onActivityResult; null until a
     * recording is first started.
     */
    private File outputFile;

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        // Null when no message has this id, since findFirst returns null on no match.
        message = realm.where(Message.class).equalTo("messageId", PreferenceManager.getLastUUID()).findFirst();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO_RECORD && resultCode == Activity.RESULT_OK) {
            // Without a recorded target path there is no file to attach.
            if (outputFile == null) return;

            com.sylevex.me.entity.File file = new com.sylevex.me.entity.File();
            String messageId = PreferenceManager.getLastUUID();
            file.setFileMessageId(messageId);
            // Message id plus path, so recording to the same path for the same message gives the
            // same id.
            file.setFileId(messageId.concat(outputFile.getPath()));
            file.setFilePath(outputFile.getPath());
            file.setFileName(outputFile.getName());
            file.setFileType(com.sylevex.me.entity.File.TYPE_VID);

            // The entity copy and the list append commit together in a single transaction.
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(file);
            message.getFiles().add(file);
            realm.commitTransaction();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the Previous button once the view exists.
        hidePreviousButton();
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    protected String getContentString() {
        return getString(R.string.upload_tab_video_title);
    }

    @Override
    protected String getFileType() {
        return com.sylevex.me.entity.File.TYPE_VID;
    }

    @Override
    public void onUpload() {

        // Row 0 of this array starts recording and row 1 opens the gallery, matched by position in
        // the switch below.
        final String[] items = getResources().getStringArray(R.array.video_sources);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setAdapter(adapter, (dialogInterface, i) -> {
            switch (i) {
                case 0: {
                    Intent takeVideo = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // Null when no app can record video, in which case the choice has no effect.
                    if (takeVideo.resolveActivity(getContext().getPackageManager()) != null) {
                        try {
                            // Create the File where the video should go
                            outputFile = createImageFile();

                            // Continue only if the File was successfully created
                            takeVideo.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
                            // The result returns to onActivityResult under REQUEST_VIDEO_RECORD.
                            startActivityForResult(takeVideo, REQUEST_VIDEO_RECORD);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            // Error occurred while creating the File
                        }
                    }
                    break;
                }

                case 1:
                    // No outputFile is set on this path, and no result is handled here.
                    GalleryActivity.startActivity(getContext(), GalleryActivity.TYPE_VIDEO);
                    break;
            }
        });
        builder.show();
    }

    @Override
    protected void onNext() {
        super.onNext();
        // Next hands to the base class, then moves to index 1.
        moveTo(1);
    }


    /**
     * Builds a timestamped ".mp4" path in the public Movies directory without creating the file;
     * the recording app writes it.
     */
    private File createImageFile() throws IOException {
        String imageFileName = fileFormat.format(new Date()) + ".mp4";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES);
        return new File(storageDir, imageFileName);
    }

}
