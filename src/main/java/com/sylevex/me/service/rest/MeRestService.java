/*
 * Retrofit interface for the backend. Each method is a POST to a path relative to the Retrofit
 * base URL. Most send a MeRequestWrapper, which the converter serializes. Two send a prebuilt
 * RequestBody as is. Replies come wrapped in MeResponse with a typed payload, except logout and
 * scan, which use the raw type. A returned Call sends nothing until it is executed or enqueued.
 */
package com.sylevex.me.service.rest;

import com.sylevex.me.service.rest.request.MeRequestWrapper;
import com.sylevex.me.service.rest.response.CardWrapper;
import com.sylevex.me.service.rest.response.MeResponse;
import com.sylevex.me.service.rest.response.MeSession;
import com.sylevex.me.service.rest.response.MessageWrapper;
import com.sylevex.me.service.rest.response.PageWrapper;
import com.sylevex.me.service.rest.response.UserWrapper;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MeRestService {

    /**
     * Login, Facebook login and register all reply with a MeSession payload.
     */
    @POST("app/login")
    Call<MeResponse<MeSession>> login(@Body MeRequestWrapper request);

    @POST("app/facebookLogin")
    Call<MeResponse<MeSession>> facebookLogin(@Body MeRequestWrapper request);

    /**
     * Raw MeResponse: the caller gets no typed payload.
     */
    @POST("app/logout")
    Call<MeResponse> logout(@Body MeRequestWrapper request);

    @POST("app/register")
    Call<MeResponse<MeSession>> register(@Body MeRequestWrapper request);

    @POST("card/browse")
    Call<MeResponse<CardWrapper>> cards(@Body MeRequestWrapper requestWrapper);

    @POST("message/receive")
    Call<MeResponse<MessageWrapper>> receive(@Body MeRequestWrapper requestWrapper);

    @POST("user/view")
    Call<MeResponse<UserWrapper>> userView(@Body MeRequestWrapper requestWrapper);

    @POST("user/update")
    Call<MeResponse<UserWrapper>> userUpdate(@Body MeRequestWrapper requestWrapper);

    /**
     * Takes a RequestBody that is sent as built, bypassing the converter, so the caller sets its
     * content type.
     */
    @POST("user/uploadImage")
    Call<MeResponse<UserWrapper>> userUploadImage(@Body RequestBody requestBody);

    @POST("email/send")
    Call<MeResponse<MessageWrapper>> sendEmail(@Body MeRequestWrapper requestWrapper);

    @POST("page/view")
    Call<MeResponse<PageWrapper>> pageView(@Body MeRequestWrapper requestWrapper);

    @POST("app/scan")
    Call<MeResponse> scan(@Body MeRequestWrapper requestWrapper);

    /**
     * Like userUploadImage, takes a prebuilt RequestBody.
     */
    @POST("message/add")
    Call<MeResponse<MessageWrapper>> addMessage(@Body RequestBody requestBody);
}
