// Stand-in for BubbleSeekBar 1.9.x (com.xw.repo, not served by any registry here): a seek bar with a track,
// a thumb and, while dragging, a bubble with the value; dragging or tapping changes the progress within
// setProgressRange and tells the listener.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class BubbleSeekBar extends View {
    private int min = 0;
    private int max = 100;
    private int progress = 0;
    private boolean dragging;
    private OnProgressChangedListener progressListener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float thumbRadius;
    private final float bubbleRadius;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        bubbleRadius = 14 * density;
        trackPaint.setColor(0xFFD5D5D5);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFF4081);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setProgressRange(int min, int max) {
        this.min = min;
        this.max = max;
        changeProgress(progress);
    }

    public void setProgress(int progress) {
        changeProgress(progress);
    }

    private void changeProgress(int value) {
        int clamped = Math.max(min, Math.min(max, value));
        invalidate();
        if (clamped != progress) {
            progress = clamped;
            if (progressListener != null) {
                progressListener.onProgressChanged(progress);
            }
        }
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressListener = listener;
    }

    private float trackLeft() {
        return getPaddingLeft() + bubbleRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - bubbleRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (bubbleRadius * 2 + thumbRadius * 2 + 8 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - thumbRadius - 2 * density;
        float left = trackLeft();
        float right = trackRight();
        float x = max == min ? left : left + (right - left) * (progress - min) / (max - min);
        canvas.drawLine(left, y, right, y, trackPaint);
        canvas.drawLine(left, y, x, y, progressPaint);
        canvas.drawCircle(x, y, dragging ? thumbRadius * 1.3f : thumbRadius, progressPaint);
        if (dragging) {
            float by = y - thumbRadius - 4 * density - bubbleRadius;
            canvas.drawCircle(x, by, bubbleRadius, progressPaint);
            canvas.drawText(String.valueOf(progress), x, by - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                changeProgress(progressAt(event.getX()));
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                changeProgress(progressAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                changeProgress(progressAt(event.getX()));
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int progressAt(float x) {
        float left = trackLeft();
        float right = trackRight();
        if (right <= left) {
            return progress;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - left) / (right - left)));
        return Math.round(min + fraction * (max - min));
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    public static abstract class OnProgressChangedListenerAdapter implements OnProgressChangedListener {
        @Override
        public void onProgressChanged(int progress) {
        }
    }
}
