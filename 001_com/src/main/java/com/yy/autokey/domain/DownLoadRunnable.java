/*
 * Downloads one file over HTTP and writes it to a path the caller gives. When it finishes, it
 * sends a local broadcast with an action the caller also supplies. Any failure, including a
 * non-success HTTP status, is reported to ProgressManager as an error for the URL, and no
 * broadcast is sent. run blocks on a synchronous OkHttp call, so it has to run off the Android
 * main thread.
 */
package com.yy.autokey.domain;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.CloseUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import me.jessyan.progressmanager.ProgressManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadRunnable implements Runnable{

    Context context;
    String skinFileUrl;
    String action_download_finish_flag;
    OkHttpClient okHttpClient;

    //下载文件路径
    String downloadFilePath;

    public DownLoadRunnable(Context context, String skinFileUrl, OkHttpClient okHttpClient,String downFilePath,String action_download_finish) {
        this.context = context;
        this.skinFileUrl = skinFileUrl;
        this.downloadFilePath = downFilePath;
        this.action_download_finish_flag = action_download_finish;
        this.okHttpClient = okHttpClient;
    }

    @Override
    public void run() {

        Response response = null;
        FileOutputStream fos = null;
        try {
            Request request = new Request.Builder()
                    .url(skinFileUrl)
                    .build();

            response = okHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                // Turning a non-success status into an exception sends it down the same
                // error-reporting path as network failures.
                throw new IOException("HTTP " + response.code());
            }

            InputStream in = response.body().byteStream();

            // The directory is everything before the last slash: "/a/b/skin.zip" gives "/a/b". A
            // path with no slash makes substring throw, and that is reported as an error.
            int lastIndex_l = downloadFilePath.lastIndexOf("/");

            String dir = downloadFilePath.substring(0,lastIndex_l);

            File parentFile = new File(dir);
            if(!parentFile.exists()){

                parentFile.mkdirs();
            }

            File saveFile = new File(downloadFilePath);
            saveFile.delete();//先删除

            fos = new FileOutputStream(saveFile);

            BufferedInputStream bis = new BufferedInputStream(in);

            byte[] buffer = new byte[4 * 1024];

            int readLen = 0;
            Log.w("TestDowFile","before read");
            readLen = bis.read(buffer);

            Log.w("TestDowFile","readLen : "+readLen);
            // read returns -1 at end of stream, so the loop stops on any count that is not
            // positive.
            while (readLen>0) {

                fos.write(buffer,0,readLen);
                readLen = bis.read(buffer);
            }

            Log.w("TestDowFile","download running finish file path: "+saveFile.getAbsolutePath());

            fos.flush();
            fos.close();
            in.close();
            bis.close();

            //发送下载完成广播
            Intent intent = new Intent(action_download_finish_flag);
            // The broadcast is sent only after the output is flushed and closed, so receivers can
            // open the complete file.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        } catch (Exception e) {
            e.printStackTrace();
            ProgressManager.getInstance().notifyOnErorr(skinFileUrl,e);
        } finally {
            // Runs on both success and failure; streams already closed above are closed again
            // here, and closeIOQuietly ignores any error from that.
            CloseUtils.closeIOQuietly(fos, response);
        }
    }
}
