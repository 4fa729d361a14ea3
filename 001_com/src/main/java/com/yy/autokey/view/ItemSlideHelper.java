package com.yy.autokey.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a row slide left by the width its Callback gives, to show actions laid out past its right
 * edge. A release past half the width opens the row, else it closes; a touch on another row
 * closes the open one.
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {

    public interface Callback {
        int getHorizontalRange(RecyclerView.ViewHolder holder);

        RecyclerView.ViewHolder getChildViewHolder(View childView);

        View findTargetView(float x, float y);
    }

    private final Callback mCallback;
    private final int mTouchSlop;
    private View mTargetView;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    public ItemSlideHelper(Context context, Callback callback) {
        mCallback = callback;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int range() {
        return mTargetView == null ? 0 : mCallback.getHorizontalRange(mCallback.getChildViewHolder(mTargetView));
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = mLastX = e.getX();
                mDownY = e.getY();
                mDragging = false;
                View hit = mCallback.findTargetView(e.getX(), e.getY());
                if (mTargetView != null && hit != mTargetView && mTargetView.getScrollX() != 0) {
                    // this touch only closes the open row
                    settle(mTargetView, 0);
                    mTargetView = null;
                    return true;
                }
                mTargetView = hit;
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = e.getX() - mDownX;
                float dy = e.getY() - mDownY;
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && range() > 0) {
                    mDragging = true;
                    mLastX = e.getX();
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return mDragging;
            }
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (!mDragging || mTargetView == null) {
            return;
        }
        int range = range();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                int scrollX = (int) (mTargetView.getScrollX() + mLastX - e.getX());
                mTargetView.scrollTo(Math.max(0, Math.min(range, scrollX)), 0);
                mLastX = e.getX();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                settle(mTargetView, mTargetView.getScrollX() > range / 2 ? range : 0);
                break;
            default:
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private static void settle(View view, int toScrollX) {
        ValueAnimator animator = ValueAnimator.ofInt(view.getScrollX(), toScrollX).setDuration(200);
        animator.addUpdateListener(a -> view.scrollTo((int) a.getAnimatedValue(), 0));
        animator.start();
    }
}
