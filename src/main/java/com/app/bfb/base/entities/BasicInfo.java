package com.app.bfb.base.entities;

/**
 * Response wrapper of the endpoints that answer {"code", "msg", "data"}.
 */
public class BasicInfo<T> {
    /**
     * isSuccess treats only 200 as success; every other value is a failure.
     */
    public int code;
    public String msg;
    public T data;

    /**
     * 200 is the server's success code.
     */
    public boolean isSuccess() {
        return code == 200;
    }
}
