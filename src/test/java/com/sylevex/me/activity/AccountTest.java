/*
 * Drives the account screens as a user would. Each test starts an activity, types into its fields
 * and clicks. It then checks the activity started next, the alert text, and the state on the
 * server or in the preferences. Robolectric only records started intents, so next() is how a test
 * follows a screen change, and waitFor covers server answers that arrive on the main looper.
 * Server users and sessions left by one test are cleared by the base class before the next test.
 */
package com.sylevex.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.facebook.GraphResponse;
import com.sylevex.me.MeTestCase;
import com.sylevex.me.R;
import com.sylevex.me.activity.home.HomeActivity;
import com.sylevex.me.activity.landing.LandingActivity;
import com.sylevex.me.activity.login.LoginActivity;
import com.sylevex.me.activity.qrreader.QrReaderActivity;
import com.sylevex.me.activity.register.RegisterActivity;
import com.sylevex.me.activity.upload.UploadActivity;
import com.sylevex.me.activity.welcome.WelcomeActivity;
import com.sylevex.me.service.rest.response.MeSession;
import com.sylevex.me.storage.PreferenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Scan, Facebook sign-in, register, login and logout, from the screens, and the network error that
 * every server call rests on.
 */
public class AccountTest extends MeTestCase {

    @Test
    public void scanRefusesUnknownCodeThenOpensLandingForKnownOne() {
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera", true);
        QrReaderActivity reader = start(QrReaderActivity.class);
        // Calls the reader's read callback directly with a code that does not name a card.
        reader.onQRCodeRead("NOT-A-CARD", null);
        waitFor(() -> "Unknown QR code".equals(alertText()));
        // While the error shows, the camera's reads are dropped: no request, no progress dialog.
        reader.onQRCodeRead("ME-CARD-0001", null);
        assertEquals("Unknown QR code", alertText());

        // Closing the alert with its positive button lets reads through again, so the same known
        // code now leads on.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        reader.onQRCodeRead("ME-CARD-0001", null);
        Activity landing = next(reader);
        assertTrue(landing instanceof LandingActivity);
    }

