// Stand-in for Android-PickerView 2.1 (com.bigkoo.pickerview, not served by any registry here):
// told the index a WheelView settles on after the user scrolls it.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
