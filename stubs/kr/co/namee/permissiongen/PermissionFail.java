/*
 * Stand-in for the PermissionGen library (kr.co.namee.permissiongen, not served by any registry):
 * marks the method PermissionGen calls when the permissions of a request are refused. Written
 * from the app's call sites.
 */
package kr.co.namee.permissiongen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a no-argument method (private is fine) of the requesting fragment.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionFail {
    int requestCode();
}
