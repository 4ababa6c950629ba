/*
 * Event object that carries a message string about a change in login state.
 */
package com.velnolix.smartlijiang.bean;

/**
 * 登录状态变化事件（EventBus）
 */
public class LoginEvent {
    private String msg;

    public LoginEvent(String msg) {
        this.msg = msg;
    }
}
