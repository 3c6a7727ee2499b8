package com.sylevex.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.widget.TextView;

import com.sylevex.me.MeTestCase;
import com.sylevex.me.R;
import com.sylevex.me.activity.qrreader.QrReaderActivity;
import com.sylevex.me.activity.splash.SplashActivity;
import com.sylevex.me.storage.PreferenceManager;

import org.junit.Test;

/**
 * The app starts at the splash screen, which checks the permissions and opens the QR reader.
 */
public class StartTest extends MeTestCase {

    /** The README's start command: prints what the screen that the app reaches shows. */
    @Test
    public void start() {
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera", true);
        PreferenceManager.setLastUUID("last-launch");
        Activity splash = start(SplashActivity.class);
        assertNull(PreferenceManager.get(PreferenceManager.KEY_UUID)); // each launch starts a new message
        // Dexter checks the permissions from its own screen, then the splash opens the reader.
        next(splash);
        Activity reached = next(splash);
        assertTrue(reached instanceof QrReaderActivity);
        System.out.println("Screen: " + reached.getClass().getSimpleName());
        System.out.println("Shows: " + texts(reached.getWindow().getDecorView()));
    }

    @Test
    public void refusedPermissionShowsSnackbarWithSettings() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        SplashActivity splash = start(SplashActivity.class);
        next(splash);
        waitFor(() -> splash.findViewById(R.id.snackbar_text) != null);
        assertEquals(app.getString(R.string.message_permission_not_granted),
                ((TextView) splash.findViewById(R.id.snackbar_text)).getText().toString());
        splash.findViewById(R.id.snackbar_action).performClick();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.sylevex.me", settings.getDataString());
    }
}
