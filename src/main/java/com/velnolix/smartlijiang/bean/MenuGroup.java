/*
 * Holds grouped menus: each group has a description text and a sublist of entries. Each entry has
 * a type, a link, an id, a name and an image.
 */
package com.velnolix.smartlijiang.bean;

import java.util.List;

/**
 * 菜单分组
 */
public class MenuGroup {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String decrp;
        /**
         * Null when a group comes back without entries, so iterate only after a check.
         */
        private List<SublistBean> sublist;

        public String getDecrp() {
            return decrp;
        }

        public List<SublistBean> getSublist() {
            return sublist;
        }

        /**
         * Has the same fields as the other menu entries but is a separate class, and instances do
         * not interchange without copying.
         */
        public static class SublistBean {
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
    }
}
