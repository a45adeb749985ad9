// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served; a chart renderer): a plain
// chart's description label (not drawn).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
