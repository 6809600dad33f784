/*
 * Holds the logged-in user; its id is the value screens pass as user_id.
 */
package com.torreza.niuniu.bean;

public class User {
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
