// Stand-in for Android-PickerView 2.1 (com.bigkoo.pickerview, not served by any registry here):
// a WheelAdapter over a list.
package com.bigkoo.pickerview.adapter;

import java.util.ArrayList;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final ArrayList<T> items;

    public ArrayWheelAdapter(ArrayList<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }
}
