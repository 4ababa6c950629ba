/*
 * Holds user info: status code, message and the user object, which carries only a uuid.
 */
package com.velnolix.smartlijiang.bean;

/**
 * 用户信息
 */
public class UserInfoEntity {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            /**
             * The same identifier that LoginInfoEntity returns after login.
             */
            private String uuid;

            public String getUuid() {
                return uuid;
            }
        }
    }
}
