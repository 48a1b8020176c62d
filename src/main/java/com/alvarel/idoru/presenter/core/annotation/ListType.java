/*
 * Runtime field annotation recording a collection field's element class and the list class to use,
 * which is LinkedList unless overridden.
 */
package com.alvarel.idoru.presenter.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.LinkedList;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ListType {
    Class value();

    Class list() default LinkedList.class;
}
