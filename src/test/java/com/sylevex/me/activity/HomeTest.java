/*
 * Drives the home, profile, settings and page screens under Robolectric, checking views, the test
 * server's records and stored preferences. Tests start a screen with start, follow a click to the
 * screen it launched with open or next, and use waitFor wherever the result arrives
 * asynchronously. Each call to update fills the four profile fields and clicks once, so it is one
 * full submission. The language test finds screens again through shown, because a language change
 * rebuilds the screens that are open.
 */
package com.sylevex.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.sylevex.me.MeTestCase;
import com.sylevex.me.R;
import com.sylevex.me.activity.home.HomeActivity;
import com.sylevex.me.activity.page.PageActivity;
import com.sylevex.me.activity.profile.ProfileActivity;
import com.sylevex.me.activity.setting.SettingActivity;
import com.sylevex.me.activity.upload.UploadActivity;
import com.sylevex.me.activity.welcome.WelcomeActivity;
import com.sylevex.me.storage.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowResolveInfo;

import java.io.File;
import java.nio.file.Files;

import server.MeServer;

/**
 * Home, profile, settings and the privacy and terms pages, from the screens.
 */
public class HomeTest extends MeTestCase {

    /**
     * Upload's close menu item must lead to Home. Every Home entry is then clicked from that same
     * Home instance, which stays the source passed to next.
     */
    @Test
    public void uploadCloseOpensHomeWhichOpensItsScreens() {
        signIn("Hal", "hal@me.com", "secret1");
        UploadActivity upload = start(UploadActivity.class);
        shadowOf(upload).clickMenuItem(R.id.action_close);
        Activity home = next(upload);
        assertTrue(home instanceof HomeActivity);
        assertTrue(open(home, R.id.profile) instanceof ProfileActivity);
        assertTrue(open(home, R.id.setting) instanceof SettingActivity);
        // Privacy and terms open the same PageActivity and differ only in the "extra-page" extra,
        // PP or TOS.
        assertEquals(PageActivity.PP, open(home, R.id.privacy).getIntent().getStringExtra("extra-page"));
        assertEquals(PageActivity.TOS, open(home, R.id.term).getIntent().getStringExtra("extra-page"));
    }

