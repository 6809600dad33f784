/*
 * Holds one driver as Gson reads it. There are no setters, so the fields are filled by reflection
 * under their JSON names.
 */
package com.torreza.niuniu.bean;

public class Driver {
    private String name;
    private String car_type;
    private String car_length;
    private String phone;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getCar_length() {
        return car_length;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }
}
