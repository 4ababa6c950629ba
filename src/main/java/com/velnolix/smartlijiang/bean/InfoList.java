/*
 * Holds one page of a paginated news list, nested three levels deep: response, data, paginator,
 * then records. Callers reach the items through getData().getPaginator().getRecords().
 */
package com.velnolix.smartlijiang.bean;

import java.util.List;

/**
 * 分页资讯列表
 */
public class InfoList {
    private int code;
    /**
     * Any level of this chain can be null when the response omits it, so each level needs checking
     * before the next call.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PaginatorBean paginator;

        public PaginatorBean getPaginator() {
            return paginator;
        }

        /**
         * Only the records are kept from the paginator, so page numbers and totals are not
         * available from this type.
         */
        public static class PaginatorBean {
            private List<RecordsBean> records;

            public List<RecordsBean> getRecords() {
                return records;
            }

            /**
             * Has the same fields as CommonList.DataBean but is a separate type, so a record must
             * be converted before it is passed where that type is expected.
             */
            public static class RecordsBean {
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
}
