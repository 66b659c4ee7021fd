/*
 * Declares the app's custom MAPS_RECEIVE permission name as a constant.
 */
package com.talvedor.bookmystyles;

public final class Manifest {

  public static final class permission {

    public static final java.lang.String MAPS_RECEIVE = "com.talvedor.bookmystyles.permission.MAPS_RECEIVE";
  }
}
