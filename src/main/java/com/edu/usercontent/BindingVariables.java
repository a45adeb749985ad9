/*
 * Holds the binding variable id that the binding classes compare in setVariable.
 */
package com.edu.usercontent;

public class BindingVariables {

  public static final int viewModel;

  static {
    int i = 1;
    viewModel = i;
  }
}
