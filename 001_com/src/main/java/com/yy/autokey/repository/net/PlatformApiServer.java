package com.yy.autokey.repository.net;

import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.LoginRsp;
import com.yy.autokey.repository.net.model.SendMailCodeRequest;
import com.yy.autokey.repository.net.model.SendSMSRequest;
import com.yy.autokey.repository.net.model.SendVerifyCodeResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Account calls of the platform. The conventions are those of SuperKeyApiServer.
 */
public interface PlatformApiServer {

    /** Form username, password. data.token is the session token (wrong password: a code, not 1). */
    @FormUrlEncoded
    @POST("platform/login")
    Call<BaseResponse<LoginRsp>> login(@Field("username") String username, @Field("password") String password);

    /** JSON {phone, smsType}. data.random must come back with the code. */
    @POST("platform/code/sms")
    Call<BaseResponse<SendVerifyCodeResp>> sendSMS(@Body SendSMSRequest request);

    /** JSON {receiveMail}. data.random as for sendSMS. */
    @POST("platform/code/mail")
    Call<BaseResponse<SendVerifyCodeResp>> sendMail(@Body SendMailCodeRequest request);

    /** Code 1 when the account exists. */
    @GET("platform/user/check")
    Call<BaseResponse<Object>> checkUser(@Query("account") String account);

    /** With the token: ends the session. */
    @POST("platform/logout")
    Call<BaseResponse<Object>> userLogout();
}
