/*
 * Holds one quote as Gson reads it from the server. The field names are the JSON keys, so renaming
 * a field stops it from being filled.
 */
package com.torreza.niuniu.bean;

/**
 * 司机对一件货物的报价；被货主选中时 is_select 为 10。
 */
public class Baojia {
    private int id;
    private int driver_id;
    private String name;
    private String avatar;
    private String content;
    /**
     * Price and time are kept as text, exactly as the server sends them.
     */
    private String price;
    private String create_time;
    private int is_select;

    public int getId() {
        return id;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getPrice() {
        return price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_select() {
        return is_select;
    }
}
