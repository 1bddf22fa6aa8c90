package com.dorronor.waimaibiz.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 按住说话按钮:按下开始录音,松开结束;按住时手指上滑超出按钮则进入取消状态,此时松开取消录音
 */
public class MySpeakButton extends AppCompatButton {

    /**
     * 手指上滑超过按钮顶部这个距离时视为取消
     */
    private final int cancelDistance;
    private boolean isCancelState;
    private OnButtonOptChangedListener onButtonOptChangedListener;

    public MySpeakButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        cancelDistance = (int) (50 * getResources().getDisplayMetrics().density);
    }

    public void setOnButtonOptChangedListener(OnButtonOptChangedListener listener) {
        this.onButtonOptChangedListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isCancelState = false;
                if (onButtonOptChangedListener != null) {
                    onButtonOptChangedListener.onRecording();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                boolean cancel = event.getY() < -cancelDistance;
                if (cancel != isCancelState) {
                    isCancelState = cancel;
                    if (onButtonOptChangedListener != null) {
                        if (cancel) {
                            onButtonOptChangedListener.showCancel();
                        } else {
                            onButtonOptChangedListener.resumeRecording();
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (onButtonOptChangedListener != null) {
                    if (isCancelState) {
                        onButtonOptChangedListener.onRecordingCancel();
                    } else {
                        onButtonOptChangedListener.onStopRec();
                    }
                }
                isCancelState = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                isCancelState = false;
                if (onButtonOptChangedListener != null) {
                    onButtonOptChangedListener.onRecordingCancel();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnButtonOptChangedListener {
        /**
         * 按下,开始录音
         */
        void onRecording();

        /**
         * 松开,结束录音并发送
         */
        void onStopRec();

        /**
         * 在取消状态下松开,取消录音
         */
        void onRecordingCancel();

        /**
         * 手指上滑进入取消状态
         */
        void showCancel();

        /**
         * 手指滑回按钮,恢复录音状态
         */
        void resumeRecording();
    }
}
