/*
 * Disables a TextView and shows the seconds left once per second through CountDownTimer. When the
 * timer ends or is cancelled, it re-enables the view and restores the text captured at
 * construction.
 */
package com.yy.autokey.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountdownTimerUtils {

    private TextView textView;
    private CountDownTimer countDownTimer;
    private String originalText;
    /**
     * Passed to String.format with the seconds already turned into a string, so a custom format
     * needs one %s.
     */
    private String countdownTextFormat = "%s s";
    private int defaultTime = 60; // 默认的倒计时时间，这可以根据需要进行调整

    public CountdownTimerUtils(TextView textView) {
        this.textView = textView;
        this.originalText = textView.getText().toString();
    }

    public void setCountdownTextFormat(String format) {
        this.countdownTextFormat = format;
    }

    public void setDefaultTime(int seconds) {
        this.defaultTime = seconds;
    }

    public void startCountdown() {
        startCountdown(defaultTime);
    }

    public void startCountdown(int seconds) {
        textView.setEnabled(false);

        countDownTimer = new CountDownTimer(seconds * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 2999 ms left shows as "2 s".
                long secondsLeft = millisUntilFinished / 1000;
                textView.setText(String.format(countdownTextFormat, String.valueOf(secondsLeft)));
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(originalText);
            }
        };

        countDownTimer.start();
    }

    /**
     * Does nothing before a countdown is started or after a previous cancel.
     */
    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            textView.setEnabled(true);
            textView.setText(originalText);
        }
    }
}
