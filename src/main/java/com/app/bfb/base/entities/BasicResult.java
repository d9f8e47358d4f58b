package com.app.bfb.base.entities;

/**
 * Response wrapper of the endpoints that answer {"meta": {"code", "msg"}, "results"}.
 */
public class BasicResult<T> {
    /**
     * This wrapper has no success check; compare meta.code directly.
     */
    public Meta meta;
    public T results;

    public static class Meta {
        public int code;
        public String msg;
    }
}
