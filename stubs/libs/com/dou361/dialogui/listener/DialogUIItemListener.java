// Stand-in for dialogui (com.dou361.dialogui, not served by any registry here): told which sheet item,
// or the bottom button, was clicked.
package com.dou361.dialogui.listener;

public abstract class DialogUIItemListener {

    public abstract void onItemClick(CharSequence text, int position);

    public void onBottomBtnClick() {
    }
}
