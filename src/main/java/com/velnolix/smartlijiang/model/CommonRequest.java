/*
 * Plain two-field request holder for aaa and a sign string. It has a no-argument constructor and
 * setters for serializers, plus a full constructor, and toString prints both values.
 */
package com.velnolix.smartlijiang.model;

public class CommonRequest {

    private String aaa;
    /**
     * 签名字符串
     */
    private String sign;

    public CommonRequest() {
    }


    public CommonRequest(String aaa, String sign) {
        this.aaa = aaa;
        this.sign = sign;
    }


    public String getAaa() {
        return aaa;
    }

    public void setAaa(String aaa) {
        this.aaa = aaa;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "SignLoginRequest{" +
                "aaa='" + aaa + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }


}
