/*
 * Shows a full-width dialog at the bottom of the screen with two hour/minute wheel pairs for
 * choosing a start and an end time of day. The constructor builds the two-digit hour and minute
 * lists, onCreate binds the views, and initView fills the wheels and preselects the current time.
 * Each wheel's selection listener stores its text in a string field. Confirming joins these into
 * "HH:mm" strings, rejects an end before the start with a toast, and otherwise passes both strings
 * to the listener.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.dorronor.waimaibiz.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TimePickerDialog extends Dialog {
    private static final String TAG = "TimePickerDialog";
    @BindView(com.dida.shop.R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.wv_hour1)
    WheelView wvHour1;
    @BindView(R.id.wv_minute1)
    WheelView wvMinute1;
    @BindView(R.id.wv_hour2)
    WheelView wvHour2;
    @BindView(R.id.wv_minute2)
    WheelView wvMinute2;
    private ArrayWheelAdapter<String> hour1;
    private String hourStr1;
    private String minuteStr1;
    private String hourStr2;
    private String minuteStr2;
    ArrayList<String> hour;
    ArrayList<String> minute;
    /**
     * Optional; without it, confirm only dismisses the dialog.
     */
    OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public TimePickerDialog(Context context) {
        this(context, 0);
    }

    /**
     * The dialog always uses the custom_dialog2 style; the list data is built here so it exists
     * before onCreate fills the wheels.
     */
    public TimePickerDialog(Context context, int themeResId) {
        super(context, R.style.custom_dialog2);
        initData();
    }

    private void initData() {

        // A minimum of two integer digits pads single digits, so 7 becomes "07" and each list
        // index equals its value, 0 to 23 for hours and 0 to 59 for minutes.
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setMinimumIntegerDigits(2);
        hour = new ArrayList<>(24);
        minute = new ArrayList<>(60);
        for (int i = 0; i < 24; i++) {
            hour.add(numberInstance.format(i));
        }
        for (int i = 0; i < 60; i++) {
            minute.add(numberInstance.format(i));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_picker_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // Views must be bound before initView, which uses the wheels.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ArrayWheelAdapter<String> hour1 = new ArrayWheelAdapter<>(hour);
        ArrayWheelAdapter<String> hour2 = new ArrayWheelAdapter<>(hour);
        ArrayWheelAdapter<String> minute1 = new ArrayWheelAdapter<>(minute);
        ArrayWheelAdapter<String> minute2 = new ArrayWheelAdapter<>(minute);
        wvHour1.setAdapter(hour1);
        // Each wheel's listener copies the chosen text into its field, and these fields are what
        // confirm reads.
        wvHour1.setOnItemSelectedListener(position -> {
            hourStr1 = (String) hour1.getItem(position);
        });
        wvHour1.setLabel(":");
        wvHour2.setAdapter(hour2);
        wvHour2.setOnItemSelectedListener(position -> {
            hourStr2 = (String) hour2.getItem(position);
        });
        wvHour2.setLabel(":");
        wvMinute1.setAdapter(minute1);
        wvMinute1.setOnItemSelectedListener(position -> {
            minuteStr1 = (String) minute1.getItem(position);
        });
        wvMinute1.setLabel("—");
        wvMinute2.setAdapter(minute1);
        wvMinute2.setOnItemSelectedListener(position -> minuteStr2 = (String) minute2.getItem(position));

        // Seeding the wheels and the four strings from the current time lets confirm work even if
        // the user never scrolls.
        Date date = new Date();
        SimpleDateFormat sdf0 = new SimpleDateFormat("HH");
        SimpleDateFormat sdf1 = new SimpleDateFormat("mm");
        Log.e(TAG, "initView: " + sdf0.format(date) + ":" + sdf1.format(date));
        // The clock's "HH" and "mm" text is looked up in the lists; at 09:05 these give indexes 9
        // and 5. If the text is not found, indexOf returns -1 and that part stays unset.
        int currentHour = hour.indexOf(sdf0.format(date));
        int currentMinute = minute.indexOf(sdf1.format(date));
        if (currentHour != -1) {
            wvHour1.setCurrentItem(currentHour);
            wvHour2.setCurrentItem(currentHour);
            hourStr1 = hourStr2 = hour.get(currentHour);
        }
        if (currentMinute != -1) {
            wvMinute1.setCurrentItem(currentMinute);
            wvMinute2.setCurrentItem(currentMinute);
            minuteStr1 = minuteStr2 = minute.get(currentMinute);
        }
        Log.e(TAG, hourStr1 + ":" + minuteStr1 + "->" + hourStr2 + ":" + minuteStr2);
    }

    @OnClick({com.dida.shop.R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dida.shop.R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (onConfirmListener != null) {
                    // Both times are parsed onto the same day, so only the time of day is
                    // compared: 08:30 to 17:00 is accepted, 17:00 to 08:30 shows the toast, and
                    // equal times pass because before is strict.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    try {
                        String time1 = String.format("%s:%s", hourStr1, minuteStr1);
                        String time2 = String.format("%s:%s", hourStr2, minuteStr2);
                        Date date1 = sdf.parse(time1);
                        Date date2 = sdf.parse(time2);
                        if (date2.before(date1)) {
                            Toast.makeText(getContext(), "时间选择有误", Toast.LENGTH_SHORT).show();
                        } else {
                            onConfirmListener.onConfirm(time1, time2);
                        }
                        Log.e(TAG, "Date:" + date1.toLocaleString() + "->" + date2.toLocaleString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Dismissal follows every confirm, including when the times were rejected or no
                // listener is set.
                dismiss();
                break;
        }
    }

    public interface OnConfirmListener {
        void onConfirm(String startTime, String endTime);
    }
}
