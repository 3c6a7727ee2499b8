/*
 * Runs the landing screen, where two buttons open other screens and a Facebook login button starts
 * a sign-in chain. A successful Facebook login fires a Graph request for id, name and email. Its
 * callback copies those into a User, posts it to the server's facebookLogin endpoint, stores the
 * returned session under "key-user-session" and restarts the app on UploadActivity. The
 * callbackManager created in onCreate must receive every activity result, because that is how the
 * button's outcome reaches onSuccess, onCancel or onError. The progress dialog opened in onSuccess
 * closes either when the Graph request yields no object or in the server call's onFinish.
 */
package com.sylevex.me.activity.landing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevex.me.R;
import com.sylevex.me.activity.receive.ReceiveActivity;
import com.sylevex.me.activity.upload.UploadActivity;
import com.sylevex.me.activity.welcome.WelcomeActivity;
import com.sylevex.me.base.MeActivity;
import com.sylevex.me.entity.User;
import com.sylevex.me.service.rest.MeRestController;
import com.sylevex.me.service.rest.MeRestService;
import com.sylevex.me.service.rest.request.MeRequestWrapper;
import com.sylevex.me.service.rest.response.MeResponse;
import com.sylevex.me.service.rest.response.MeSession;
import com.sylevex.me.storage.PreferenceManager;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LandingActivity extends MeActivity implements FacebookCallback<LoginResult>, GraphRequest.GraphJSONObjectCallback {

    @Bind(R.id.activity_landing_facebook) LoginButton loginFacebookButton;

    /**
     * Created in onCreate and fed by onActivityResult, it routes the Facebook login result back to
     * this activity's callback methods.
     */
    private CallbackManager callbackManager;

    private final MeRestService meRestService = MeRestController.getMeRestService();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LandingActivity.class));
    }

    /**
     * The three flags clear the existing task, so LandingActivity becomes its only screen and Back
     * cannot return to whatever started it.
     */
    public static void startNewActivity(Context context) {
        Intent intent = new Intent(context, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        ButterKnife.bind(this);

        // Start without any previous Facebook session
        LoginManager.getInstance().logOut();
        callbackManager = CallbackManager.Factory.create();
        // Only profile and email are requested. The email read in onCompleted depends on the
        // "email" permission being granted; without it getString throws and the email stays unset.
        loginFacebookButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        loginFacebookButton.registerCallback(callbackManager, this);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the login flow's result never reaches onSuccess, onCancel or
        // onError.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.activity_landing_sender) void onReceive() {
        ReceiveActivity.startActivity(this);
    }

    @OnClick(R.id.activity_landing_login) void onSender() {
        WelcomeActivity.startActivity(this);
    }

    @Override public void onSuccess(LoginResult loginResult) {
        showProgressDialog();
        // The login's access token authorises a request for the user's own profile, and the answer
        // arrives in onCompleted on this activity. The dialog shown above stays open until that
        // chain ends.
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), this);
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Nothing is shown before onSuccess, so a cancelled login leaves no dialog to close.
     */
    @Override public void onCancel() {}

    @Override public void onError(FacebookException error) {
        error.printStackTrace();
    }

    @Override public void onCompleted(JSONObject object, GraphResponse response) {
        // A failed profile request answers no object: the sign-in ends there.
        if (object == null) {
            hideProgressDialog();
            return;
        }
        MeRequestWrapper meRequestWrapper = new MeRequestWrapper();
        User user = new User();
        // Each field is read in its own try, so one missing key leaves only that field unset. For
        // example, a profile with id and name but no email yields a User with a name and Facebook
        // id and no email, and the request is still sent.
        try {
            String name = object.getString("name");
            if (StringUtils.isNotEmpty(name)) {
                user.setUserName(name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String email = object.getString("email");
            if (StringUtils.isNotEmpty(email)) {
                user.setUserEmail(email);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String userFbId = object.getString("id");
            if (StringUtils.isNotEmpty(userFbId)) {
                user.setUserFbId(userFbId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        meRequestWrapper.setUser(user);

        Call<MeResponse<MeSession>> call = meRestService.facebookLogin(meRequestWrapper);
        call.enqueue(new MeRestController.MeRestCallback<MeResponse<MeSession>>(this) {
            @Override public void onSuccess(Call<MeResponse<MeSession>> call, Response<MeResponse<MeSession>> response) {
                MeSession session = response.body().getData();
                // The session is saved before UploadActivity starts as a fresh task, which
                // replaces this screen and any before it.
                PreferenceManager.set("key-user-session", session);
                UploadActivity.startNewActivity(LandingActivity.this);
            }

            // On the path that reaches the server, the dialog from onSuccess is closed only here,
            // after the base callback's own onFinish has run.
            @Override public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }
        });
    }
}
