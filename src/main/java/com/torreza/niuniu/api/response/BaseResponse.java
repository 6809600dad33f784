/*
 * Serializable response base holding only a public integer code field.
 */
package com.torreza.niuniu.api.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    public int code;
}
