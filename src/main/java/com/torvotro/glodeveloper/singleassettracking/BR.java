/*
 * Holds a single integer constant set to zero and nothing else.
 */
package com.torvotro.glodeveloper.singleassettracking;

public class BR {
  public static final int _all = 0;
}
