package com.torreza.niuniu.event;

/**
 * 登录结果传递
 */
public class LoginResultEvent {
}