    @Test
    public void profileLoadsChecksUpdatesAndUploadsAvatar() throws Exception {
        signIn("Pat", "pat@me.com", "secret1");
        UploadActivity upload = start(UploadActivity.class);
        // Upload is started before Profile and kept, so its header can later show the renamed user
        // and the new avatar set from the profile screen.
        ProfileActivity profile = start(ProfileActivity.class);
        // The form is filled asynchronously from the signed-in account. Waiting on the email field
        // keeps the username from being read while it is still empty.
        waitFor(() -> text(profile, R.id.et_email).equals("pat@me.com"));
        assertEquals("Pat", text(profile, R.id.et_username));

        // Each row holds username, email, password, repeat password and the expected alert. The
        // rows cover a blank name, a blank email, a repeat without a password, and two passwords
        // that differ.
        String[][] cases = {
                {"", "pat@me.com", "", "", app.getString(R.string.error_username)},
                {"Pat", "", "", "", app.getString(R.string.error_email)},
                {"Pat", "pat@me.com", "", "newpass1", app.getString(R.string.error_password)},
                {"Pat", "pat@me.com", "newpass1", "newpass2", app.getString(R.string.error_re_password)}};
        for (String[] c : cases) {
            update(profile, c);
            assertEquals(c[4], alertText());
            // Dismissing the dialog leaves the next row's alert as the one that is shown.
            dialog().dismiss();
        }
        // None of the rejected rows may reach the server, so the stored name is still the
        // original.
        assertEquals("Pat", server.userByEmail("pat@me.com").userName());

        // A valid name and email with both passwords blank makes a name-only update.
        update(profile, new String[] {"Patty", "pat@me.com", "", ""});
        waitFor(() -> "Patty".equals(server.userByEmail("pat@me.com").userName()));
        waitFor(() -> "Patty".equals(text(upload, R.id.nameTextView)));
        assertEquals("Patty", text(profile, R.id.et_username));

        // A picture in the MediaStore; the gallery app answers the pick with its row.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "me.png");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Insert returns a content Uri. The DATA column then gives the file path of that row, and
        // the file exists there only once the bytes are copied in.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        File picture;
        try (Cursor cursor = app.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            picture = new File(cursor.getString(0));
        }
        // The parent directory is made first because Files.copy fails when it is missing.
        picture.getParentFile().mkdirs();
        Files.copy(MeServer.class.getResourceAsStream("data/card-1.png"), picture.toPath());
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Without a resolver entry for ACTION_PICK, the shadow package manager finds no app to
        // handle the pick intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(pick,
                ShadowResolveInfo.newResolveInfo("Gallery", "com.example.gallery", "com.example.gallery.Pick"));
        profile.findViewById(R.id.iv_avatar).performClick();
        Intent started = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, started.getAction());
        // The result hands back the MediaStore Uri, as a gallery would, for the profile to resolve
        // to the picture file and upload.
        shadowOf(profile).receiveResult(started, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> server.userByEmail("pat@me.com").userImage() != null);
        // The server stores the image under a path that ends in the uploaded file's name.
        assertTrue(server.userByEmail("pat@me.com").userImage().endsWith("/" + picture.getName()));
        // Upload's header loads the new avatar from the server.
        ImageView avatar = (ImageView) upload.findViewById(R.id.avatarImageView);
        // A GlideDrawable shows the image was loaded through Glide rather than left at the
        // layout's default.
        waitFor(() -> avatar.getDrawable() instanceof GlideDrawable);
    }

    @Test
    public void settingsSwitchesLanguageOfOpenAndLaterScreens() {
        // Settings is opened from Home so both screens are resumed when the language changes.
        open(start(HomeActivity.class), R.id.setting);
        assertEquals("English", text(shown(SettingActivity.class), R.id.current_language_text_view));

        // Indonesian: both open screens are built again in it, and so is a screen opened later.
        pickLanguage(shown(SettingActivity.class), 1);
        // Position 1 in the language dialog stores "id"; position 0 stores "en".
        assertEquals("id", PreferenceManager.get(PreferenceManager.KEY_LANGUAGE));
        assertEquals("Indonesia", text(shown(SettingActivity.class), R.id.current_language_text_view));
        // Home is read through its rebuilt instance, because the reference returned by start would
        // still hold the old label.
        assertEquals("Pengaturan", text(shown(HomeActivity.class), R.id.setting));
        // A screen started after the change also uses the stored language.
        assertEquals("Masuk", text(start(WelcomeActivity.class), R.id.button_login));

        pickLanguage(shown(SettingActivity.class), 0);
        assertEquals("en", PreferenceManager.get(PreferenceManager.KEY_LANGUAGE));
        assertEquals("Settings", text(shown(HomeActivity.class), R.id.setting));
    }

    /**
     * Clicks the language row and picks the dialog item at position. It then idles the main looper
     * so the saved choice and the rebuilt screens are in place before the caller checks them.
     */
    private static void pickLanguage(Activity setting, int position) {
        setting.findViewById(R.id.language).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The running instance of a screen: a language change builds open screens anew. */
    private static Activity shown(Class<? extends Activity> type) {
        // Only resumed activities are searched and the first match of the type is returned. If
        // none matches, an AssertionError naming the type fails the test.
        for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (type.isInstance(activity)) {
                return activity;
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    @Test
    public void pagesShowServerCopyThenStoredCopyAtOnce() {
        signIn("Pia", "pia@me.com", "secret1");
        // Each pair is the page code passed in the extra and the title its server copy must show.
        String[][] pages = {{PageActivity.PP, "Privacy Policy"}, {PageActivity.TOS, "Terms of Service"}};
        for (String[] page : pages) {
            Intent intent = new Intent(app, PageActivity.class).putExtra("extra-page", page[0]);
            Activity first = start(PageActivity.class, intent);
            // The first screen loads its text from the server, so the test waits for the title.
            waitFor(() -> page[1].equals(text(first, R.id.tv_title)));
            // The second instance is only created, not resumed or waited for. Its title and body
            // must already be there from what the first load kept.
            Activity again = Robolectric.buildActivity(PageActivity.class, intent).create().get();
            assertEquals(page[1], text(again, R.id.tv_title));
            assertTrue(text(again, R.id.tv_content).length() > 0);
        }
    }

    /**
     * Clicks the view with that id and returns the activity that next yields for the source
     * screen.
     */
    private static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return next(from);
    }

    /**
     * Values are read in the order username, email, password, repeat password, and a fifth entry
     * as in the check rows is ignored. Idling the main looper lets the work the click posted, such
     * as an alert, run before the caller checks.
     */
    private static void update(Activity profile, String[] values) {
        type(profile, R.id.et_username, values[0]);
        type(profile, R.id.et_email, values[1]);
        type(profile, R.id.et_password, values[2]);
        type(profile, R.id.et_re_password, values[3]);
        profile.findViewById(R.id.btn_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /**
     * Reads the text of a TextView; a view of any other type at that id throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
