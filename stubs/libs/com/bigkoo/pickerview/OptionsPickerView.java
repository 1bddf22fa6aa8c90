// Stand-in for Android-PickerView 2.1's OptionsPickerView (com.bigkoo.pickerview, not served by any registry
// here): one or two (optionally linked) option wheels; 确定 tells the listener the selected indexes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private ArrayList<ArrayList<T>> options2Items;
    private boolean linkage;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        wvOption1 = new WheelView(context);
        wvOption2 = new WheelView(context);
        wvOption2.setVisibility(View.GONE);
        wheelsLayout.addView(wvOption1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheelsLayout.addView(wvOption2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wvOption1.setOnItemSelectedListener(index -> {
            if (linkage && options2Items != null) {
                setOptions2(index, 0);
            }
        });
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        this.options2Items = options2Items;
        this.linkage = linkage;
        wvOption1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wvOption1.setCurrentItem(0);
        wvOption2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        if (options2Items != null) {
            setOptions2(0, 0);
        }
    }

    /** 第二列显示第一列所选项的子项 (不联动时始终为第一组) */
    private void setOptions2(int option1, int option2) {
        int group = linkage ? option1 : 0;
        ArrayList<T> items = group < options2Items.size() ? options2Items.get(group) : new ArrayList<T>();
        wvOption2.setAdapter(new ArrayWheelAdapter<>(items));
        wvOption2.setCurrentItem(option2);
    }

    public void setSelectOptions(int option1) {
        wvOption1.setCurrentItem(option1);
        if (linkage && options2Items != null) {
            setOptions2(option1, 0);
        }
    }

    public void setLabels(String label1) {
        wvOption1.setLabel(label1);
    }

    public void setCyclic(boolean cyclic) {
        wvOption1.setCyclic(cyclic);
        wvOption2.setCyclic(cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wvOption1.setCyclic(cyclic1);
        wvOption2.setCyclic(cyclic2);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    protected void onSubmit() {
        if (optionsSelectListener != null) {
            int option2 = options2Items == null ? 0 : wvOption2.getCurrentItem();
            optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(), option2, 0);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
