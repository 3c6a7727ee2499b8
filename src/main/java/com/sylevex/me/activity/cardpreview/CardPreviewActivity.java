/*
 * Loads the message whose id is the last UUID kept by PreferenceManager and shows it with its card
 * image. The user can change the message's two dates or send it. onResume reads the message and
 * its card from the default Realm each time the screen shows, so the fields follow the stored
 * rows. Only a RESULT_OK answer to REQUEST_EMAIL starts PageCreatorAsyncTask, and its onFinish
 * callback opens the thank screen.
 */
package com.sylevex.me.activity.cardpreview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylevex.me.R;
import com.sylevex.me.activity.email.EmailActivity;
import com.sylevex.me.activity.selectdate.SelectDateActivity;
import com.sylevex.me.activity.thank.ThankActivity;
import com.sylevex.me.base.MeActivity;
import com.sylevex.me.entity.Card;
import com.sylevex.me.entity.Message;
import com.sylevex.me.logic.PageCreatorAsyncTask;
import com.sylevex.me.storage.PreferenceManager;

import io.realm.Realm;

/**
 * Shows the current message as its receiver will see it, with its dates. Send opens the email
 * screen; once the message is sent, its card page is printed and the thank screen follows.
 */
public class CardPreviewActivity extends MeActivity implements PageCreatorAsyncTask.OnPageCreatorListener {

    /**
     * Ties the email screen's answer in onActivityResult to the send button; answers with other
     * request codes are ignored there.
     */
    private static final int REQUEST_EMAIL = 1;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.card_image_view) ImageView cardImageView;
    @Bind(R.id.subject_text_view) TextView subjectTextView;
    @Bind(R.id.message_text_view) TextView messageTextView;
    @Bind(R.id.valid_from_text_view) TextView validFromTextView;
    @Bind(R.id.valid_to_text_view) TextView validToTextView;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CardPreviewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_preview);
        // Must follow setContentView, since the generated binder finds the views in the layout
        // just set; setupToolbar then needs the bound toolbar.
        ButterKnife.bind(this);
        setupToolbar(toolbar);
    }

    /**
     * Refreshed on every return, so dates picked on the select date screen show at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Message message = getMessage();
        // Finds the card by the id the message holds; when no card matches, the image view keeps
        // what it showed before.
        Card card = Realm.getDefaultInstance().where(Card.class).equalTo("cardId", message.getMessageCardId()).findFirst();
        if (card != null) {
            Glide.with(this).load(card.getCardFilePath()).into(cardImageView);
        }
        subjectTextView.setText(message.getMessageSubject());
        messageTextView.setText(message.getMessageText());
        validFromTextView.setText(message.getMessageValidFrom());
        validToTextView.setText(message.getMessageValidTo());
    }

    /**
     * Runs a new query on each call for the row whose messageId equals the last stored UUID, so
     * callers get the row as it is stored now.
     */
    private Message getMessage() {
        return Realm.getDefaultInstance().where(Message.class).equalTo("messageId", PreferenceManager.getLastUUID()).findFirst();
    }

    @OnClick(R.id.valid_from_text_view)
    void onValidFrom() {
        // One date screen serves both fields: true comes from the valid-from view, false from the
        // valid-to view.
        SelectDateActivity.startActivity(this, true);
    }

    @OnClick(R.id.valid_to_text_view)
    void onValidTo() {
        SelectDateActivity.startActivity(this, false);
    }

    @OnClick(R.id.send_button)
    void onSend() {
        EmailActivity.startActivity(this, REQUEST_EMAIL);
    }

    /**
     * After a good send the last UUID names the server's copy, which holds the key and password.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EMAIL && resultCode == Activity.RESULT_OK) {
            // This activity is passed as the task's OnPageCreatorListener, so its onFinish below
            // is what moves on to the thank screen.
            new PageCreatorAsyncTask(this, getMessage(), this).execute();
        }
    }

    @Override
    public void onFinish() {
        ThankActivity.startNewActivity(this);
    }
}
