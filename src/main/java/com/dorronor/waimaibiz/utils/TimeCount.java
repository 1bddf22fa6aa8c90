/*
 * Drives a verification-code button through a countdown: disabled and showing remaining seconds
 * while ticking, then re-enabled with a retry label when time runs out. Counting begins with
 * start(), inherited from CountDownTimer.
 */
package com.dorronor.waimaibiz.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.dorronor.waimaibiz.R;

public class TimeCount extends CountDownTimer {
    Button getValidate;
    Context context;
    public TimeCount(long millisInFuture, long countDownInterval, Button getValidate, Context context) {
        super(millisInFuture, countDownInterval);
        this.getValidate = getValidate;
        this.context = context;
    }

    @Override
    public void onFinish() {
        getValidate.setText("重新获取");
        getValidate.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_verificationbtn));
        getValidate.setPadding(40, 23, 40, 23);
        getValidate.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59500 ms left shows 59秒.
        getValidate.setText(millisUntilFinished / 1000 + "秒");
        getValidate.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_verificationbtn));
        // Horizontal padding is wider during the countdown than after it, 70 versus 40.
        getValidate.setPadding(70, 23, 70, 23);
        getValidate.setEnabled(false);
    }
}
