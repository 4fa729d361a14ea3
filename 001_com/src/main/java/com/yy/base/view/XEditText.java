/*
 * Shows a field's error in its own popup instead of the built-in one. The setters supply the
 * backgrounds, the icon and the text colour. setError replaces any open popup, puts the icon in
 * the right compound drawable and shows the text below the field. Typing and detaching both remove
 * the popup.
 */
package com.yy.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * An EditText whose error (setError) is shown in its own popup: the error background under the
 * field, or the "above" background when the popup has to open above it, with the error text
 * colour, and the error icon at the right end of the field. Typing hides the error.
 */
public class XEditText extends EditText {

    /**
     * Any of these may stay null; a null above-background falls back to the normal one, and null
     * backgrounds or icon are simply not applied.
     */
    private Drawable mErrorBackground, mErrorBackgroundAbove, mErrorIcon;
    private int mErrorTextColor;
    private PopupWindow errorPopup;

    public XEditText(Context context) {
        super(context);
    }

    public void setmErrorBackground(Drawable mErrorBackground) {
        this.mErrorBackground = mErrorBackground;
    }

    public void setmErrorBackgroundAbove(Drawable mErrorBackgroundAbove) {
        this.mErrorBackgroundAbove = mErrorBackgroundAbove;
    }

    public void setmErrorIcon(Drawable mErrorIcon) {
        this.mErrorIcon = mErrorIcon;
    }

    public void setmErrorTextColor(int mErrorTextColor) {
        this.mErrorTextColor = mErrorTextColor;
    }

    @Override
    public void setError(CharSequence error) {
        setError(error, mErrorIcon);
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        // Only one error popup is open at a time; any previous one is closed first.
        if (errorPopup != null) {
            errorPopup.dismiss();
            errorPopup = null;
        }
        // Compound drawables come as left, top, right, bottom, and only the right one is changed.
        Drawable[] d = getCompoundDrawables();
        if (error == null) {
            setCompoundDrawables(d[0], d[1], null, d[3]);
            return;
        }
        if (icon != null) {
            // setCompoundDrawables needs bounds, so the icon gets its intrinsic size.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        setCompoundDrawables(d[0], d[1], icon, d[3]);
        // Without a window token the popup cannot be shown, so a detached field gets only the
        // icon.
        if (getWindowToken() == null) {
            return;
        }
        TextView text = new TextView(getContext());
        text.setText(error);
        // 0 means no colour was set and keeps the TextView's default.
        if (mErrorTextColor != 0) {
            text.setTextColor(mErrorTextColor);
        }
        errorPopup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        errorPopup.showAsDropDown(this);
        // isAboveAnchor is only known after showing, so the background is picked afterwards.
        Drawable bg = errorPopup.isAboveAnchor() && mErrorBackgroundAbove != null
                ? mErrorBackgroundAbove : mErrorBackground;
        if (bg != null) {
            text.setBackground(bg);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only an error whose popup is showing is cleared; an icon set while the field was
        // detached stays.
        if (errorPopup != null) {
            setError(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (errorPopup != null) {
            errorPopup.dismiss();
            errorPopup = null;
        }
        super.onDetachedFromWindow();
    }
}
