/*
 * Empty class with no fields, so an instance carries nothing beyond its type.
 */
package com.torreza.niuniu.event;

public class BaojiaEvent { //报价事件传递
}
