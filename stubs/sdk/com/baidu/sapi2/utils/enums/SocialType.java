// Stand-in for the account SDK (com.baidu.sapi2): the third-party accounts one can sign in with.
package com.baidu.sapi2.utils.enums;

public enum SocialType {
    SINA_WEIBO(1, "新浪微博"), TENCENT_WEIBO(2, "腾讯微博"), QQ(3, "QQ"), WEIXIN(4, "微信"), RENREN(5, "人人网");

    private final int type;
    private final String name;

    SocialType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /** The social type of that code, or null. */
    public static SocialType getSocialType(int type) {
        for (SocialType socialType : values()) {
            if (socialType.type == type) {
                return socialType;
            }
        }
        return null;
    }
}
