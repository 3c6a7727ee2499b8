/*
 * Edits the subject and text of the message stored under the last saved UUID, then moves on to the
 * card preview. onCreate opens a Realm and loads the message. onViewCreated binds the views and
 * fills them with any saved text, and every later text change is written back in its own
 * transaction. The Realm stays open from onCreate to onDestroy because the managed message is read
 * and written through it the whole time.
 */
package com.sylevex.me.activity.carddesign.fragment.write;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sylevex.me.R;
import com.sylevex.me.activity.cardpreview.CardPreviewActivity;
import com.sylevex.me.base.MeFragment;
import com.sylevex.me.entity.Message;
import com.sylevex.me.storage.PreferenceManager;

import io.realm.Realm;

import org.apache.commons.lang3.StringUtils;

public class WriteFragment extends MeFragment {

    @Bind(R.id.write_subject_et) EditText subjectEditText;
    @Bind(R.id.write_message_et) EditText messageEditText;

    private Realm realm;
    /**
     * Managed object from realm; its setters work only inside a transaction on that Realm.
     */
    private Message message;

    public static WriteFragment newInstance() {
        return new WriteFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        realm = Realm.getDefaultInstance();
        // the message being written is the one saved under the last UUID
        message = realm.where(Message.class).equalTo("messageId", PreferenceManager.getLastUUID()).findFirst();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_write, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // ButterKnife.bind has already added the watchers, so each setText here calls
        // onSubjectChange or onMessageChange and writes the same text back; empty values are
        // skipped.
        String subject = message.getMessageSubject();
        if (StringUtils.isNotEmpty(subject)) {
            subjectEditText.setText(subject);
        }
        String messageText = message.getMessageText();
        if (StringUtils.isNotEmpty(messageText)) {
            messageEditText.setText(messageText);
        }
    }

    /**
     * Runs on every subject change, typed or set in code, with the whole current text. Keep the
     * setter between realm.beginTransaction() and realm.commitTransaction(), as in onMessageChange.
     */
    @OnTextChanged(R.id.write_subject_et) void onSubjectChange(CharSequence s) {
        realm.beginTransaction();
        message.setMessageSubject(s.toString());
        realm.commitTransaction();
    }

    @OnTextChanged(R.id.write_message_et) void onMessageChange(CharSequence s) {
        // Each keystroke commits one transaction with the full text, so typing "Hi" commits "H"
        // and then "Hi".
        realm.beginTransaction();
        message.setMessageText(s.toString());
        realm.commitTransaction();
    }

    @OnClick({R.id.first_next_tv, R.id.second_next_tv}) void onNext() {
        CardPreviewActivity.startActivity(getContext());
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound edit-text references when the view goes, while realm and message stay
        // until onDestroy.
        ButterKnife.unbind(this);
    }

    @Override public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

}
