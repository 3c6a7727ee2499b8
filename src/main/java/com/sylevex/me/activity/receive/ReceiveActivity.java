/*
 * Collects a message key and password, checks that both are filled, and asks the server for the
 * matching message. On success the returned message is saved to the local Realm database and shown
 * in the detail screen. A tap on the submit button runs the validator, and its listener callbacks
 * either start the request or show the first error.
 */
package com.sylevex.me.activity.receive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevex.me.R;
import com.sylevex.me.activity.detail.DetailActivity;
import com.sylevex.me.base.MeActivity;
import com.sylevex.me.dialog.CommonAlertDialog;
import com.sylevex.me.entity.Message;
import com.sylevex.me.service.rest.MeRestController;
import com.sylevex.me.service.rest.MeRestService;
import com.sylevex.me.service.rest.request.MeRequestWrapper;
import com.sylevex.me.service.rest.response.MeResponse;
import com.sylevex.me.service.rest.response.MessageWrapper;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ReceiveActivity extends MeActivity implements Validator.ValidationListener {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ReceiveActivity.class));
    }

    @Bind(R.id.toolbar) Toolbar toolbar;
    @NotEmpty(messageResId = R.string.validate_empty_key) @Order(1) @Bind(R.id.key_edittext) EditText keyEditText;
    @NotEmpty(messageResId = R.string.validate_empty_password) @Order(2) @Bind(R.id.pwd_edittext) EditText pwdEditText;

    private Validator validator;

    private final MeRestService meRestService = MeRestController.getMeRestService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive);
        ButterKnife.bind(this);
        validator = new Validator(this);
        // Validation results come back through onValidationSucceeded and onValidationFailed of
        // this activity.
        validator.setValidationListener(this);
        setupToolbar();
   }

    void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true); // show or hide the default home button
        }
    }

    @OnClick(R.id.passwordButton)
    void onSubmit() {
        // validate checks every annotated field and then calls one of the two listener methods
        // below.
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        showProgressDialog();
        String key = keyEditText.getText().toString();
        String pwd = pwdEditText.getText().toString();
        MeRequestWrapper wrapper = new MeRequestWrapper();
        Message message = new Message();
        message.setMessageKey(key);
        message.setMessagePwd(pwd);
        wrapper.setMessage(message);
        meRestService.receive(wrapper).enqueue(new MeRestController.MeRestCallback<MeResponse<MessageWrapper>>(this) {
            @Override
            public void onSuccess(Call<MeResponse<MessageWrapper>> call, Response<MeResponse<MessageWrapper>> response) {
                Message message = response.body().getData().getMessage();
                // store the received message locally in one transaction
                final Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // copyToRealmOrUpdate inserts the message or replaces the stored row that has the
                // same primary key, so receiving the same message twice keeps one copy.
                realm.copyToRealmOrUpdate(message);
                realm.commitTransaction();
                // The instance is closed right after commit. The message passed on below is the
                // unmanaged object from the response, not the Realm copy, so it stays usable after
                // close.
                realm.close();
                DetailActivity.startActivity(ReceiveActivity.this, message, true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }
        });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only the first error is shown, and with @Order that is the earliest failing field.
        if (errors.size() > 0) {
            CommonAlertDialog.simpleAlert(this, R.string.warning, errors.get(0).getCollatedErrorMessage(this));
        }
    }

}
