package com.yy.autokey;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.yy.autokey.utils.UtilsKt;

/**
 * Base of the app's screens: the theme chosen by changeTheme, and optionally the keyboard hidden on
 * a touch outside the input. ZApplication has ActivityController track every screen.
 */
public class AppBaseActivity extends AppCompatActivity {

    /** The theme changeTheme picked last; 0 keeps the manifest's theme. */
    private static int currentTheme = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (currentTheme != 0) {
            setTheme(currentTheme);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Screens with text input return true: a touch outside the focused EditText hides the keyboard.
     */
    protected boolean isEnableHideSoftInputFromWindow() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isEnableHideSoftInputFromWindow()) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                Rect rect = new Rect();
                focus.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    focus.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Applies the style to this screen (recreated) and to every screen opened after it.
     */
    public void changeTheme(int styleRes) {
        currentTheme = styleRes;
        recreate();
    }

    public boolean isChinese() {
        return UtilsKt.isChinese();
    }
}
