/*
 * Holds the banner response: a status code, a message and a list of items, each pairing an image
 * with a link URL. Without setters or value constructors, its fields stay at 0 or null unless they
 * are filled reflectively.
 */
package com.velnolix.smartlijiang.bean;

import java.util.List;

/**
 * 首页轮播图
 */
public class BannerEntity {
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
     * One banner slide: img is what is shown and url is where it leads.
     */
    public static class DataBean {
        private String url;
        private String img;

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }
    }
}
