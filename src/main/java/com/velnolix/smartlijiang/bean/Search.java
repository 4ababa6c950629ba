/*
 * Holds search results in two lists, matching menu entries and matching articles, under one data
 * object with a status code.
 */
package com.velnolix.smartlijiang.bean;

import java.util.List;

/**
 * 搜索结果
 */
public class Search {
    private int code;
    /**
     * Null if the response omits data, and then both result lists are unreachable.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Either list can be null or empty on its own, so one may have hits while the other has
         * none.
         */
        private List<MenulistBean> menulist;
        private List<InfolistBean> infolist;

        public List<MenulistBean> getMenulist() {
            return menulist;
        }

        public List<InfolistBean> getInfolist() {
            return infolist;
        }

        /**
         * Has the same fields as the menu entries in MenuMajorEntity but is a different class, so
         * results must be copied into that type to reuse code written for it.
         */
        public static class MenulistBean {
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

            public String getImg() {
                return img;
            }
        }

        /**
         * Mirrors CommonList.DataBean field for field, but GuideHotListAdapter cannot take these
         * without converting them first.
         */
        public static class InfolistBean {
            private String material_uid;
            private String title;
            private String intro;
            private String origin;
            private String author;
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
}
