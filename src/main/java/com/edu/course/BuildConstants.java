/*
 * Exposes one int, VALUE, which is set to 1 when the class initializes.
 */
package com.edu.course;

public class BuildConstants {

	public static final int VALUE;

	static {
		VALUE = 1;
	}

}
