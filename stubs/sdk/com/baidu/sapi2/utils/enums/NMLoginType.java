// Stand-in for the account SDK (com.baidu.sapi2): the ways of the partner ("NM") sign-in.
package com.baidu.sapi2.utils.enums;

public enum NMLoginType {
    ACCOUNT("帐号"), PHONE("手机号");

    private final String name;

    NMLoginType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
