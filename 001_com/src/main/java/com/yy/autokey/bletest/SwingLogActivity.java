/*
 * Shows an in-memory log filled by StringTree, a logging-library Tree that appends timestamped
 * lines to the static logBuffer. Writers and the menu's clear action both lock logBuffer. The view
 * only gets a snapshot when the screen opens or is cleared. A test button switches between two
 * themes.
 */
package com.yy.autokey.bletest;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.vise.log.inner.Tree;
import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SwingLogActivity extends AppBaseActivity {
    private static final String TAG = "maple";

    /**
     * Static, so it is shared by every StringTree and every instance of this activity. The initial
     * capacity is 4096 chars and it grows without bound until cleared.
     */
    public static StringBuffer logBuffer = new StringBuffer(1024*4);

    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swing_ble_log);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("SWING LOG");
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        textView = (TextView) findViewById(R.id.tv_log);
        // This is a snapshot, so lines logged after this point appear only when the screen is
        // reopened.
        textView.setText(logBuffer.toString());
        findViewById(R.id.btn_test).setOnClickListener(view -> testChangeUITheme());
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ble_log, menu);
        return true;
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int id = item.getItemId();
            if (id == R.id.action_clear) {
                // Locks the same object as StringTree.log so a clear cannot interleave with an
                // append.
                synchronized (logBuffer) {
                    logBuffer.setLength(0);
                }
                textView.setText(logBuffer.toString());
            }
            return true;
        }
    };
    /**
     * Static, so the theme toggle state lasts across instances of this activity.
     */
    private static boolean ischange = true;


    private void testChangeUITheme() {
        if (ischange) {
            changeTheme(R.style.Theme_2);
            ischange = false;
        } else {
            changeTheme(R.style.Theme_1);
            ischange = true;
        }
    }

    public static class StringTree extends Tree {
        @Override
        protected void log(int priority, String tag, String message) {
            // A new formatter is made per call, giving time of day with milliseconds, e.g.
            // "14:03:07.215 msg". priority and tag are not kept.
            String time = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date(System.currentTimeMillis()));
            synchronized (SwingLogActivity.logBuffer) {
                logBuffer.append(time + " " + message + "\n");
            }
        }
    }
}
