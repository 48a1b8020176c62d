/*
 * Runtime field annotation recording a map field's value class, key class and map class. Keys
 * default to String and the map defaults to HashMap.
 */
package com.alvarel.idoru.presenter.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashMap;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MapType {
    Class value();

    Class key() default String.class;

    Class map() default HashMap.class;
}
