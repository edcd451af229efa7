/*
 * Declares one permission name string, kept inside a nested permission class.
 */
package com.torvotro.glodeveloper.singleassettracking;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.torvotro.glodeveloper.singleassettracking.permission.C2D_MESSAGE";
    }
}
