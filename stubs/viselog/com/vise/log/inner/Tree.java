// Stand-in for ViseLog's com.vise.log.inner.Tree: a log sink that ViseLog hands every line to once planted.
package com.vise.log.inner;

public abstract class Tree {

    /** Called by ViseLog for each line; passes it on to this tree's own log(). */
    public void println(int priority, String tag, String message) {
        log(priority, tag, message);
    }

    /** priority is an android.util.Log level (Log.DEBUG, Log.INFO, ...). */
    protected abstract void log(int priority, String tag, String message);
}
