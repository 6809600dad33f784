/*
 * Holds one message's text and time as Gson reads them.
 */
package com.torreza.niuniu.bean;

public class Message {
    private String content;
    private String create_time;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
