/*
 * Holds one shared int constant, DEFAULT_VALUE, fixed at 1.
 */
package com.edu.message;

public class DefaultConstants {

  public static final int DEFAULT_VALUE = 1;

}
