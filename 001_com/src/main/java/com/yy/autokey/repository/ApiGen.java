package com.yy.autokey.repository;

import android.os.Handler;
import android.os.Looper;

import com.yy.autokey.ZApplication;
import com.yy.autokey.utils.ConfigUtil;
import com.yy.base.persistent.PreferencesUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit services (PlatformApiServer, SuperKeyApiServer) of the server at the base URL
 * setting: system property {@value #KEY_BASE_URL}, default {@value #DEFAULT_BASE_URL}, or
 * setBaseUrl at run time. Replies are delivered on the main thread.
 */
public class ApiGen {

    public static final String KEY_BASE_URL = "autokey.server.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static String baseUrl = System.getProperty(KEY_BASE_URL, DEFAULT_BASE_URL);
    private static Retrofit retrofit;
    private static Retrofit retrofitWithToken;

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
        retrofit = null;
        retrofitWithToken = null;
    }

    public static synchronized String getBaseUrl() {
        return baseUrl;
    }

    /** A service without the login token. */
    public static synchronized <T> T generateApi2(Class<T> service) {
        if (retrofit == null) {
            retrofit = build(new OkHttpClient.Builder());
        }
        return retrofit.create(service);
    }

    /** A service whose calls carry the saved login token as the JSESSIONID cookie. */
    public static synchronized <T> T generateApi2NeedToken(Class<T> service) {
        if (retrofitWithToken == null) {
            retrofitWithToken = build(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                    chain.request().newBuilder().header("Cookie", "JSESSIONID=" + PreferencesUtil
                            .getInstance(ZApplication.getAppContext()).gPrefStringValue(ConfigUtil.KEY_TOKEN_LABEL)).build())));
        }
        return retrofitWithToken.create(service);
    }

    private static Retrofit build(OkHttpClient.Builder client) {
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build();
    }
}
