/*
 * List row for an uploaded file. After inflation ButterKnife binds its views and clicks, and bind
 * stores the File and shows its name. Preview looks up the Message whose messageId equals
 * PreferenceManager's stored UUID and opens DetailActivity with it. Delete finds the File record
 * with the stored file's id and removes it from Realm inside a write transaction. Each handler
 * opens and closes its own default Realm instance.
 */
package com.sylevex.me.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevex.me.R;
import com.sylevex.me.activity.detail.DetailActivity;
import com.sylevex.me.entity.File;
import com.sylevex.me.entity.Message;
import com.sylevex.me.storage.PreferenceManager;

import io.realm.Realm;

public class UploadedItemViewGroup extends RelativeLayout {

    @Bind(R.id.text_title) TextView titleTextView;
    @Bind(R.id.text_description) TextView descriptionTextView;
    @Bind(R.id.button_preview) ImageView previewButton;
    @Bind(R.id.button_delete) ImageView deleteButton;
    /**
     * Set by bind; onDelete reads its id, so bind must run before a delete click.
     */
    private File file;

    public UploadedItemViewGroup(Context context) {
        super(context);
    }

    public UploadedItemViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UploadedItemViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void bind(File file) {
        this.file = file;
        titleTextView.setText(file.getFileName());
    }

    @OnClick(R.id.button_preview)
    void onPreview() {
        Realm realm = Realm.getDefaultInstance();
        Message message = realm
                .where(Message.class)
                .equalTo("messageId", PreferenceManager.getLastUUID())
                .findFirst();
        DetailActivity.startActivity(getContext(), message, false);
        // Closed only after the activity is started, because a managed Realm object becomes
        // unusable once its instance is closed.
        realm.close();
    }

    @OnClick(R.id.button_delete)
    void onDelete() {
        Realm realm = Realm.getDefaultInstance();
        // Removal must happen between beginTransaction and commitTransaction; Realm rejects writes
        // outside a write transaction.
        realm.beginTransaction();
        // Queries this instance again by fileId so the object removed belongs to the Realm that
        // holds the open transaction.
        File file= realm.where(File.class).equalTo("fileId", this.file.getFileId()).findFirst();
        file.removeFromRealm();
        realm.commitTransaction();
        realm.close();
    }
}
