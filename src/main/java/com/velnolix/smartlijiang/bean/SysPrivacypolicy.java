/*
 * Holds the privacy policy or version-notes reply: a status code, a message and a URL pointing to
 * the document.
 */
package com.velnolix.smartlijiang.bean;

/**
 * 隐私政策、版本说明
 */
public class SysPrivacypolicy {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The address of the document to open, not its text.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
