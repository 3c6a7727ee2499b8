/*
 * Shows the app's current language and lets the user switch it from a dialog. onCreate reads the
 * stored code under key-language and displays that language's name. Tapping the language row lists
 * the names from the languages array and maps the tapped position to a locale. When that locale
 * differs from the one read at start, the screen shows its name, saves its code and posts an
 * UpdateLanguageEvent on the bus.
 */
package com.sylevex.me.activity.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevex.me.R;
import com.sylevex.me.base.MeActivity;
import com.sylevex.me.bus.Bus;
import com.sylevex.me.bus.event.UpdateLanguageEvent;
import com.sylevex.me.storage.PreferenceManager;

import java.util.Locale;

public class SettingActivity extends MeActivity {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.current_language_text_view) TextView currentLanguageTextView;

    private Locale currentLocale;

    public static void startActivity(final Context context) {
        final Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setupToolbar(toolbar);

        final String currentLanguageCode = PreferenceManager.get("key-language");
        // The stored code is lower-cased before it builds the Locale, and getDisplayLanguage then
        // names that language in the device's own language.
        currentLocale = new Locale(currentLanguageCode.toLowerCase(Locale.getDefault()));
        currentLanguageTextView.setText(currentLocale.getDisplayLanguage());
    }

    @OnClick(R.id.language)
    void onLanguage() {
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.languages));
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_select_language);
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int which) {
                final Locale languageLocale;
                // Position 1 maps to the locale with code id, and every other position, including
                // 0, falls through to English.
                switch (which) {
                    case 1: {
                        languageLocale = new Locale("id".toLowerCase(Locale.getDefault()));
                    }
                    break;

                    // English
                    default: {
                        languageLocale = Locale.ENGLISH;
                    }
                }

                // The comparison is with the locale read in onCreate, so picking the language
                // already shown changes nothing.
                if (!currentLocale.equals(languageLocale)) {
                    currentLanguageTextView.setText(languageLocale.getDisplayLanguage());
                    // getLanguage gives the bare code, such as en for English, which is the form
                    // onCreate reads back.
                    PreferenceManager.set("key-language", languageLocale.getLanguage());
                    Bus.post(new UpdateLanguageEvent());
                }
            }
        });
        builder.show();
    }
}
