/*
 * Holds a list response shared by hot topics and hot spots: a status code plus items. Each item
 * has an id, a title, an intro, a source, an author and a cover image.
 */
package com.velnolix.smartlijiang.bean;

import java.util.List;

/**
 * 热门话题、热门景点
 */
public class CommonList {
    private int code;
    /**
     * May be null if the response carries no data, so check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * This is the item type that GuideHotListAdapter displays and hands to click listeners.
     */
    public static class DataBean {
        private String material_uid;
        private String title;
        private String intro;
        private String origin;
        private String author;
        /**
         * The image URL that the list rows load as the rounded cover.
         */
        private String cover;

        public String getMaterial_uid() {
            return material_uid;
        }

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public String getOrigin() {
            return origin;
        }

        public String getAuthor() {
            return author;
        }

        public String getCover() {
            return cover;
        }
    }
}
