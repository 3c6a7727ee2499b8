/*
 * Lets the user pick a date and time and stores it as text on the message being edited, as either
 * the start or the end of its validity. onCreate reads which end from the launch intent, binds the
 * pickers and loads from Realm the message whose id equals the last UUID kept in preferences. The
 * menu action reads both pickers, formats the moment, writes it in one Realm transaction and
 * closes the screen.
 */
package com.sylevex.me.activity.selectdate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevex.me.R;
import com.sylevex.me.base.MeActivity;
import com.sylevex.me.entity.Message;
import com.sylevex.me.storage.PreferenceManager;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SelectDateActivity extends MeActivity {

    private static final String EXTRA_IS_START = "extra-is-start";

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.date_picker) DatePicker datePicker;
    @Bind(R.id.time_picker) TimePicker timePicker;

    private boolean isStart;
    private Realm realm;
    private Message message;
    /**
     * Day first and a 24-hour clock with seconds; this text is what the message stores.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    public static void startActivity(final Context context, final boolean isStart) {
        final Intent intent = new Intent(context, SelectDateActivity.class);
        intent.putExtra(EXTRA_IS_START, isStart);
        context.startActivity(intent);
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra counts as true, so the start is set.
        this.isStart = getIntent().getBooleanExtra(EXTRA_IS_START, true);

        setContentView(R.layout.activity_select_date);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        setupView();

        realm = Realm.getDefaultInstance();
        message = realm
                .where(Message.class)
                .equalTo("messageId", PreferenceManager.getLastUUID())
                .findFirst();
    }

    private void setupView() {

    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_date, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_select_date: {
                onSelectDate();
            }
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onSelectDate() {
        final Calendar calendar = Calendar.getInstance();
        // DatePicker counts months from zero, as Calendar does, so picking the third month gives
        // getMonth() 2, which Calendar reads as March. getCurrentHour runs from 0 to 23, which
        // matches the HH pattern.
        calendar.set(
                datePicker.getYear(),
                datePicker.getMonth(),
                datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(),
                timePicker.getCurrentMinute());

        final String dateString = simpleDateFormat.format(calendar.getTime());
        // Realm only lets a managed object change inside a write transaction, so whichever setter
        // runs sits between begin and commit.
        realm.beginTransaction();
        if (isStart) {
            message.setMessageValidFrom(dateString);
        } else {
            message.setMessageValidTo(dateString);
        }
        realm.commitTransaction();
        finish();
    }
}
