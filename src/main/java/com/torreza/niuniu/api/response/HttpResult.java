package com.torreza.niuniu.api.response;

/**
 * 服务器应答：code 为 200 时 data 有效，否则 msg 说明原因。
 */
public class HttpResult<T> extends BaseResponse {
    /**
     * Read only when code is not 200; data is ignored then.
     */
    public String msg;
    public T data;
}
