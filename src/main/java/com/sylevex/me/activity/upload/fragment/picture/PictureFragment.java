/*
 * Lets the user add a picture to the message being composed, either by taking a new photo with a
 * camera app or by opening the gallery screen. onCreate opens a Realm and loads the Message whose
 * id equals the last UUID kept by PreferenceManager. onUpload shows a choice dialog; on the camera
 * path it stores the target path in outputFile before it launches the capture intent. When the
 * capture returns OK, onActivityResult builds a File entity for that path and attaches it to the
 * message in one Realm transaction, and onDestroy closes the Realm.
 */
package com.sylevex.me.activity.upload.fragment.picture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;

import com.sylevex.me.R;
import com.sylevex.me.activity.carddesign.CardDesignActivity;
import com.sylevex.me.activity.gallery.GalleryActivity;
import com.sylevex.me.activity.upload.fragment.UploadFragment;
import com.sylevex.me.entity.Message;
import com.sylevex.me.storage.PreferenceManager;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PictureFragment extends UploadFragment {
    /**
     * The pattern gives 14 digits from year down to second, so two captures started within the
     * same second get the same file name.
     */
    private static final SimpleDateFormat fileFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Path the camera app was told to write to; it is set in onUpload before launch and read in
     * onActivityResult, and it stays null until a capture is first started.
     */
    private File outputFile;

    private final static int REQUEST_IMAGE_CAPTURE = 10001;

    /**
     * Opened in onCreate and closed in onDestroy; message is a managed object of this Realm, so
     * its file list can only change inside this Realm's transactions.
     */
    private Realm realm;
    private Message message;

    public static PictureFragment newInstance() {
        return new PictureFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        // findFirst yields null when no message has this id.
        message = realm.where(Message.class).equalTo("messageId", PreferenceManager.getLastUUID()).findFirst();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            // A result with no capture path recorded has nothing to attach.
            if (outputFile == null) return;

            com.sylevex.me.entity.File file = new com.sylevex.me.entity.File();
            String messageId = PreferenceManager.getLastUUID();
            file.setFileMessageId(messageId);
            // The id joins the message id and the file path, so the same path under the same
            // message always produces the same id.
            file.setFileId(messageId.concat(outputFile.getPath()));
            file.setFilePath(outputFile.getPath());
            file.setFileName(outputFile.getName());
            file.setFileType(com.sylevex.me.entity.File.TYPE_IMG);

            // Copying the entity and appending it to the message share one transaction, so both
            // are committed together.
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(file);
            message.getFiles().add(file);
            realm.commitTransaction();
        }
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    protected String getContentString() {
        return getString(R.string.upload_tab_picture_title);
    }

    @Override
    public void onUpload() {
        // Index 0 of this array leads to the camera and index 1 to the gallery in the switch
        // below, so the order of the resource entries decides what each row does.
        final String[] items = getResources().getStringArray(R.array.picture_sources);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setAdapter(adapter, (dialogInterface, i) -> {
            switch (i) {
                case 0: {
                    Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // resolveActivity returns null when no installed app handles the capture
                    // intent; the dialog then closes and nothing else happens.
                    if (takePicture.resolveActivity(getContext().getPackageManager()) != null) {
                        try {
                            // Create the File where the photo should go
                            outputFile = createImageFile();

                            // Continue only if the File was successfully created
                            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
                            // The result comes back to onActivityResult under
                            // REQUEST_IMAGE_CAPTURE.
                            startActivityForResult(takePicture, REQUEST_IMAGE_CAPTURE);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            // Error occurred while creating the File
                        }
                    }
                    break;
                }

                case 1:
                    // The gallery path does not set outputFile, and no result for it comes back
                    // here.
                    GalleryActivity.startActivity(getContext(), GalleryActivity.TYPE_PICTURE);
                    break;
            }
        });
        builder.show();
    }

    @Override
    protected String getFileType() {
        return com.sylevex.me.entity.File.TYPE_IMG;
    }

    @Override
    protected void onPrevious() {
        super.onNext();
        moveTo(1);
    }

    @Override
    protected void onNext() {
        super.onNext();
        // After the base handling, Next leaves this flow and opens the card design screen.
        CardDesignActivity.startActivity(getContext());
    }

    /**
     * Only builds a path in the public Pictures directory named from the current time, such as a
     * 14-digit stamp plus ".jpg"; nothing is created on disk here, since the camera app writes the
     * file.
     */
    private File createImageFile() throws IOException {
        String imageFileName = fileFormat.format(new Date()) + ".jpg";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        return new File(storageDir, imageFileName);
    }

}
