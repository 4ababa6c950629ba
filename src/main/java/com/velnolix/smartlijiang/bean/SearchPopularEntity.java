/*
 * Holds the hot search ranking: a status code and a list of keywords.
 */
package com.velnolix.smartlijiang.bean;

import java.util.List;

/**
 * 热搜榜
 */
public class SearchPopularEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each entry holds only its keyword text.
     */
    public static class DataBean {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
