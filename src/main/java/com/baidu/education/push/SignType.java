/*
 * Names the token send types; the numeric code is stored but has no getter.
 */
package com.baidu.education.push;

public enum SignType {
    /**
     * 使用BDUSS登录
     */
    AUT(1, "sigin"),

    ADT(2, "signon"),
    /**
     * 切换账号
     */
    DUT(3, "dut");

    private SignType(int type, String value) {
        this.code = type;
        this.value = value;
    }

    private int code;
    private String value;

    public final String getValue() {
        return value;
    }
}
