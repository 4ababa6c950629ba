/*
 * Holds the user avatar reply, nested as data, avatar, then url; unlike most responses here it has
 * no status code.
 */
package com.velnolix.smartlijiang.bean;

/**
 * 用户头像
 */
public class UserAvatarEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the user has no avatar object, so getUrl needs a check at each level.
         */
        private AvatarBean avatar;

        public AvatarBean getAvatar() {
            return avatar;
        }

        public static class AvatarBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
