/*
 * Holds one message's body as strings: its message type, text content and voice length.
 */
package com.dorronor.waimaibiz.model;

public class ContentBean {

    public String msg_type;
    public String content;
    public String voice_length;
}
