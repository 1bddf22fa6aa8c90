// Stand-in for Android-PickerView 2.1's WheelView (com.bigkoo.pickerview, not served by any registry here):
// a view showing the adapter's items in a column with the current item in the middle between two lines;
// dragging (or tapping an item) moves the current item, and the listener is told where it settles.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

public class WheelView extends View {
    /** 可见的条目数 (奇数, 中间一条为当前条目) */
    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private String label;
    private int currentItem;

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float itemHeight;
    private final int touchSlop;

    /** 滚动位置 (像素), 第 i 条居中时为 i * itemHeight */
    private float scrollPos;
    private float lastY;
    private float downY;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(0xFFA8A8A8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        itemHeight = textSize * 2f;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
        requestLayout();
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(count - 1, index));
        scrollPos = currentItem * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** 把第 k 个位置换成条目下标, 不循环时越界返回 -1 */
    private int indexAt(int k) {
        int count = getItemsCount();
        if (count == 0) {
            return -1;
        }
        if (cyclic) {
            return ((k % count) + count) % count;
        }
        return k < 0 || k >= count ? -1 : k;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (itemHeight * 3) : MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        if (getItemsCount() == 0) {
            return;
        }
        int first = (int) Math.floor((scrollPos - centerY) / itemHeight) - 1;
        int last = (int) Math.ceil((scrollPos + centerY) / itemHeight) + 1;
        int center = Math.round(scrollPos / itemHeight);
        for (int k = first; k <= last; k++) {
            int index = indexAt(k);
            if (index < 0) {
                continue;
            }
            float y = centerY + k * itemHeight - scrollPos;
            Paint paint = k == center ? centerPaint : outerPaint;
            String text = String.valueOf(adapter.getItem(index));
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, baseline, paint);
            if (k == center && label != null) {
                float x = centerX + paint.measureText(text) / 2 + itemHeight / 4;
                centerPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, x, baseline, centerPaint);
                centerPaint.setTextAlign(Paint.Align.CENTER);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollPos -= event.getY() - lastY;
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    // 惯性: 按松手速度再滑动一段
                    target = scrollPos - velocityTracker.getYVelocity() * 0.15f;
                } else {
                    // 点击某一条, 选中它
                    target = scrollPos + (event.getY() - getHeight() / 2f);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                if (event.getActionMasked() == MotionEvent.ACTION_UP || dragging) {
                    settle(Math.round(target / itemHeight));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** 停在第 k 个位置并通知监听 */
    private void settle(int k) {
        int count = getItemsCount();
        if (!cyclic) {
            k = Math.max(0, Math.min(count - 1, k));
        }
        currentItem = indexAt(k);
        scrollPos = currentItem * itemHeight;
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }
}
