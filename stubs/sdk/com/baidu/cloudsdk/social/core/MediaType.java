// Stand-in for the social share SDK (com.baidu.cloudsdk): the share targets; toString() is the name
// that SocialShare.share takes.
package com.baidu.cloudsdk.social.core;

import java.util.Locale;

public enum MediaType {
    SINAWEIBO, QZONE, QQWEIBO, QQFRIEND, WEIXIN_FRIEND, WEIXIN_TIMELINE, SMS, EMAIL;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.US);
    }
}
