package com.yy.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yy.base.R;

/**
 * A column of index letters (waveSideBarLetters) at the right edge of a list. Touching or
 * dragging over it picks a letter: the letters near the finger bulge out to the left, a ball to
 * their left shows the picked letter, and the listener hears each new letter.
 */
public class WaveSideBar extends View {

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    private final String[] letters;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColor, chooseTextColor, backgroundColor;
    private float textSize, chooseTextSize, hintTextSize, circleRadius, radius, padding;

    private OnTouchLetterChangeListener listener;
    private int choose = -1;
    private float touchY = -1;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        letters = context.getResources().getStringArray(R.array.waveSideBarLetters);
        textSize = getResources().getDimension(R.dimen.textSize);
        chooseTextSize = getResources().getDimension(R.dimen.chooseTextSize);
        padding = getResources().getDimension(R.dimen.padding);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.waveSideBar);
        textColor = a.getColor(R.styleable.waveSideBar_textColor, Color.GRAY);
        chooseTextColor = a.getColor(R.styleable.waveSideBar_chooseTextColor, Color.WHITE);
        backgroundColor = a.getColor(R.styleable.waveSideBar_backgroundColor, Color.DKGRAY);
        hintTextSize = a.getDimension(R.styleable.waveSideBar_hintTextSize,
                getResources().getDimension(R.dimen.hintTextSize));
        circleRadius = a.getDimension(R.styleable.waveSideBar_circleRadius,
                getResources().getDimension(R.dimen.circleRadius));
        radius = a.getDimension(R.styleable.waveSideBar_radius,
                getResources().getDimension(R.dimen.radius));
        a.recycle();
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Wrapped, it is as wide as the letters plus the bulge and the ball, and as tall as the
     * letters at one and a half lines each.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (textSize + 2 * padding + radius + 2 * circleRadius);
        int height = (int) (letters.length * chooseTextSize * 1.5f + 2 * padding);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float itemHeight() {
        return (getHeight() - 2 * padding) / letters.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the letter column itself starts a pick.
                if (event.getX() < getWidth() - textSize - 2 * padding) {
                    return false;
                }
                // falls through: a touch down picks like a move
            case MotionEvent.ACTION_MOVE:
                touchY = event.getY();
                int index = (int) ((touchY - padding) / itemHeight());
                index = Math.max(0, Math.min(letters.length - 1, index));
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChange(letters[index]);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                touchY = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float columnX = getWidth() - padding - textSize / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < letters.length; i++) {
            float y = padding + h * i + h / 2;
            float x = columnX;
            if (touchY >= 0) {
                // The bulge: letters within radius of the finger move left, the nearest most.
                float d = Math.abs(y - touchY);
                if (d < radius) {
                    x -= (radius - d) / radius * circleRadius;
                }
            }
            paint.setColor(i == choose ? chooseTextColor : textColor);
            paint.setTextSize(i == choose ? chooseTextSize : textSize);
            paint.setFakeBoldText(i == choose);
            canvas.drawText(letters[i], x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        if (choose >= 0) {
            float cx = columnX - radius - circleRadius;
            paint.setColor(backgroundColor);
            canvas.drawCircle(cx, touchY, circleRadius, paint);
            paint.setColor(chooseTextColor);
            paint.setTextSize(hintTextSize);
            paint.setFakeBoldText(true);
            canvas.drawText(letters[choose], cx, touchY - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
