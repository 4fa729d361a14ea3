/*
 * Reads the rl_* attributes once, in the constructor, into a single GradientDrawable and sets it
 * as the view's background. It keeps that drawable so setBgColor can later change the fill in
 * place while the corners and stroke stay. A view with no rl_* attribute keeps its own background
 * until setBgColor is called.
 */
package com.yy.autokey.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.yy.autokey.R;

/**
 * The rounded background the Round* views share, from their rl_* attributes: a fill colour or a
 * start/center/end gradient, one corner radius or one per corner, and a stroke.
 */
final class RoundWidgetDelegate {

    /**
     * Changed in place by setBgColor, so the corners and stroke set in the constructor carry over.
     */
    private final GradientDrawable background = new GradientDrawable();
    private final View view;

    RoundWidgetDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundWidgetDelegate);
        if (a.getIndexCount() == 0) {
            // no rl_* attribute: the view keeps the background its layout gave it
            a.recycle();
            return;
        }
        int startColor = a.getColor(R.styleable.RoundWidgetDelegate_rl_startColor, 0);
        int endColor = a.getColor(R.styleable.RoundWidgetDelegate_rl_endColor, 0);
        // A colour of 0 counts as unset, so the gradient is used only if the start or end colour
        // is non-zero; otherwise the plain fill is used.
        if (startColor != 0 || endColor != 0) {
            int centerColor = a.getColor(R.styleable.RoundWidgetDelegate_rl_centerColor, 0);
            // A centre colour of 0 also counts as unset, which gives a two-stop gradient.
            background.setColors(centerColor != 0 ? new int[]{startColor, centerColor, endColor}
                    : new int[]{startColor, endColor});
            background.setGradientType(a.getInt(R.styleable.RoundWidgetDelegate_rl_gradient_type,
                    GradientDrawable.LINEAR_GRADIENT));
            // The remainder keeps the index within the eight Orientation constants; for example,
            // an attribute value of 9 wraps to index 1.
            background.setOrientation(GradientDrawable.Orientation.values()[
                    a.getInt(R.styleable.RoundWidgetDelegate_rl_gradient_orientation, 6) % 8]);
        } else {
            background.setColor(a.getColor(R.styleable.RoundWidgetDelegate_rl_backgroundColor, Color.TRANSPARENT));
        }
        float radius = a.getDimension(R.styleable.RoundWidgetDelegate_rl_radius, 0);
        // Each corner falls back to rl_radius. For example, rl_radius 8dp with rl_radius_left_top
        // 0 gives a square top-left corner and 8dp on the other three.
        float leftTop = a.getDimension(R.styleable.RoundWidgetDelegate_rl_radius_left_top, radius);
        float rightTop = a.getDimension(R.styleable.RoundWidgetDelegate_rl_radius_right_top, radius);
        float rightBottom = a.getDimension(R.styleable.RoundWidgetDelegate_rl_radius_right_bottom, radius);
        float leftBottom = a.getDimension(R.styleable.RoundWidgetDelegate_rl_radius_left_bottom, radius);
        // Radii go in x,y pairs clockwise from the top-left; both values of a pair are equal, so
        // each corner is circular.
        background.setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop,
                rightBottom, rightBottom, leftBottom, leftBottom});
        int strokeWidth = a.getDimensionPixelSize(R.styleable.RoundWidgetDelegate_rl_stroke_width, 0);
        if (strokeWidth > 0) {
            background.setStroke(strokeWidth, a.getColor(R.styleable.RoundWidgetDelegate_rl_stroke_color, Color.TRANSPARENT));
        }
        a.recycle();
        view.setBackground(background);
    }

    /**
     * A plain fill colour, in place of any gradient.
     */
    void setBgColor(int color) {
        // Installing the drawable here also rounds a view built without rl_* attributes, though
        // with no corner radius.
        view.setBackground(background);
        // Clearing the colours first drops any gradient, so the solid colour takes effect.
        background.setColors(null);
        background.setColor(color);
    }
}
