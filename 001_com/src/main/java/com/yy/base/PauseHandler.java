package com.yy.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A Handler that takes one message at a time: handling a message pauses it until resume() is
 * called. Messages that arrive while paused are kept (when storeMessage says so) and sent again
 * by resume(), in the order they came.
 */
public abstract class PauseHandler extends Handler {

    private final List<Message> queue = new ArrayList<>();
    private boolean paused;

    public PauseHandler(Looper looper) {
        super(looper);
    }

    /**
     * Handles one message. The handler stays paused until resume() is called.
     */
    protected abstract void processMessage(Message message);

    /**
     * Whether a message that arrives while paused is kept for resume(); false drops it.
     */
    protected abstract boolean storeMessage(Message message);

    @Override
    public final void handleMessage(Message msg) {
        if (paused) {
            if (storeMessage(msg)) {
                Message copy = Message.obtain();
                copy.copyFrom(msg);
                queue.add(copy);
            }
            return;
        }
        paused = true;
        processMessage(msg);
    }

    /**
     * Unpauses and sends the kept messages again; the first one handled pauses the handler again
     * and the others are kept once more.
     */
    public final void resume() {
        paused = false;
        List<Message> pending = new ArrayList<>(queue);
        queue.clear();
        for (Message msg : pending) {
            sendMessage(msg);
        }
    }

    /**
     * Drops the kept messages. The paused state is left as it is.
     */
    public final void clearMessage() {
        queue.clear();
    }
}
