// Stand-in for hackware's commonnavigator.titles.ClipPagerTitleView: a tab title drawn in its text colour, the selected part in the clip colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A selected title is all clip colour; while the pager moves, the share of the title it covers is. */
public class ClipPagerTitleView extends View implements IPagerTitleView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private String text = "";
    private int textColor = Color.GRAY;
    private int clipColor = Color.BLACK;
    private float clipPercent;
    private boolean clipFromLeft = true;

    public ClipPagerTitleView(Context context) {
        super(context);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) paint.measureText(text) + 2 * padding;
        int height = (int) paint.getFontSpacing() + 2 * padding;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = (getWidth() - paint.measureText(text)) / 2;
        float y = (getHeight() - paint.descent() - paint.ascent()) / 2;
        paint.setColor(textColor);
        canvas.drawText(text, x, y, paint);
        float clipWidth = getWidth() * clipPercent;
        canvas.save();
        if (clipFromLeft) {
            canvas.clipRect(0, 0, clipWidth, getHeight());
        } else {
            canvas.clipRect(getWidth() - clipWidth, 0, getWidth(), getHeight());
        }
        paint.setColor(clipColor);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }

    private void clip(float percent, boolean fromLeft) {
        clipPercent = percent;
        clipFromLeft = fromLeft;
        invalidate();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        clip(1f, true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        clip(0f, true);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        // The library takes the pager's direction here and flips the clipped side when the pager
        // moves right to left; this stub always clips a leaving title from the right and an
        // entering one from the left.
        clip(1f - leavePercent, false);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        clip(enterPercent, true);
    }
}
