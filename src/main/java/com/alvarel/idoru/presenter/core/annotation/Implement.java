/*
 * Runtime class annotation naming the class that LogicProxy.init instantiates, through its
 * no-argument constructor, and registers under the annotated type.
 */
package com.alvarel.idoru.presenter.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Implement {
    Class value();
}
