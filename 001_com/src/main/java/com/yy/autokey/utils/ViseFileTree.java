package com.yy.autokey.utils;

import android.util.Log;

import com.vise.log.inner.Tree;
import com.yy.autokey.ZApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A ViseLog tree that appends every line to a log file of the day in the app's log folder.
 */
public class ViseFileTree extends Tree {

    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

    /**
     * The folder holding the log files, e.g. for uploading them.
     */
    public static String getLodFileDir() {
        return new File(ZApplication.getAppContext().getFilesDir(), "log").getAbsolutePath();
    }

    @Override
    protected synchronized void log(int type, String tag, String message) {
        File dir = new File(getLodFileDir());
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        File file = new File(dir, "log-" + dayFormat.format(now) + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(timeFormat.format(now) + " " + level(type) + "/" + tag + ": " + message + "\n");
        } catch (IOException e) {
            Log.w(tag, "log file write failed", e);
        }
    }

    private static String level(int type) {
        switch (type) {
            case Log.VERBOSE: return "V";
            case Log.DEBUG: return "D";
            case Log.INFO: return "I";
            case Log.WARN: return "W";
            case Log.ERROR: return "E";
            default: return String.valueOf(type);
        }
    }
}
