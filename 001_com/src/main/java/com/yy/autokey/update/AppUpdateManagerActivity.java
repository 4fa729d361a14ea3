/*
 * Downloads an APK described by an ApkFileInfo extra, verifies it and hands it to the system
 * package installer from a translucent activity. onCreate reads the extra and either asks for
 * confirmation off Wi‑Fi or calls starUpdateApp directly. starUpdateApp builds a
 * progress-reporting OkHttp client, registers a progress and error listener keyed by the download
 * URL, and starts a background DownLoadRunnable that streams the body into the app's files
 * directory. On success the runnable sends a local broadcast that leads to onApkDownloadFinish. On
 * failure it reports through ProgressManager's error path. onApkDownloadFinish checks the file and
 * either installs it or, on API 26+ without install permission, first sends the user to the
 * unknown-sources settings and resumes in onActivityResult.
 */
package com.yy.autokey.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.bobomee.android.htttp.okhttp.okHttp;
import com.yy.autokey.R;
import com.yy.base.utils.AndroidUtils;
import com.yy.base.utils.ToastCommon;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 升级检测
 */
public class AppUpdateManagerActivity extends Activity {

    private String TAG = "AppUpdate";

    private Context context;

    private ApkFileInfo apkFileInfo;

    public final static String param_name_apk_info = "apk_info";

    /**
     * Result code handed back to the caller when the update is aborted; RESULT_FIRST_USER is the
     * first value free for application-defined results.
     */
    public static int result_update_error = RESULT_FIRST_USER;

    /**
     * Latest progress snapshot seen by the listener, used to drop events from earlier requests
     * whose ids are smaller.
     */
    private ProgressInfo mLastDownloadingInfo = null;

    /**
     * Action of the local broadcast the download thread sends after the file is fully written; the
     * receiver below listens for it between onCreate and onDestroy.
     */
    private static String action_download_finish = "download_finish";

    /**
     * LocalBroadcastManager delivers to registered receivers on the main thread, so
     * onApkDownloadFinish can touch the dialog and start activities from here.
     */
    private BroadcastReceiver updateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (action_download_finish.equals(intent.getAction())) {
                onApkDownloadFinish(apkFileInfo);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.translucent);
        setContentView(R.layout.actv_check_update);
        context = this;
        Intent intent = getIntent();
        Serializable extra = intent.getSerializableExtra(param_name_apk_info);
        // instanceof is also false for a null extra, so a missing or wrongly typed extra both end
        // here, without setting a result.
        if (!(extra instanceof ApkFileInfo)) {
            ToastCommon.showToastInCenter(this, R.string.update_fail_param_null);
            finish();
            return;
        }
        apkFileInfo = ((ApkFileInfo) extra);
        // Off Wi‑Fi the download waits for the user's answer in the dialog; on Wi‑Fi it starts at
        // once.
        if (!AndroidUtils.isWifi(this)) {
            showNotWifiNotifyDialog(apkFileInfo);
        } else {
            starUpdateApp(apkFileInfo);
        }

