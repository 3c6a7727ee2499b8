package com.sylevex.me.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sylevex.me.R;
import com.sylevex.me.bus.Bus;
import com.sylevex.me.bus.event.UpdateLanguageEvent;
import com.sylevex.me.storage.PreferenceManager;

import org.greenrobot.eventbus.Subscribe;

import java.util.Locale;

/**
 * Base of every screen: shows its resources in the stored language, registers on the Bus for the
 * subscriber methods of its subclasses, and offers the toolbar and progress dialog helpers.
 */
public class MeActivity extends AppCompatActivity {

    private MaterialDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyLanguage();
        super.onCreate(savedInstanceState);
        Bus.register(this);
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        Bus.unregister(this);
        super.onDestroy();
    }

    /**
     * Switches this screen's resources to the language stored under "key-language".
     */
    @SuppressWarnings("deprecation")
    private void applyLanguage() {
        String language = PreferenceManager.get(PreferenceManager.KEY_LANGUAGE);
        if (language != null) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration configuration = getResources().getConfiguration();
            configuration.setLocale(locale);
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
    }

    /**
     * Every open screen is built again when the language changes, so it shows the new strings.
     */
    @Subscribe
    public void onUpdateLanguage(UpdateLanguageEvent event) {
        recreate();
    }

    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .content(R.string.message_loading)
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
