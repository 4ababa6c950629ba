/*
 * Holds the result of a phone verification-code login: status code, message, session token and the
 * user's uuid.
 */
package com.velnolix.smartlijiang.bean;

/**
 * 手机验证码登录返回
 */
public class LoginInfoEntity {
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
        /**
         * The session token that comes back with a successful login.
         */
        private String token;
        private UserBean user;

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            /**
             * The only user field kept from the login response.
             */
            private String uuid;

            public String getUuid() {
                return uuid;
            }
        }
    }
}
