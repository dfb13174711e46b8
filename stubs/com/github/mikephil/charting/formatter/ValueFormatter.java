// Stand-in for the unserved library MPAndroidChart (com.github.mikephil.charting): only the
// members this app calls, written from its callers. Turns a drawn value into its text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
