package com.torreza.niuniu.bean;

import java.io.Serializable;

public class Message implements Serializable {
    private String content;
    private String create_time;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
