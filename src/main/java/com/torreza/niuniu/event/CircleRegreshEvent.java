package com.torreza.niuniu.event;

/**
 * 钢材圈刷新
 */
public class CircleRegreshEvent {
}
