package com.yy.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * Horizontal drags reach the child views; this view takes over only scrolls that are mainly
 * vertical.
 */
public class MyScrollView extends ScrollView {

    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Detects whether a scroll gesture is mainly vertical
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercept only when the scroll view would and the gesture is mainly vertical.
        boolean intercept = super.onInterceptTouchEvent(ev);
        boolean vertical = mGestureDetector.onTouchEvent(ev);
        return intercept && vertical;
    }

    // Return false if we're scrolling in the x direction
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Distances are measured since the previous scroll callback. Equal movement on both
            // axes counts as horizontal and is not intercepted.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

}
