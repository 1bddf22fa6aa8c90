/*
 * Draws a row of mCount underlined digit slots and collects digits typed on a numeric soft
 * keyboard. A touch focuses the view and opens the keyboard, and the input connection passes typed
 * text on as key events. KeyListener appends the digits 0–9 to mInputResult, and dispatchKeyEvent
 * removes the last digit on delete. Each onDraw first lays out the square slots and records their
 * underlines, then draws the entered digits into the leading slots. getResult joins the digits,
 * empties the list and hides the keyboard.
 */
package com.dorronor.waimaibiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

/**
 * 验证码输入框
 */

public class VerifyCodeView extends View {
    private Paint mDashPaint = new Paint();

    private Paint mTextPaint = new Paint();

    private int mPaddingTop;
    private int mPaddingEnd;
    private int mPaddingBottom;
    private int mPaddingStart;
    /**
     * Slot count. mRect is sized from it in the constructor, and mInputResult never grows past it.
     */
    private int mCount = 15;

    /**
     * Underline geometry per slot, rebuilt by drawDash on every draw and read by index in
     * drawText.
     */
    private ArrayList<Line> mDashLine = new ArrayList<>();

    /**
     * Entered digits as one-character strings, in typing order, with at most mCount entries.
     */
    private ArrayList<String> mInputResult = new ArrayList<>();

    private Rect mRect[];

    private InputMethodManager mInput;

    private InputFinishCallback mInputCallback;

    class KeyListener implements OnKeyListener {

        @Override
        public boolean onKey(View view, int key_code, KeyEvent key_envent) {
            if (key_envent.getAction() == KeyEvent.ACTION_DOWN) {
                // Codes 7 to 16 are KeyEvent.KEYCODE_0 to KEYCODE_9, so subtracting 7 gives the
                // digit; for example, key code 12 yields "5".
                if (key_code >= 7 && key_code <= 16) {
                    // When every slot is filled, the last digit is replaced instead of the list
                    // growing, which keeps indexes within mRect.
                    if (mInputResult.size() == mCount) {
                        mInputResult.remove(mInputResult.size() - 1);
                    }
                    mInputResult.add(String.valueOf(key_code - 7));
                    invalidate();
                    return true;
                }
            }
            return false;
        }

        private void finishInput() {
            InputFinishCallback mCallback = mInputCallback;
        }

    }

    public interface InputFinishCallback {
        public void onFinish(String result);
    }

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public VerifyCodeView(Context context) {
        this(context, null);
    }


    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Being focusable in touch mode lets requestFocus in onTouchEvent succeed, so key events
        // from the keyboard arrive here.
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnKeyListener(new KeyListener());
        mDashPaint.setAntiAlias(true);
        mDashPaint.setDither(true);
        mDashPaint.setStrokeWidth(dp2px(2));
        mTextPaint.setDither(true);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(dp2sp(18));
        mTextPaint.setColor(Color.parseColor("#333333"));
        mDashPaint.setStyle(Paint.Style.STROKE);
        mRect = new Rect[mCount];
        for (int i = 0; i < mRect.length; i++) {
            mRect[i] = new Rect();
        }
        mInput = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void setInputFinishCallback(InputFinishCallback callback) {
        this.mInputCallback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // The height is forced to 64dp only for wrap or match heights, and the paddings used by
        // drawDash are read only in this branch; with a fixed height they stay 0.
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT || layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            int height = (int) dp2px(64);
            mPaddingStart = getPaddingStart();
            mPaddingEnd = getPaddingEnd();
            mPaddingTop = getPaddingTop();
            mPaddingBottom = getPaddingBottom();
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: drawDash fills mDashLine and mRect, which drawText then indexes.
        drawDash(canvas);
        drawText(canvas);
    }

    private void drawDash(Canvas canvas) {
        // 每次重绘重新记录下划线
        mDashLine.clear();
        // Each slot is a square whose side is the smaller of the per-slot width and the inner
        // height. For example, 750px wide, no padding, 15 slots and 192px tall gives 50px slots.
        int textWidth = (getWidth() - (mPaddingStart + mPaddingEnd)) / mCount;
        int heightPx = getHeight() - (mPaddingTop + mPaddingBottom);
        int startX = mPaddingStart;
        int startY = mPaddingTop;
        int rectLength = Math.min(textWidth, heightPx);

        for (Rect aMRect : mRect) {
            // The bottom edge is rectLength rather than startY plus rectLength, so the underline
            // sits at y = rectLength. Each underline is inset 7.5dp from both sides of its slot.
            aMRect.set(startX, startY, startX + rectLength, rectLength);
            Line line = new Line();
            line.startX = startX + dp2px(7.5f);
            line.startY = rectLength;
            line.endX = startX + rectLength - dp2px(7.5f);
            line.endY = rectLength;
            mDashPaint.setColor(Color.parseColor("#00C1DE"));
            canvas.drawLine(line.startX, line.startY, line.endX, line.endY, mDashPaint);
            mDashLine.add(line);
            startX += rectLength;
        }
    }

    private void drawText(Canvas canvas) {
        for (int i = 0; i < mInputResult.size(); i++) {
            Rect rect = new Rect();
            String str = mInputResult.get(i);
            // Text bounds are measured from the baseline, so centerY is negative. Adding it lifts
            // the baseline above the slot's bottom by half the glyph height, and subtracting
            // centerX centres the glyph horizontally.
            mTextPaint.getTextBounds(str, 0, str.length(), rect);
            canvas.drawText(str,
                    mRect[i].centerX() - rect.centerX(),
                    mRect[i].bottom + rect.centerY(),
                    mTextPaint);
            // Filled slots redraw their underline over the one drawDash already drew.
            Line line = mDashLine.get(i);
            mDashPaint.setColor(Color.parseColor("#00C1DE"));
            canvas.drawLine(line.startX, line.startY, line.endX, line.endY, mDashPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Returning true on the down event keeps the rest of the gesture coming to this view.
            case MotionEvent.ACTION_DOWN:
                //获取焦点
                requestFocus();
                //获取到InputMethodManager对象，调用软键盘。
                mInput.showSoftInput(this, InputMethodManager.SHOW_FORCED);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        //传入输入法对象
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        // With fullEditor false, the connection keeps no editable text and sends what the keyboard
        // commits as key events, which is how digits reach KeyListener.
        InputConnection mInputConnection = new BaseInputConnection(this, false);
        return mInputConnection;
    }

    private float dp2px(float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return px;
    }

    private float dp2sp(float dp) {
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp, getResources().getDisplayMetrics());
        return sp;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Delete is handled here, before the key listener sees it. It is consumed even when
        // nothing has been entered.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!mInputResult.isEmpty()) {
                mInputResult.remove(mInputResult.size() - 1);
                invalidate();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    //获取结果
    public String getResult() {
        // Reading the result empties the input, so a second call with no new typing returns an
        // empty string. It also hides the keyboard and redraws the blank slots.
        StringBuilder result = new StringBuilder();
        for (String str : mInputResult) {
            result.append(str);
        }
        mInputResult.clear();
        mInput.hideSoftInputFromWindow(getWindowToken(), 0);
        String str = result.toString();
        invalidate();
        return str;
    }
}
