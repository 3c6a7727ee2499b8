/*
 * Runs the email-and-password login screen. A tap on the login button only starts validation of
 * the two annotated fields. The Validator then calls either onValidationFailed, which shows the
 * first error in an alert, or onValidationSucceeded, which sends the entered email and password to
 * the server's login endpoint. On a successful answer the returned session is saved under
 * "key-user-session" and the app restarts on UploadActivity, the same end state as the Facebook
 * path on the landing screen.
 */
package com.sylevex.me.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevex.me.R;
import com.sylevex.me.activity.upload.UploadActivity;
import com.sylevex.me.base.MeActivity;
import com.sylevex.me.dialog.CommonAlertDialog;
import com.sylevex.me.entity.User;
import com.sylevex.me.service.rest.MeRestController;
import com.sylevex.me.service.rest.MeRestService;
import com.sylevex.me.service.rest.request.MeRequestWrapper;
import com.sylevex.me.service.rest.response.MeResponse;
import com.sylevex.me.service.rest.response.MeSession;
import com.sylevex.me.storage.PreferenceManager;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends MeActivity implements Validator.ValidationListener {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Order(1)
    @NotEmpty(messageResId = R.string.validate_empty_email)
    @Email(messageResId = R.string.validate_format_email)
    @Bind(R.id.activity_login_username) EditText usernameEditText;
    @Order(2)
    @NotEmpty(messageResId = R.string.validate_empty_password)
    @Bind(R.id.activity_login_password) EditText passwordEditText;

    private final MeRestService meRestService = MeRestController.getMeRestService();
    private Validator validator;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // The listener must be set before any validate() call, since onLogin depends on it to
        // reach either callback.
        validator = new Validator(this);
        validator.setValidationListener(this);

        setupToolbar(toolbar);
    }

    @OnClick(R.id.activity_login_btn) void onLogin() {
        validator.validate();
    }

    @Override public void onValidationSucceeded() {
        // The dialog opened here is closed in the server callback's onFinish. A validation failure
        // never opens it.
        showProgressDialog();
        MeRequestWrapper meRequestWrapper = new MeRequestWrapper();
        User user = new User();
        String userEmail = usernameEditText.getText().toString();
        // Validation has already required a non-empty, well-formed email, so this check only
        // matters if those rules change. An empty field is left unset rather than sent as an empty
        // string.
        if (StringUtils.isNotEmpty(userEmail)) {
            user.setUserEmail(userEmail);
        }
        String userPassword = passwordEditText.getText().toString();
        if (StringUtils.isNotEmpty(userPassword)) {
            user.setUserPassword(userPassword);
        }
        meRequestWrapper.setUser(user);

        Call<MeResponse<MeSession>> call = meRestService.login(meRequestWrapper);
        call.enqueue(new MeRestController.MeRestCallback<MeResponse<MeSession>>(this) {
            @Override public void onSuccess(Call<MeResponse<MeSession>> call, Response<MeResponse<MeSession>> response) {
                MeSession session = response.body().getData();
                PreferenceManager.set("key-user-session", session);
                UploadActivity.startNewActivity(LoginActivity.this);
            }

            @Override public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }
        });
    }

    @Override public void onValidationFailed(List<ValidationError> errors) {
        // When there is at least one error, only the first is shown, with its messages collated
        // for that field. An empty list shows nothing.
        if (errors.size() > 0) {
            CommonAlertDialog.simpleAlert(this, R.string.warning, errors.get(0).getCollatedErrorMessage(this));
        }
    }
}
