/*
 * Launch screen that asks for camera and storage permissions through Dexter and then opens the QR
 * reader. Each onResume either starts a permission check or, if one is already running, reattaches
 * this activity as its listener. When Dexter asks for a rationale, a Snackbar offers a Settings
 * button that opens this app's system details page. When the check finishes, the QR reader starts.
 */
package com.sylevex.me.activity.splash;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevex.me.R;
import com.sylevex.me.activity.qrreader.QrReaderActivity;
import com.sylevex.me.base.MeActivity;
import com.sylevex.me.storage.PreferenceManager;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends MeActivity implements View.OnClickListener, MultiplePermissionsListener {

    @Bind(R.id.root_view) RelativeLayout rootView;

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Each launch starts a new message, while a screen that the system brings back after
        // ending the process keeps its own.
        PreferenceManager.clearUUID();
    }

    @Override protected void onResume() {
        super.onResume();

        // Dexter handles one request at a time, so if the activity is recreated while the system
        // dialog is up, the running request resumes with this activity rather than a second one
        // starting.
        if (!Dexter.isRequestOngoing()) {
            checkPermission();
        } else {
            Dexter.continuePendingRequestsIfPossible(this);
        }
    }

    private void checkPermission() {
        final List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // READ_EXTERNAL_STORAGE exists only from API 16, so older versions ask for two
        // permissions.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        Dexter.checkPermissions(this, permissions);
    }

    /**
     * The report is not inspected, so the QR reader opens once the check completes, whatever each
     * permission's result.
     */
    @Override public void onPermissionsChecked(MultiplePermissionsReport response) {
        QrReaderActivity.startNewActivity(this);
    }

    @Override public void onPermissionRationaleShouldBeShown(final List<PermissionRequest> permissions, final PermissionToken token) {
        final Snackbar snackbar = Snackbar.make(rootView, R.string.message_permission_not_granted, Snackbar.LENGTH_LONG);
        // This activity is the action's click listener, so the button runs onClick below.
        snackbar.setAction(R.string.button_settings, this);
        snackbar.show();
    }

    @Override public void onClick(final View v) {
        // The package URI points the details screen at this app, and NEW_TASK starts it in a task
        // of its own.
        final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.parse("package:" + getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
