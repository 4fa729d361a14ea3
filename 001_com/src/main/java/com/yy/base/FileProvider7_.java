package com.yy.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

public class FileProvider7_ {

    public static Uri getUriForFile(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = getUriForFile24(context, file);
        } else {
            uri = Uri.fromFile(file);
        }
        Log.e("dddddd11111111", "" + uri);
        return uri;
    }

    public static Uri getUriForFile24(Context context, File file) {
        Log.e("dddddd2222222--1", "" + file.getPath());
        Log.e("dddddd2222222--2", "" + context.getPackageName());

        // The authority is the package name plus ".fileprovider", e.g.
        // "com.example.app.fileprovider", so a provider with that authority must be declared.
        // FileProvider throws IllegalArgumentException for files outside its configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Log.e("dddddd2222222", "" + uri);
        return uri;
    }


    /**
     * The same flags are added to the intent and granted to each matching package, with write
     * access only when writeAble is true. An empty match list leaves only the intent flags.
     */
    public static void grantPermissions(Context context, Intent intent, Uri uri, boolean writeAble) {
        int flag = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        if (writeAble){
            flag = flag | Intent.FLAG_GRANT_WRITE_URI_PERMISSION ;
        }
        intent.addFlags(flag);
        // 授权这个intent所有匹配的活动权限
        List<ResolveInfo> resInfoList = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, flag);
        }
    }


    public static void setIntentData(Context context, Intent intent, File file, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= 24) {
            // getUriForFile already returns a content Uri at this API level; access travels only
            // as intent flags, with no grantUriPermission call.
            intent.setData(getUriForFile(context, file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setData(Uri.fromFile(file));
        }
    }

    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(getUriForFile(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            // Below API 24 the file Uri is set with no grant flags added.
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }


}
