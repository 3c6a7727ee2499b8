/*
 * Shows a sign-up form for user name, email, password and repeated password, checks it with
 * annotation rules, and sends the user to the server's register endpoint. Pressing the register
 * button runs the validator. Its success callback builds and sends the request, and its failure
 * callback shows the first error. After a successful registration the form closes and the login
 * screen opens.
 */
package com.sylevex.me.activity.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevex.me.R;
import com.sylevex.me.activity.login.LoginActivity;
import com.sylevex.me.base.MeActivity;
import com.sylevex.me.dialog.CommonAlertDialog;
import com.sylevex.me.entity.User;
import com.sylevex.me.service.rest.MeRestController;
import com.sylevex.me.service.rest.MeRestService;
import com.sylevex.me.service.rest.request.MeRequestWrapper;
import com.sylevex.me.service.rest.response.MeResponse;
import com.sylevex.me.service.rest.response.MeSession;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterActivity extends MeActivity implements Validator.ValidationListener {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    private final MeRestService meRestService = MeRestController.getMeRestService();
    private Validator validator;

    @NotEmpty(messageResId = R.string.validate_empty_username) @Order(1) @Bind(R.id.f_username) EditText usernameEditText;
    @NotEmpty(messageResId = R.string.validate_empty_email) @Order(2) @Email(messageResId = R.string.validate_format_email) @Bind(R.id.f_email) EditText userEmailEditText;

    @NotEmpty(messageResId = R.string.validate_empty_password) @Order(3) @Password(messageResId = R.string.validate_password) @Bind(R.id.f_password) EditText passwordEditText;
    @NotEmpty(messageResId = R.string.validate_empty_password) @Order(4) @ConfirmPassword(messageResId = R.string.validate_confirm_password) @Bind(R.id.f_repeat_password) EditText rePasswordEditText;

    @Bind(R.id.toolbar) Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Unlike ReceiveActivity, this uses a setupToolbar(Toolbar) that is not defined in this
        // class, so it comes from MeActivity or a class above it.
        setupToolbar(toolbar);
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @OnClick(R.id.btn_register)
    void onRegister() {
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        // The progress dialog shown here is hidden in the callback's onFinish.
        showProgressDialog();
        MeRequestWrapper wrapper = new MeRequestWrapper();
        User user = new User();
        String name = usernameEditText.getText().toString();
        // Each field is set on the user only when StringUtils.isNotEmpty accepts its text. Otherwise that field
        // stays unset in the request.
        if (StringUtils.isNotEmpty(name)) {
            user.setUserName(name);
        }
        String email = userEmailEditText.getText().toString();
        if (StringUtils.isNotEmpty(email)) {
            user.setUserEmail(email);
        }
        String password = passwordEditText.getText().toString();
        if (StringUtils.isNotEmpty(password)) {
            user.setUserPassword(password);
        }
        // The repeated password is left out; only name, email and password travel in the wrapper.
        wrapper.setUser(user);
        meRestService.register(wrapper).enqueue(new MeRestController.MeRestCallback<MeResponse<MeSession>>(this) {
            @Override
            public void onSuccess(Call<MeResponse<MeSession>> call, Response<MeResponse<MeSession>> response) {
                // finish only marks this screen to close, so it can still serve as the context for
                // starting the login screen on the next line, and back from login does not return
                // to the form.
                finish();
                LoginActivity.startActivity(RegisterActivity.this);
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
        // Only the first error is alerted; with the @Order values that is the earliest field in
        // the form that failed.
        if (errors.size() > 0) {
            CommonAlertDialog.simpleAlert(this, R.string.warning, errors.get(0).getCollatedErrorMessage(this));
        }
    }
}
