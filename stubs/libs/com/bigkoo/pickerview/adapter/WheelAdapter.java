// Stand-in for Android-PickerView 2.1 (com.bigkoo.pickerview, not served by any registry here):
// the items a WheelView shows.
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    Object getItem(int index);
}
