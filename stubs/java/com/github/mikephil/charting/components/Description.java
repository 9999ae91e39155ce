// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting, not served here): the
// chart's description label; the app only disables it.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
