package com.torreza.niuniu.event;

/**
 * 头像修改消息
 */
public class ChangeAvatarEvent {
}
