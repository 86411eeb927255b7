// Stand-in for the social share SDK (com.baidu.cloudsdk): the error a share reports.
package com.baidu.cloudsdk;

public class BaiduException extends RuntimeException {
    public BaiduException(String message) {
        super(message);
    }
}
