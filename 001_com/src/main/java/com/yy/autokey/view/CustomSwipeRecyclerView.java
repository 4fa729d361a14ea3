package com.yy.autokey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose rows slide left (ItemSlideHelper) to show the actions their layout puts
 * past the row's right edge. A row with nothing past its edge does not slide.
 */
public class CustomSwipeRecyclerView extends RecyclerView implements ItemSlideHelper.Callback {

    public CustomSwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnItemTouchListener(new ItemSlideHelper(context, this));
    }

    @Override
    public int getHorizontalRange(ViewHolder holder) {
        if (!(holder.itemView instanceof ViewGroup)) {
            return 0;
        }
        ViewGroup row = (ViewGroup) holder.itemView;
        int right = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            right = Math.max(right, row.getChildAt(i).getRight());
        }
        return Math.max(0, right - row.getWidth());
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        // a recycled row comes back closed
        child.scrollTo(0, 0);
    }

    @Override
    public View findTargetView(float x, float y) {
        return findChildViewUnder(x, y);
    }
}
