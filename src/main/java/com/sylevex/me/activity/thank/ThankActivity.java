/*
 * Closing screen that thanks the user from the stored session by name, started as the only
 * activity in a fresh task. On creation it clears the stored last UUID, the same id
 * SelectDateActivity uses to find its message, then reads the session for the name. Pressing Back
 * finishes it and starts the upload screen.
 */
package com.sylevex.me.activity.thank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevex.me.R;
import com.sylevex.me.activity.upload.UploadActivity;
import com.sylevex.me.base.MeActivity;
import com.sylevex.me.service.rest.response.MeSession;
import com.sylevex.me.storage.PreferenceManager;

public class ThankActivity extends MeActivity {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.thank_text_view) TextView thankTextView;

    public static void startNewActivity(final Context context) {
        final Intent intent = new Intent(context, ThankActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity already in the task, so Back
        // cannot return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_thank);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        PreferenceManager.clearUUID();
        setupUser();
    }

    private void setupUser() {
        final MeSession session = PreferenceManager.get("key-user-session");
        thankTextView.setText(getString(R.string.text_thank, session.getUser().getUserName()));
    }

    @Override public void onBackPressed() {
        super.onBackPressed();

        UploadActivity.startNewActivity(this);
    }
}