    @Test
    public void facebookSignInMakesUserAndOpensUpload() {
        // The finally clears the three properties even when an assertion fails, so no later test
        // sees them.
        System.setProperty("facebook.id", "fb-42");
        System.setProperty("facebook.name", "Fay Book");
        System.setProperty("facebook.email", "fay@me.com");
        try {
            LandingActivity landing = start(LandingActivity.class);
            landing.findViewById(R.id.activity_landing_facebook).performClick();
            assertTrue(next(landing) instanceof UploadActivity);
        } finally {
            System.clearProperty("facebook.id");
            System.clearProperty("facebook.name");
            System.clearProperty("facebook.email");
        }
        // Checked on both sides: the server kept the Facebook id for the email, and the stored
        // session's id is open there.
        MeSession session = PreferenceManager.get(PreferenceManager.KEY_USER_SESSION);
        assertEquals("fb-42", server.userByEmail("fay@me.com").userFbId());
        assertEquals("Fay Book", session.getUser().getUserName());
        assertTrue(server.isSessionOpen(session.getSession().getSessionId()));

        // A profile request that fails answers no object: the sign-in ends, its progress with it.
        LandingActivity again = start(LandingActivity.class);
        // The dialog is shown by hand, so the assertion can show that onCompleted hides it.
        again.showProgressDialog();
        // A null object with an empty GraphResponse reaches onCompleted the way a failed profile
        // request does.
        again.onCompleted(null, new GraphResponse());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void registerChecksFieldsThenMakesUserAndOpensLogin() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        welcome.findViewById(R.id.button_register).performClick();
        Activity register = next(welcome);
        // Each row holds name, email, password, repeat and the expected alert; each row breaks
        // just one rule, so its alert names that rule.
        String[][] cases = {
                {"", "ann@me.com", "secret1", "secret1", app.getString(R.string.validate_empty_username)},
                {"Ann", "ann.me.com", "secret1", "secret1", app.getString(R.string.validate_format_email)},
                {"Ann", "ann@me.com", "abc", "abc", app.getString(R.string.validate_password)},
                {"Ann", "ann@me.com", "secret1", "secret2", app.getString(R.string.validate_confirm_password)}};
        for (String[] c : cases) {
            fillRegister(register, c);
            assertEquals(c[4], alertText());
            // Dismissed so that dialog() and alertText() no longer report this alert while the
            // next row is checked.
            dialog().dismiss();
        }
        // None of the bad rows reached the server.
        assertNull(server.userByEmail("ann@me.com"));

        fillRegister(register, new String[] {"Ann", "ann@me.com", "secret1", "secret1"});
        assertTrue(next(register) instanceof LoginActivity);
        assertEquals("Ann", server.userByEmail("ann@me.com").userName());

        // A fresh register screen with a taken email meets the server's duplicate check, and no
        // screen change may follow.
        Activity again = start(RegisterActivity.class);
        fillRegister(again, new String[] {"Other", "ann@me.com", "secret9", "secret9"});
        waitFor(() -> "Email is already registered".equals(alertText()));
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    private static void fillRegister(Activity register, String[] values) {
        type(register, R.id.f_username, values[0]);
        type(register, R.id.f_email, values[1]);
        type(register, R.id.f_password, values[2]);
        type(register, R.id.f_repeat_password, values[3]);
        register.findViewById(R.id.btn_register).performClick();
        // Idles the main looper once after the click, so work the click posted has run before the
        // caller reads the alert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginStoresSessionAndOpensUploadOrShowsServerError() {
        signIn("Lou", "lou@me.com", "secret1");
        // The session stored by signIn is removed, so only the login screen can store one again,
        // and the null check after the failed try proves it stored nothing.
        PreferenceManager.remove(PreferenceManager.KEY_USER_SESSION);
        WelcomeActivity welcome = start(WelcomeActivity.class);
        welcome.findViewById(R.id.button_login).performClick();
        Activity login = next(welcome);

        type(login, R.id.activity_login_username, "lou@me.com");
        type(login, R.id.activity_login_password, "wrong1");
        login.findViewById(R.id.activity_login_btn).performClick();
        waitFor(() -> "Wrong email or password".equals(alertText()));
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertNull(PreferenceManager.get(PreferenceManager.KEY_USER_SESSION));

        // The error alert is closed before retrying, so it cannot be mistaken for a later one.
        dialog().dismiss();
        type(login, R.id.activity_login_password, "secret1");
        login.findViewById(R.id.activity_login_btn).performClick();
        assertTrue(next(login) instanceof UploadActivity);
        MeSession session = PreferenceManager.get(PreferenceManager.KEY_USER_SESSION);
        assertEquals("Lou", session.getUser().getUserName());
        assertTrue(server.isSessionOpen(session.getSession().getSessionId()));
    }

    @Test
    public void loginWithoutServerShowsNetworkError() {
        // With the server stopped, the call ends in onFailure, and the alert shows the connection
        // error, whose text names the host.
        server.stop();
        Activity login = start(LoginActivity.class);
        type(login, R.id.activity_login_username, "lou@me.com");
        type(login, R.id.activity_login_password, "secret1");
        login.findViewById(R.id.activity_login_btn).performClick();
        waitFor(() -> alertText() != null && alertText().contains("localhost"));
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertNull(PreferenceManager.get(PreferenceManager.KEY_USER_SESSION));
    }

    @Test
    public void logoutEndsSessionAndOpensLanding() {
        String sessionId = signIn("Lou", "lou@me.com", "secret1").getSession().getSessionId();
        // Called only for its effect on the stored UUID, so the final check covers logout clearing
        // KEY_UUID.
        PreferenceManager.getLastUUID();
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.logout).performClick();
        assertTrue(next(home) instanceof LandingActivity);
        assertFalse(server.isSessionOpen(sessionId));
        assertNull(PreferenceManager.get(PreferenceManager.KEY_USER_SESSION));
        assertNull(PreferenceManager.get(PreferenceManager.KEY_UUID));
    }

    /**
     * Sets the field's text directly, without sending key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
