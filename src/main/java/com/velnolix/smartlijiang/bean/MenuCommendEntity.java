/*
 * Holds the home page's recommended menu: a status code, a message and entries with a type, a
 * link, an id, a name and an image.
 */
package com.velnolix.smartlijiang.bean;

import java.util.List;

/**
 * 首页热门推荐菜单
 */
public class MenuCommendEntity {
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
     * Unlike the other menu entries, name and img have setters, so callers can relabel or re-skin
     * an entry after parsing.
     */
    public static class DataBean {
        /**
         * Stored as a number, so it compares by value rather than by string.
         */
        private int type;
        private String url;
        private String mid;
        private String name;
        private String img;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getMid() {
            return mid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
