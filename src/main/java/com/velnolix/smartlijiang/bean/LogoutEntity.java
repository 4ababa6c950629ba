/*
 * Holds the result of a logout request as a status code and a message.
 */
package com.velnolix.smartlijiang.bean;

/**
 * 退出登录返回
 */
public class LogoutEntity {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
