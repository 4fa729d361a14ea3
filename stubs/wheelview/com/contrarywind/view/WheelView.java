// Stand-in for contrarywind's com.contrarywind.view.WheelView: a vertical picker wheel over a WheelAdapter.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Shows the selected item in the middle row between two lines, with its neighbours above and below.
 * Dragging moves the items; on release the wheel settles on the item nearest the middle (a tap settles on
 * the tapped row) and tells the listener. setCurrentItem moves it without telling the listener.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private int currentItem;
    private float offset;
    private float downY;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    /** Whether scrolling past the last item comes round to the first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Where an item label goes; this wheel draws no labels, so there is nothing to place. */
    public void isCenterLabel(boolean isCenterLabel) {
    }

    /** size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        offset = 0;
        invalidate();
    }

    /** Keeps the current item (moved into range) so it can be set before the adapter. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = normalize(currentItem);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int normalize(int index) {
        int n = count();
        if (n == 0) {
            return 0;
        }
        return cyclic ? ((index % n) + n) % n : Math.max(0, Math.min(n - 1, index));
    }

    private float rowHeight() {
        float spacing = paint.getFontSpacing(); // 0 where no font metrics exist (e.g. a JVM test)
        return (spacing > 0 ? spacing : paint.getTextSize()) * 1.8f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float row = rowHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, cy - row / 2, getWidth(), cy - row / 2, paint);
        canvas.drawLine(0, cy + row / 2, getWidth(), cy + row / 2, paint);
        float baseline = (paint.descent() + paint.ascent()) / 2;
        for (int k = -VISIBLE_ROWS / 2 - 1; k <= VISIBLE_ROWS / 2 + 1 && n > 0; k++) {
            int index = currentItem + k;
            if (!cyclic && (index < 0 || index >= n)) {
                continue;
            }
            float y = cy + k * row + offset;
            paint.setColor(Math.abs(y - cy) < row / 2 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(adapter.getItem(normalize(index))), cx, y - baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                if (!cyclic) {
                    offset = Math.max(-(count() - 1 - currentItem) * row, Math.min(currentItem * row, offset));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getY() - downY) < touchSlop) {
                    target = currentItem + Math.round((event.getY() - getHeight() / 2f) / row);
                    performClick();
                } else {
                    target = currentItem - Math.round(offset / row);
                }
                setCurrentItem(normalize(target));
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
