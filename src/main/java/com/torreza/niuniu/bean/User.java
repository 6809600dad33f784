package com.torreza.niuniu.bean;

import java.io.Serializable;

public class User implements Serializable {
    private int id;
    private String name;
    private String avatar;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
