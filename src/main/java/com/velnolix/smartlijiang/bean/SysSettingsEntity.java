/*
 * Holds system settings as a list of name-value string pairs under a status code and a message.
 */
package com.velnolix.smartlijiang.bean;

import java.util.List;

/**
 * 系统参数设置
 */
public class SysSettingsEntity {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Finding a setting means scanning the list and matching setting_name; nothing here stops two
     * entries from having the same name.
     */
    public static class DataBean {
        private String setting_name;
        /**
         * Always a string, so numeric or boolean settings must be parsed by the caller.
         */
        private String setting_value;

        public String getSetting_name() {
            return setting_name;
        }

        public String getSetting_value() {
            return setting_value;
        }
    }
}
