/*
 * Lets the user set the sender and recipient addresses of the last edited Message and send it.
 * onCreate loads the Message whose id PreferenceManager keeps as the last UUID and fills in the
 * sender with the session's user name. Every text change is written straight into that
 * Realm-managed Message in its own transaction. onSendEmail checks both addresses and replaces a
 * bare user name with the user's email. It then posts a message that has a password value through
 * sendEmail, or uploads it as a multipart form with its files through sendUploadEmail. Either
 * success returns RESULT_OK to the caller.
 */
package com.sylevex.me.activity.email;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sylevex.me.R;
import com.sylevex.me.base.MeActivity;
import com.sylevex.me.dialog.CommonAlertDialog;
import com.sylevex.me.entity.File;
import com.sylevex.me.entity.Message;
import com.sylevex.me.service.rest.MeRestController;
import com.sylevex.me.service.rest.MeRestService;
import com.sylevex.me.service.rest.request.MeRequestWrapper;
import com.sylevex.me.service.rest.response.MeResponse;
import com.sylevex.me.service.rest.response.MeSession;
import com.sylevex.me.service.rest.response.MessageWrapper;
import com.sylevex.me.storage.PreferenceManager;

import io.realm.RealmList;
import io.realm.Realm;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class EmailActivity extends MeActivity {

    private final MeRestService meRestService = MeRestController.getMeRestService();
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.email_call_email_text_view)
    EditText emailFromEditText;
    @Bind(R.id.email_to_email_text_view)
    EditText emailToEditText;
    private Message message;
    /**
     * Opened in onCreate and closed in onDestroy; message belongs to it, so its setters must run
     * inside its transactions.
     */
    Realm realm;

    /**
     * The caller receives RESULT_OK for requestCode only after a successful send; leaving the
     * screen any other way keeps the default canceled result.
     */
    public static void startActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EmailActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        realm = Realm.getDefaultInstance();
        // Edits apply to whichever Message is stored under the last UUID, so that message must
        // exist before this screen opens.
        message = realm.where(Message.class)
                .equalTo("messageId", PreferenceManager.getLastUUID())
                .findFirst();
        MeSession session = PreferenceManager.get("key-user-session");
        emailFromEditText.setText(session.getUser().getUserName());
    }

    @OnTextChanged(R.id.email_to_email_text_view)
    void emailTo(CharSequence s) {
        // Each change is its own transaction, so typing "a@b" commits three times and leaves the
        // last full text stored.
        realm.beginTransaction();
        message.setMessageEmailTo(s.toString());
        realm.commitTransaction();
    }

    @OnTextChanged(R.id.email_call_email_text_view)
    void emailFrom(CharSequence s) {
        realm.beginTransaction();
        message.setMessageEmailFrom(s.toString());
        realm.commitTransaction();
    }

    @OnClick(R.id.done)
    void onSendEmail() {
        // The dialog is shown before validation, so each early return below hides it again.
        showProgressDialog();
        if (StringUtils.isEmpty(message.getMessageEmailTo())) {
            CommonAlertDialog.simpleAlert(this, R.string.to_email_empty_title, R.string.to_email_empty_message);
            hideProgressDialog();
            return;
        }
        if (StringUtils.isEmpty(message.getMessageEmailFrom())) {
            CommonAlertDialog.simpleAlert(this, R.string.from_email_empty_title, R.string.from_email_empty_message);
            hideProgressDialog();
            return;
        }
        MeSession session = PreferenceManager.get("key-user-session");
        // If the sender field still holds exactly the login user name, the stored sender becomes
        // the user's email; any other text is sent as typed.
        if (message.getMessageEmailFrom().equals(session.getUser().getUserName())) {
            realm.beginTransaction();
            message.setMessageEmailFrom(session.getUser().getUserEmail());
            realm.commitTransaction();
        }
        // An empty password selects the multipart upload that also sends the files; otherwise the
        // stored message is posted through sendEmail.
        if (StringUtils.isEmpty(message.getMessagePwd())) {
            sendUploadEmail();
        } else {
            sendEmail();
        }
    }

    private void sendEmail() {
        MeSession session = PreferenceManager.get("key-user-session");
        MeRequestWrapper request = new MeRequestWrapper();
        // copyFromRealm gives a detached copy, so the request does not depend on the Realm-managed
        // object.
        request.setMessage(realm.copyFromRealm(message));
        request.setSession(session.getSession());
        meRestService.sendEmail(request).enqueue(new MeRestController.MeRestCallback<MeResponse<MessageWrapper>>(this) {
            @Override
            public void onSuccess(Call<MeResponse<MessageWrapper>> call, Response<MeResponse<MessageWrapper>> response) {
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the progress dialog that onSendEmail showed.
                hideProgressDialog();
            }
        });
    }

    private void sendUploadEmail() {
        MeSession session = PreferenceManager.get("key-user-session");
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // defaultString turns null optional fields into empty strings, so absent values go out as
        // empty parts.
        multipartBuilder.addFormDataPart("message[messageCardId]", StringUtils.defaultString(message.getMessageCardId()));
        multipartBuilder.addFormDataPart("message[messageSubject]", StringUtils.defaultString(message.getMessageSubject()));
        multipartBuilder.addFormDataPart("message[messageText]", StringUtils.defaultString(message.getMessageText()));
        multipartBuilder.addFormDataPart("message[messageKey]", StringUtils.defaultString(message.getMessageKey()));
        multipartBuilder.addFormDataPart("message[messageReceiverName]", StringUtils.defaultString(message.getMessageReceiverName()));
        multipartBuilder.addFormDataPart("message[messageValidFrom]", StringUtils.defaultString(message.getMessageValidFrom()));
        multipartBuilder.addFormDataPart("message[messageValidTo]", StringUtils.defaultString(message.getMessageValidTo()));
        multipartBuilder.addFormDataPart("message[messageEmailTo]", message.getMessageEmailTo());
        multipartBuilder.addFormDataPart("message[messageEmailFrom]", message.getMessageEmailFrom());
        multipartBuilder.addFormDataPart("message[messageEmailTo]", message.getMessageEmailTo());
        multipartBuilder.addFormDataPart("session[sessionId]", session.getSession().getSessionId());
        RealmList<File> files = message.getFiles();
        // Parts are indexed by list position; for example, the second file yields
        // message[files][1][fileName], [filePath], [fileType] and [fileIsDownloadable].
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            multipartBuilder.addFormDataPart("message[files][" + i + "][fileName]", file.getFileName());
            String mediaType;
            switch (file.getFileType()) {
                case File.TYPE_VID:
                    mediaType = "video/*";
                    break;
                case File.TYPE_AUD:
                    mediaType = "audio/*";
                    break;
                case File.TYPE_IMG:
                default:
                    mediaType = "image/*";
                    break;
            }
            java.io.File thumbnailFile = new java.io.File(file.getFilePath());
            // A file whose path does not exist on the device is still described by name, type and
            // flag, but no content part is attached.
            if (thumbnailFile.exists()) {
                multipartBuilder.addFormDataPart("message[files][" + i + "][filePath]", thumbnailFile.getName(), RequestBody.create(MediaType.parse(mediaType), thumbnailFile));
            }
            multipartBuilder.addFormDataPart("message[files][" + i + "][fileType]", file.getFileType());
            multipartBuilder.addFormDataPart("message[files][" + i + "][fileIsDownloadable]", "1");
        }
        meRestService.addMessage(multipartBuilder.build()).enqueue(new MeRestController.MeRestCallback<MeResponse<MessageWrapper>>(this) {
            @Override
            public void onSuccess(Call<MeResponse<MessageWrapper>> call, Response<MeResponse<MessageWrapper>> response) {
                // The server's message replaces or adds the local one, and its id becomes the new
                // last UUID, so the next lookup by last UUID finds it.
                Message msg = response.body().getData().getMessage();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(msg);
                realm.commitTransaction();
                PreferenceManager.setLastUUID(msg.getMessageId());
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the Realm opened in onCreate makes message unusable from here on.
        realm.close();
    }
}
