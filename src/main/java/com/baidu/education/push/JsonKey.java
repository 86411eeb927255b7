/*
 * Marks a field whose value PushRequestEntity sends as a request parameter, named by the first
 * entry of key.
 */
package com.baidu.education.push;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface JsonKey {
	String[] key();
}
