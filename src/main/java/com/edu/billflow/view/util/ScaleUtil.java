/*
 * Multiplies a value by a scale and rounds to the nearest int.
 */
package com.edu.billflow.view.util;

public class ScaleUtil {

	public static int scaleAndRound(float value, float scale) {
		return Math.round(value * scale);
	}
}
