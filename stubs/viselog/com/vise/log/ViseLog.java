// Stand-in for the ViseLog library's com.vise.log.ViseLog: d/i/w/e hand each line to every planted Tree.
package com.vise.log;

import android.util.Log;

import com.vise.log.inner.Tree;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ViseLog {
    private static final String TAG = "ViseLog";
    private static final List<Tree> TREES = new CopyOnWriteArrayList<>();

    private ViseLog() {
    }

    public static void plant(Tree tree) {
        TREES.add(tree);
    }

    public static void uproot(Tree tree) {
        TREES.remove(tree);
    }

    public static void uprootAll() {
        TREES.clear();
    }

    public static void d(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public static void i(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    public static void w(String message, Object... args) {
        log(Log.WARN, message, args);
    }

    public static void e(String message, Object... args) {
        log(Log.ERROR, message, args);
    }

    private static void log(int priority, String message, Object... args) {
        if (TREES.isEmpty()) {
            return;
        }
        String text = format(message, args);
        for (Tree tree : TREES) {
            tree.println(priority, TAG, text);
        }
    }

    /** A message with % placeholders is formatted; otherwise (e.g. tag, message, exception) the parts are joined. */
    private static String format(String message, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(message);
        }
        if (message != null && message.contains("%")) {
            try {
                return String.format(message, args);
            } catch (RuntimeException ignored) {
                // not a format string after all: fall through and join
            }
        }
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        for (Object arg : args) {
            sb.append(' ').append(arg instanceof Throwable ? Log.getStackTraceString((Throwable) arg) : arg);
        }
        return sb.toString();
    }
}