        //注册应用更新广播接收器
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(updateBroadcastReceiver, new IntentFilter(action_download_finish));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(updateBroadcastReceiver);
        Log.e("TestDowFile", ">>>>>>>>>>>onDestroy<<<<<<<<<<<<<<<<");
    }


    /**
     * The dialog can't be dismissed by back or an outside touch, so the user must pick a button:
     * confirm starts the download, cancel finishes with result_update_error.
     */
    private void showNotWifiNotifyDialog(ApkFileInfo apkFileInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.version_update));
        builder.setMessage(getString(R.string.not_is_wifi_point));
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                starUpdateApp(apkFileInfo);
            }
        });
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                setResult(result_update_error);
                finish();
            }
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Needs a non-empty apkFileUri; otherwise a toast is shown and the activity closes without
     * setting a result.
     */
    public void starUpdateApp(ApkFileInfo apkFileInfo) {
        if (context == null || apkFileInfo == null || TextUtils.isEmpty(apkFileInfo.apkFileUri)) {
            ToastCommon.showToastInCenter(context, R.string.update_fail_invalid_param);
            finishActivity();
            return;
        }

        // ProgressManager.with adds its interceptor to a copy of the shared client's builder, so
        // responses on this client report progress under their URL.
        OkHttpClient client = ProgressManager.getInstance().with(okHttp.INSTANCE.getOkHttpClient().newBuilder()).build();

        // The listener key has the same content as the URL the runnable requests, so progress and
        // error events for that download reach this listener.
        String finalApkUri = new String(apkFileInfo.apkFileUri);
        ProgressManager.getInstance().addResponseListener(finalApkUri, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                //忽略旧请求的进度
                if (mLastDownloadingInfo == null) {
                    mLastDownloadingInfo = progressInfo;
                }
                // Ids rise with each new request: with a last id of 5, an event with id 4 is
                // ignored and one with id 6 becomes the new reference.
                if (progressInfo.getId() < mLastDownloadingInfo.getId()) {
                    return;
                }
                if (progressInfo.getId() > mLastDownloadingInfo.getId()) {
                    mLastDownloadingInfo = progressInfo;
                }

                Log.w("TestDowFile", "progressInfo.percent123: " + progressInfo.getPercent());
                // The percent is formatted into the message as text, e.g. 42 becomes "42%".
                dialog_progress.setMessage(getString(R.string.download_udpate_file_per,  progressInfo.getPercent()+"%"));

            }

            @Override
            public void onError(long id, Exception e) {
                Log.w("TestDowFile", "onError");
                // An AppUpdateException whose getRes returns "0" is treated as a finished download
                // and goes to the normal check-and-install path; any other res is shown in the
                // failure message, and any other exception is shown as "-1".
                if (e instanceof AppUpdateException) {
                    String fileHash = ((AppUpdateException) e).getRes();
                    if (fileHash.equals("0")) {
                        onApkDownloadFinish(apkFileInfo);
                    } else {
                        showToastInThread(getString(R.string.update_file_download_fail, fileHash));
                        setResult(result_update_error);
                        finishActivity();
                    }

                } else {
                    showToastInThread(getString(R.string.update_file_download_fail, "-1"));
                    setResult(result_update_error);
                    finishActivity();
                }

            }
        });
        handleDownLoadFile(apkFileInfo, client);
    }

    /**
     * checkDownloadFileValid returns 0 to install, -1 if the file is missing, -2 on a hash
     * mismatch and -3 if the permission change throws; a non-zero code is put into the failure
     * toast.
     */
    private void onApkDownloadFinish(ApkFileInfo apkFileInfo) {
        //判断下载的文件是否有效
        dialog_progress.dismiss();
        int res = checkDownloadFileValid(apkFileInfo);
        if (res == 0) {
            //安装应用
            String downloadFilePath = getDownloadFilePath(apkFileInfo.apkFileName);
            handleInstallApp(downloadFilePath);
        } else {
            showToastInThread(getString(R.string.update_file_download_fail, res + ""));
            setResult(result_update_error);
            finishActivity();
        }
    }

    /**
     * Error callbacks may run off the main thread, so the toast is posted to the UI thread.
     */
    private void showToastInThread(String msgStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastCommon.showToastInCenter(AppUpdateManagerActivity.this, msgStr);
            }
        });
    }


    /**
     * Created and shown in handleDownLoadFile before the thread starts, so onProgress and
     * onApkDownloadFinish find it set.
     */
    ProgressDialog dialog_progress;

    private Thread downloadFileThread;

    /**
     * The target path is the files directory plus apkFileName, the same path
     * checkDownloadFileValid and the installer later read.
     */
    private void handleDownLoadFile(ApkFileInfo apkFileInfo, OkHttpClient client) {
        showMaterialProgressDialog(context);

        startThread(new DownLoadRunnable(getApplicationContext(), apkFileInfo, client, getDownloadFilePath(apkFileInfo.apkFileName)));
    }

    /**
     * Static so it holds no reference to the activity; it uses the application context only to
     * send the finish broadcast.
     */
    private static class DownLoadRunnable implements Runnable {
        ApkFileInfo apkFileInfo;

        String newApkFilePath;

        Context context;

        OkHttpClient client;

        private DownLoadRunnable(Context context, ApkFileInfo apkFileInfo, OkHttpClient client, String newApkFilePath) {
            this.context = context;
            this.client = client;
            this.apkFileInfo = apkFileInfo;
            this.newApkFilePath = newApkFilePath;
        }

        @Override
        public void run() {
            Response response = null;
            FileOutputStream fileOutputStream = null;
            try {
                Request request = new Request.Builder().url(apkFileInfo.apkFileUri).build();
                Call call = client.newCall(request);
                response = call.execute();
                // A non-2xx status becomes an IOException, so it follows the same error route as a
                // network failure and ends up as the "-1" toast.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                InputStream inputStream = response.body().byteStream();
                File file = new File(newApkFilePath);
                // Any earlier file with the same name is removed so the output starts empty rather
                // than holding leftover bytes.
                file.delete();
                fileOutputStream = new FileOutputStream(file);
                BufferedInputStream in = new BufferedInputStream(inputStream);
                byte[] buffer = new byte[1024 * 4];
                Log.w("TestDowFile", "before read");
                int readLen = in.read(buffer);
                Log.w("TestDowFile", "readLen : " + readLen);
                // read returns -1 at end of stream, so the loop copies the body in chunks of up to
                // 4 KiB until it is exhausted.
                while (readLen > 0) {
                    fileOutputStream.write(buffer, 0, readLen);
                    readLen = in.read(buffer);
                }
                Log.w("TestDowFile", "download running finish file path: " + file.getAbsolutePath());
                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();
                in.close();
                // The broadcast is sent only after the output is flushed and closed, so the size
                // and hash checks see the complete file.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action_download_finish));
            } catch (Exception e) {
                // Any exception, including the HTTP status one, is reported to ProgressManager
                // under the same URL, which calls the onError listener registered in
                // starUpdateApp.
                e.printStackTrace();
                //下载错误
                ProgressManager.getInstance().notifyOnErorr(apkFileInfo.apkFileUri, e);
            } finally {
                // Runs on every path; on success the streams are already closed, and on failure
                // this releases the output file and the response.
                CloseUtils.closeIOQuietly(fileOutputStream, response);
            }
        }
    }

    /**
     * Request code for the unknown-sources settings screen, matched in onActivityResult.
     */
    private int RequestCode_Install_Permission = 929;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w(TAG, "onActivityResult");
        Log.w(TAG, "resultCode : " + resultCode);
        Log.w(TAG, "requestCode : " + requestCode);
        Log.w(TAG, "filePath_wait : " + filePath_wait);
        // Only a RESULT_OK return from that settings screen triggers the install; the activity
        // finishes in every case.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode_Install_Permission) {
                showAppInstall(filePath_wait);
            }
        }
        finishActivity();
    }

    /**
     * Path kept by handleInstallApp so it is still known when the user returns from the settings
     * screen.
     */
    private String filePath_wait = "";

    private void handleInstallApp(String filePath) {
        filePath_wait = filePath;
        // From API 26 installing needs a per-app permission; without it a dialog is shown and the
        // method returns without finishing, leaving the dialog or onActivityResult to close the
        // activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canReqPackageInstall = context.getPackageManager().canRequestPackageInstalls();
            if (!canReqPackageInstall) {
                try {
                    showDialogForUnknownInstallSetting();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastCommon.showToastInCenter(this, R.string.update_faile_retry);
                }
                return;
            }
        }
        showAppInstall(filePath);
        finishActivity();
    }

    private void showDialogForUnknownInstallSetting() {
        // No dialog is shown once the activity is finishing; a retry toast is shown instead.
        if (isFinishing()) {
            ToastCommon.showToastInCenter(this, R.string.update_faile_retry);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title_notify)
                .setMessage(R.string.msg_not_have_unknown_app_install)
                .setNegativeButton(R.string.dialog_btn_cancel, dialogBtnOnclickListener)
                .setPositiveButton(R.string.dialog_btn_yes, dialogBtnOnclickListener)
                .show();
    }

    /**
     * Dismisses the progress dialog first so it isn't left attached to a destroyed activity.
     */
    private void finishActivity() {
        if (dialog_progress != null && dialog_progress.isShowing()) {
            dialog_progress.dismiss();
        }
        finish();
    }

    private void startInstallPermissionSettingActivity() {
        // A "package:" URI opens the unknown-sources settings page for this app specifically.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, RequestCode_Install_Permission);

    }

    /**
     * Shared by both buttons of the permission dialog: positive opens the settings screen on API
     * 26+ and otherwise shows a toast and finishes; negative just finishes.
     */
    private DialogInterface.OnClickListener dialogBtnOnclickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (DialogInterface.BUTTON_POSITIVE == which) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startInstallPermissionSettingActivity();
                } else {
                    ToastCommon.showToastInCenter(AppUpdateManagerActivity.this, R.string.update_fail_no_install_power);
                    finishActivity();
                }
            } else if (DialogInterface.BUTTON_NEGATIVE == which) {
                finishActivity();
            }
        }
    };

    private void showAppInstall(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            ToastCommon.showToastInCenter(context, R.string.update_apk_path_null);
            return;
        }
        installApk(this, filePath);
    }

    /**
     * Needs a FileProvider registered under the authority packageName + ".fileprovider" whose
     * paths cover the files directory; if the file is missing it only logs.
     */
    public static void installApk(Context mContext, String secondPath) {
        File file = new File(secondPath);
        Log.e("ddddd", file.getPath());
        // 如果文件存在
        if (file.exists()) {
            Uri apkUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // 声明需要的临时权限
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 执行安装操作
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(install);
        } else {
            Log.e("ddd", "APK 文件不存在，处理错误");
        }

    }

    private static class DownLoadProgressListener implements ProgressListener {

        @Override
        public void onProgress(ProgressInfo progressInfo) {

        }

        @Override
        public void onError(long id, Exception e) {

        }
    }

    /**
     * Back presses and outside touches can't cancel this dialog, so the cancel listener runs only
     * on a cancel() call; it interrupts the download thread and finishes.
     */
    private void showMaterialProgressDialog(Context context) {
        dialog_progress = new ProgressDialog(context);
        dialog_progress.setTitle(R.string.dialog_tip);
        dialog_progress.setMessage(getString(R.string.download_udpate_file));
        dialog_progress.setOnCancelListener(dialog -> {
            try {
                if (downloadFileThread != null) {
                    downloadFileThread.interrupt();
                }
                finishActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        dialog_progress.setCanceledOnTouchOutside(false);
        dialog_progress.setCancelable(false);
        dialog_progress.show();
    }

    /**
     * Serializable so it can travel as the param_name_apk_info intent extra; an empty apkHash
     * skips hash verification.
     */
    public static class ApkFileInfo implements Serializable {
        public String apkFileUri;
        public String apkFileName;
        public String apkHash;
    }

    /**
     * Interrupts and drops any earlier download thread before starting the new one, so the field
     * always refers to the latest download.
     */
    private void startThread(Runnable runnable) {
        if (downloadFileThread != null) {
            downloadFileThread.interrupt();
            downloadFileThread = null;
        }
        downloadFileThread = new Thread(runnable);
        downloadFileThread.start();
    }

    /**
     * Files go to the app's internal files directory, e.g. name "app.apk" gives
     * "<filesDir>/app.apk".
     */
    private String getDownloadFilePath(String fileName) {
        return (context.getFilesDir().getAbsolutePath() + "/" + fileName);
    }

    private int checkDownloadFileValid(ApkFileInfo apkFileInfo) {
        String downloadFilePath = getDownloadFilePath(apkFileInfo.apkFileName);
        File file = new File(downloadFilePath);
        // After the existence check, a non-empty apkHash is compared case-insensitively with the
        // SHA-256 hex string of the whole file read into memory.
        if (!file.exists()) {
            Log.w(TAG, "download file not exist");
            return -1;

        } else if (!TextUtils.isEmpty(apkFileInfo.apkHash) && !apkFileInfo.apkHash.equalsIgnoreCase(
                EncryptUtils.encryptSHA256ToString(FileIOUtils.readFile2BytesByStream(file)))) {
            Log.w(TAG, "download file hash mismatch");
            return -2;
        } else {
            //修改文件权限，使安装程序可读
            try {
                // The file is made world-readable with mode 644 so the installer can read it; only
                // an exception thrown while starting the command yields -3.
                Runtime.getRuntime().exec("chmod 644 " + downloadFilePath);
                Log.w(TAG, "change 权限修改成功");
                return 0;
            } catch (Exception e) {
                Log.w(TAG, "change 权限修改失败");
                e.printStackTrace();
                return -3;
            }
        }
    }
}
