// Stand-in for Android-PickerView 2.1's TimePickerView (com.bigkoo.pickerview, not served by any registry
// here): hour and minute wheels (Type.HOURS_MINS); 确定 tells the listener the chosen time on the set date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public enum Type {
        HOURS_MINS
    }

    private final WheelView wvHours;
    private final WheelView wvMins;
    private final Calendar calendar = Calendar.getInstance();
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        wvHours = new WheelView(context);
        wvHours.setAdapter(new ArrayWheelAdapter<>(numbers(24)));
        wvHours.setLabel("时");
        wvMins = new WheelView(context);
        wvMins.setAdapter(new ArrayWheelAdapter<>(numbers(60)));
        wvMins.setLabel("分");
        wheelsLayout.addView(wvHours, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheelsLayout.addView(wvMins, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        setTime(new Date());
    }

    private static ArrayList<String> numbers(int count) {
        ArrayList<String> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add(String.format("%02d", i));
        }
        return list;
    }

    public void setTime(Date date) {
        calendar.setTime(date);
        wvHours.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        wvMins.setCurrentItem(calendar.get(Calendar.MINUTE));
    }

    public void setCyclic(boolean cyclic) {
        wvHours.setCyclic(cyclic);
        wvMins.setCyclic(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    protected void onSubmit() {
        if (timeSelectListener != null) {
            Calendar selected = (Calendar) calendar.clone();
            selected.set(Calendar.HOUR_OF_DAY, wvHours.getCurrentItem());
            selected.set(Calendar.MINUTE, wvMins.getCurrentItem());
            selected.set(Calendar.SECOND, 0);
            selected.set(Calendar.MILLISECOND, 0);
            timeSelectListener.onTimeSelect(selected.getTime());
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
