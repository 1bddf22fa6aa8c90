/*
 * Wraps one message string, fixed at construction and read back only through getmMsg.
 */
package com.dorronor.waimaibiz.model;

public class EvaRefreshEvent {
    private String mMsg;

    public EvaRefreshEvent(String msg) {
        mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
