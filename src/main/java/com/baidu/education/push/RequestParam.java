/*
 * Marks the fields RegisterRequest sends, under the first listed key; runtime retention lets
 * reflection find it.
 */
package com.baidu.education.push;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求参数自定义注解类型，依赖反射
 * 
 * 
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface RequestParam {
    String[] keys();

}
