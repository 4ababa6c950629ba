/*
 * Holds the app's push-message permission name as a compile-time string constant.
 */
package com.velnolix.smartlijiang;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.velnolix.smartlijiang.permission.JPUSH_MESSAGE";
  }
}
