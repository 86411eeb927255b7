/*
 * An unchecked exception that carries only a message and no cause.
 */
package com.baidu.commonproject.base;

/**
 * 框架的运行时异常
 */
public class BaseException extends RuntimeException {

    public BaseException(String message) {
        super(message);
    }
}
