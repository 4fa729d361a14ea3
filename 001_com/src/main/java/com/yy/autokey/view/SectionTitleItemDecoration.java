/*
 * Draws letter title bars for a linear list whose items carry index letters. Subclasses supply the
 * item count and each position's letter, which must describe the same list the adapter shows.
 * getItemOffsets leaves a gap above each item that starts a letter, and onDraw paints the title
 * into that gap. onDrawOver then paints the first visible item's title on top of the children, so
 * it stays pinned and is pushed up by the next title.
 */
package com.yy.autokey.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the index letter as a title bar above the first item of each letter, and keeps the
 * current letter's bar pinned at the top of the list while it scrolls.
 */
public abstract class SectionTitleItemDecoration extends RecyclerView.ItemDecoration {

    private static final int COLOR_TITLE_BG = Color.parseColor("#EEEEEE");
    private static final int COLOR_TITLE_TEXT = Color.parseColor("#636466");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    /**
     * 30dp in pixels, e.g. 60 at density 2; both the reserved gap and the drawn bar use it, so the
     * bar fills the gap exactly.
     */
    private final int mTitleHeight;
    private final int mTextPadding;

    SectionTitleItemDecoration(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, dm);
        mTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
    }

    /**
     * Must equal the size of the adapter's list; startsSection and onDrawOver use it to keep
     * positions inside getSection's range.
     */
    abstract int getCount();

    /**
     * The index letter of the item at the position; "" when it has none (no title is drawn).
     */
    abstract String getSection(int position);

    /**
     * True only for a non-empty letter that differs from the previous item's letter; position 0
     * counts. For letters A, A, B, it is true at 0 and 2. An item with "" never starts a section.
     */
    private boolean startsSection(int position) {
        if (position < 0 || position >= getCount()) {
            return false;
        }
        String section = getSection(position);
        return !section.isEmpty() && (position == 0 || !section.equals(getSection(position - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The layout position matches the rows as they are laid out now, which can differ from
        // adapter positions while updates are pending.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, startsSection(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (startsSection(position)) {
                // The title's top sits the reserved title height above the child's top margin,
                // inside the gap getItemOffsets made.
                drawTitle(c, left, right, child.getTop() - params.topMargin - mTitleHeight, getSection(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Other layout managers get no pinned title, since finding the first visible item needs
        // LinearLayoutManager.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition gives -1 for an empty list, which this check stops.
        if (position < 0 || position >= getCount() || getSection(position).isEmpty()) {
            return;
        }
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        int top = parent.getPaddingTop();
        // the next letter's title pushes the pinned one up and out
        if (holder != null && startsSection(position + 1)) {
            // Keeps the pinned bar's bottom at or above the first visible item's bottom. With top
            // padding 0, title 60 and item bottom 40, top becomes -20 and the bar is half scrolled
            // off.
            top = Math.min(top, holder.itemView.getBottom() - mTitleHeight);
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top,
                getSection(position));
    }

    /**
     * mPaint is shared by the background and the text, so its colour is set before each draw.
     */
    private void drawTitle(Canvas c, int left, int right, int top, String title) {
        mPaint.setColor(COLOR_TITLE_BG);
        c.drawRect(left, top, right, top + mTitleHeight, mPaint);
        mPaint.setColor(COLOR_TITLE_TEXT);
        mPaint.getTextBounds(title, 0, title.length(), mBounds);
        // The baseline lands at top plus half of (title height + text height), e.g. top + 42 for
        // 60 and 24, roughly centring the glyphs.
        c.drawText(title, left + mTextPadding, top + (mTitleHeight + mBounds.height()) / 2f, mPaint);
    }
}
