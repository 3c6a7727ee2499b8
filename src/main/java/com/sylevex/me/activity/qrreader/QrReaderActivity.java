/*
 * Scans QR codes with the camera and posts the code that was read to the server's scan endpoint,
 * then moves to the landing screen on success. The camera runs only between onResume and onPause.
 * An atomic flag lets one request be in flight at a time: it is set when a code is sent and
 * cleared in the dialog callback, so codes read in the meantime are dropped.
 */
package com.sylevex.me.activity.qrreader;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.sylevex.me.R;
import com.sylevex.me.activity.landing.LandingActivity;
import com.sylevex.me.base.MeActivity;
import com.sylevex.me.service.rest.MeRestController;
import com.sylevex.me.service.rest.MeRestService;
import com.sylevex.me.service.rest.request.MeRequestWrapper;
import com.sylevex.me.service.rest.request.QrRequest;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Response;

public class QrReaderActivity extends MeActivity implements QRCodeReaderView.OnQRCodeReadListener {

    public static void startNewActivity(Context context) {
        Intent intent = new Intent(context, QrReaderActivity.class);
        // The clear-task flags make this activity the only one in a fresh task, so back does not
        // return to the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.qrcodereaderview) QRCodeReaderView qrCodeReaderView;

    // set while a scan request is in flight, so only one code is sent at a time
    final AtomicBoolean isRest = new AtomicBoolean();
    private final MeRestService meRestService = MeRestController.getMeRestService();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_reader);
        ButterKnife.bind(this);

        setupToolbar(toolbar);

        qrCodeReaderView.setOnQRCodeReadListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        qrCodeReaderView.startCamera();
    }

    @Override
    protected void onPause() {
        // The camera is stopped before super.onPause, so it is released before the activity
        // finishes pausing.
        qrCodeReaderView.stopCamera();
        super.onPause();
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        // getAndSet returns the old value, so only the call that flips false to true sends a
        // request; reads that arrive while the flag is true fall through and do nothing.
        if (!isRest.getAndSet(true)) {
            showProgressDialog();
            QrRequest qr = new QrRequest();
            qr.setCode(text);
            MeRequestWrapper wrapper = new MeRequestWrapper();
            wrapper.setQr(qr);
            meRestService.scan(wrapper).enqueue(new MeRestController.MeRestCallback(this) {
                @Override
                public void onSuccess(Call call, Response response) {
                    LandingActivity.startNewActivity(QrReaderActivity.this);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideProgressDialog();
                }

                @Override
                public void onAny(MaterialDialog dialog) {
                    super.onAny(dialog);
                    // This is the only place the flag is cleared, so a new scan is sent only after
                    // onAny has run.
                    isRest.set(false);
                }
            });

        }
    }

    public void cameraNotFound() {

    }

    public void QRCodeNotFoundOnCamImage() {

    }
}
