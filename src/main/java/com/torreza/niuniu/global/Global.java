/*
 * One static field holds the user for every screen; it stays null until set.
 */
package com.torreza.niuniu.global;

import com.torreza.niuniu.bean.User;

/**
 * 登录后的用户，登录成功时设置。
 */
public class Global {

    private static User user;

    public static User getUser() {
        return user;
    }

    public static void setUser(User user) {
        Global.user = user;
    }
}
