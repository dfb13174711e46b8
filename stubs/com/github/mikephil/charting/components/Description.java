// Stand-in for the unserved library MPAndroidChart (com.github.mikephil.charting): only the
// members this app calls, written from its callers. A line of text drawn in a corner of the chart.
package com.github.mikephil.charting.components;

public class Description {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
