/*
 * Holds column navigation entries; the outer class has no fields, only the nested entry type with
 * a group id, a name and an image.
 */
package com.velnolix.smartlijiang.bean;

/**
 * 栏目导航
 */
public class MenuList {

    public static class DataBean {
        private String groupid;
        private String name;
        private String img;

        public String getGroupid() {
            return groupid;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
