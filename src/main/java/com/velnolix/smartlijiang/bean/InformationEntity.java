/*
 * Holds the news carousel response: a status code, a message and entries that carry only a title
 * and an intro.
 */
package com.velnolix.smartlijiang.bean;

import java.util.List;

/**
 * 资讯轮播
 */
public class InformationEntity {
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
     * Has no image or id, so a carousel built from these can show text only.
     */
    public static class DataBean {
        private String title;
        private String intro;

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }
    }
}
