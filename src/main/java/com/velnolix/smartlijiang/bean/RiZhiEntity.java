/*
 * Holds the reply from the statistics log endpoint as a status code and a message.
 */
package com.velnolix.smartlijiang.bean;

/**
 * 统计日志接口返回
 */
public class RiZhiEntity {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
