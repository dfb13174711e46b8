// Stand-in for the unserved library MPAndroidChart (com.github.mikephil.charting): only the
// members this app calls, written from its callers. Writes a value as a percentage with one decimal, e.g. "42.5 %".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public PercentFormatter() {
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
