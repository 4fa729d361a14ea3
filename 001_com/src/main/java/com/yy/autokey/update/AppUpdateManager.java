package com.yy.autokey.update;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.yy.autokey.R;

/**
 * Offers a new app version; on confirm AppUpdateManagerActivity downloads and installs it.
 */
public class AppUpdateManager {

    /**
     * An update that cannot be put off: the dialog has no later button and cannot be cancelled.
     */
    public static void showUpdateDialogForForce(Activity activity, String remark, String url, String apkName) {
        showUpdateDialog(activity, remark, url, apkName, true);
    }

    public static void showUpdateDialogForNormal(Activity activity, String remark, String url, String apkName) {
        showUpdateDialog(activity, remark, url, apkName, false);
    }

    private static void showUpdateDialog(Activity activity, String remark, String url, String apkName, boolean force) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String message = remark == null ? "" : remark;
        if (force) {
            message = message + "\n" + activity.getString(R.string.update_force_message);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.version_update)
                .setMessage(message)
                .setCancelable(!force)
                .setPositiveButton(R.string.update_immediately, (dialog, which) -> {
                    dialog.dismiss();
                    AppUpdateManagerActivity.ApkFileInfo info = new AppUpdateManagerActivity.ApkFileInfo();
                    info.apkFileUri = url;
                    info.apkFileName = apkName;
                    Intent intent = new Intent(activity, AppUpdateManagerActivity.class);
                    intent.putExtra(AppUpdateManagerActivity.param_name_apk_info, info);
                    activity.startActivity(intent);
                });
        if (!force) {
            builder.setNegativeButton(R.string.update_later, (dialog, which) -> dialog.dismiss());
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(!force);
        dialog.show();
    }
}
