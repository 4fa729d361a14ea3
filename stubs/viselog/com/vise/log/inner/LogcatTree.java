// Stand-in for ViseLog's com.vise.log.inner.LogcatTree: a tree that writes each line to logcat.
package com.vise.log.inner;

import android.util.Log;

public class LogcatTree extends Tree {
    @Override
    protected void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
