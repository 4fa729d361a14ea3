// Stand-in for BoBoMEe's com.bobomee.android.htttp.okhttp.okHttps (a Kotlin object): holds the OkHttpClient for downloads.
package com.bobomee.android.htttp.okhttp;

import okhttp3.OkHttpClient;

public final class okHttps {
    public static final okHttps INSTANCE = new okHttps();

    private final OkHttpClient okHttpClient = new OkHttpClient();

    private okHttps() {
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
