/*
 * Holds one goods posting as Gson reads it. It is Serializable so a screen can pass it whole in an
 * Intent extra, as the tests do under the key "goods".
 */
package com.torreza.niuniu.bean;

import java.io.Serializable;

/**
 * 货物；state：-10 招镖中，10 运镖中，20 已完成，-20 已取消。
 */
public class Goods implements Serializable {
    private int id;
    private String from_city;
    private String to_city;
    private String goods_type;
    private String weight;
    private String car_type;
    private String remark;
    private String create_time;
    private String avatar;
    private int state;

    public int getId() {
        return id;
    }

    public String getFrom_city() {
        return from_city;
    }

    public String getTo_city() {
        return to_city;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * The only getter not named after its field. The field car_type is still the JSON key.
     */
    public String getCarType() {
        return car_type;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getState() {
        return state;
    }
}
