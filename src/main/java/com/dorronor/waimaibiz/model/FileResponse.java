/*
 * Holds a response's error and message strings with a single string data payload.
 */
package com.dorronor.waimaibiz.model;

public class FileResponse {

    public String error;
    public String message;
    public String data;
}
