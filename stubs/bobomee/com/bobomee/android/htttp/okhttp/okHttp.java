// Stand-in for BoBoMEe's com.bobomee.android.htttp.okhttp.okHttp (a Kotlin object): holds the app's shared OkHttpClient.
package com.bobomee.android.htttp.okhttp;

import okhttp3.OkHttpClient;

public final class okHttp {
    public static final okHttp INSTANCE = new okHttp();

    private final OkHttpClient okHttpClient = new OkHttpClient();

    private okHttp() {
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
