/*
 * Sends every regular file in a log directory to uploadLog as a multipart text/plain part named
 * file, using the Retrofit service that carries the token. Each file gets its own asynchronous
 * call, so the uploads may finish in any order.
 */
package com.yy.autokey.repository;

import android.content.Context;

import com.vise.log.ViseLog;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.BaseResponse;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Uploads the phone's log files to the backend (SuperKeyApiServer.uploadLog), one call per file.
 */
public class LogUploader2LeanCloud {

    public static void uploadLocalLog(Context context, String logDir) {
        // listFiles returns null for a missing or non-directory path, and the filter drops
        // subdirectories, so only plain files are uploaded.
        File[] files = logDir == null ? null : new File(logDir).listFiles(File::isFile);
        if (files == null || files.length == 0) {
            ViseLog.i("log upload: no log files in " + logDir);
            return;
        }
        SuperKeyApiServer api = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        for (File file : files) {
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("text/plain"), file));
            api.uploadLog(part).enqueue(new BaseRetrofitCallback<BaseResponse<Object>>() {
                @Override
                public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                    BaseResponse<Object> body = response.body();
                    // body is null for a non-2xx reply, hence the dash; super.onResponse then does
                    // the shared 401 handling.
                    ViseLog.i("log upload " + file.getName() + ": http " + response.code() + ", code " + (body == null ? "-" : body.getCode()));
                    super.onResponse(call, response);
                }
            });
        }
    }
}
