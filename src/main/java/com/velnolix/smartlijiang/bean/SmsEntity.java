/*
 * Holds the reply to a verification-code request: a status code and an sms field inside data.
 */
package com.velnolix.smartlijiang.bean;

/**
 * 发送验证码返回
 */
public class SmsEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Only the sms string is read from data.
     */
    public static class DataBean {
        private String sms;

        public String getSms() {
            return sms;
        }
    }
}
