/*
 * Holds the custom push-message permission name as a compile-time constant that other code can
 * reference.
 */
package com.alvarel.idoru;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.alvarel.neighbour.permission.JPUSH_MESSAGE";
  }
}
