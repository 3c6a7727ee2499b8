/*
 * Holds the single Retrofit service the app calls and a base callback that sends every answer
 * either to onSuccess or to an error alert. generateRest must run before getMeRestService, which
 * returns null until then. Each call to generateRest builds a new service with the shared Gson and
 * replaces the old one. Subclasses override onSuccess and onFinish, which are both empty here.
 */
package com.sylevex.me.service.rest;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sylevex.me.R;
import com.sylevex.me.dialog.CommonAlertDialog;
import com.sylevex.me.helper.GsonHelper;
import com.sylevex.me.service.rest.response.MeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the REST client once at start; the server's address is the "rest_base_url" setting.
 */
public class MeRestController {

    private static final MeRestController instance = new MeRestController();
    private static MeRestService meRestService;

    public static MeRestController getInstance() {
        return instance;
    }

    public static MeRestService getMeRestService() {
        return meRestService;
    }

    public void generateRest(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.rest_base_url))
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.defaultGson()))
                .build();
        meRestService = retrofit.create(MeRestService.class);
    }

    /**
     * Calls onSuccess for a good answer; otherwise shows the server's or the network's error, with
     * this callback on the alert, so onAny runs when it is closed. onFinish runs in every case.
     */
    public static class MeRestCallback<T extends MeResponse> extends MaterialDialog.ButtonCallback implements Callback<T> {

        private final Context context;

        public MeRestCallback(Context context) {
            this.context = context;
        }

        public void onSuccess(Call<T> call, Response<T> response) {
        }

        public void onFinish() {
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            T body = response.body();
            // An HTTP 200 whose body holds a status other than STATUS_OK still goes to the alert.
            if (response.isSuccessful() && body != null && body.getStatus() == MeResponse.STATUS_OK) {
                onSuccess(call, response);
            } else {
                // A parsed body's message is used first; without a body, errorMessage tries the
                // error body, then the HTTP reason.
                showError(body != null ? body.getMessage() : errorMessage(response));
            }
            onFinish();
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Some throwables have no message, so their string form is shown instead.
            showError(t.getMessage() != null ? t.getMessage() : t.toString());
            onFinish();
        }

        private String errorMessage(Response<T> response) {
            try {
                // Any read or parse problem here falls through to the HTTP reason phrase, so an
                // alert still shows.
                MeResponse error = GsonHelper.defaultGson().fromJson(response.errorBody().string(), MeResponse.class);
                if (error != null && error.getMessage() != null) {
                    return error.getMessage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response.message();
        }

        private void showError(String message) {
            // Passing this as the button callback makes the alert's buttons call this object's
            // ButtonCallback methods.
            CommonAlertDialog.simpleAlert(context, context.getString(R.string.warning), message, this);
        }
    }
}
