/*
 * Shows the home menu and routes each tapped item: profile, settings and the two static pages open
 * their own screens, while logout asks the REST service to end the stored session. The saved
 * session and UUID are cleared only in the success callback, which then starts the landing screen.
 * The progress dialog raised at the start of logout is dismissed in the callback's finish hook.
 */
package com.sylevex.me.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevex.me.R;
import com.sylevex.me.activity.landing.LandingActivity;
import com.sylevex.me.activity.page.PageActivity;
import com.sylevex.me.activity.profile.ProfileActivity;
import com.sylevex.me.activity.setting.SettingActivity;
import com.sylevex.me.base.MeActivity;
import com.sylevex.me.service.rest.MeRestController;
import com.sylevex.me.service.rest.MeRestController.MeRestCallback;
import com.sylevex.me.service.rest.MeRestService;
import com.sylevex.me.service.rest.request.MeRequestWrapper;
import com.sylevex.me.service.rest.response.MeResponse;
import com.sylevex.me.service.rest.response.MeSession;
import com.sylevex.me.storage.PreferenceManager;

import retrofit2.Call;
import retrofit2.Response;

public class HomeActivity extends MeActivity {


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fetched once per activity instance from MeRestController and reused by every logout.
     */
    private final MeRestService meRestService = MeRestController.getMeRestService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.profile)
    void onProfile() {
        ProfileActivity.startActivity(this);
    }

    @OnClick(R.id.setting)
    void onSetting() {
        SettingActivity.startActivity(this);
    }

    @OnClick(R.id.logout)
    void onLogout() {
        showProgressDialog();

        // The session object saved under this key supplies the session string that the request
        // wrapper sends to the server.
        MeSession session = PreferenceManager.get("key-user-session");

        MeRequestWrapper meRequestWrapper = new MeRequestWrapper();
        meRequestWrapper.setSession(session.getSession());
        meRestService.logout(meRequestWrapper)
                .enqueue(new MeRestCallback<MeResponse>(this) {
                    @Override
                    public void onSuccess(Call<MeResponse> call, Response<MeResponse> response) {
                        // The local session and UUID are cleared here, on the success path, before
                        // LandingActivity.startNewActivity opens the landing screen.
                        PreferenceManager.remove("key-user-session");
                        PreferenceManager.clearUUID();

                        LandingActivity.startNewActivity(HomeActivity.this);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideProgressDialog();
                    }
                });
    }

    @OnClick(R.id.privacy)
    void onPrivacy() {
        // The string selects the page that PageActivity shows; onTerm passes "terms-of-service"
        // the same way.
        PageActivity.startActivity(this, "privacy-policy");
    }

    @OnClick(R.id.term)
    void onTerm() {
        PageActivity.startActivity(this, "terms-of-service");
    }

}
