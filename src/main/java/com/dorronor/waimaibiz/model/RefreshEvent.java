/*
 * Wraps one message string, fixed at construction and read back only through getmMsg.
 */
package com.dorronor.waimaibiz.model;

public class RefreshEvent {
    private String mMsg;

    public RefreshEvent(String msg) {
        this.mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
