/*
 * Runtime field annotation pairing a field with its value class and a default value written as a
 * string.
 */
package com.alvarel.idoru.presenter.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 存放数据类型和默认值
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Type {
    public Class value();
    public String def_value() default "";
}
