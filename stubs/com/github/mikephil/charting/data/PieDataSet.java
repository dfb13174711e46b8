// Stand-in for the unserved library MPAndroidChart (com.github.mikephil.charting): only the
// members this app calls, written from its callers. The slices of one pie with how they look. Sizes are in dp.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private float sliceSpace;
    private float selectionShift = 18f;
    private Typeface valueTypeface;
    private List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<PieEntry>() : entries;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    /** Gap between slices, in dp (0 to 20). */
    public void setSliceSpace(float spaceDp) {
        sliceSpace = Math.max(0f, Math.min(20f, spaceDp));
    }

    /** How far a highlighted slice moves out, in dp. */
    public void setSelectionShift(float shiftDp) {
        selectionShift = shiftDp;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    /** Colours used for the slices in entry order, repeating when there are fewer colours. */
    public void setColors(List<Integer> colors) {
        this.colors = colors == null ? new ArrayList<Integer>() : colors;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    public int getColor(int index) {
        if (colors.isEmpty()) {
            return 0xFF8CEAFF;
        }
        Integer c = colors.get(index % colors.size());
        return c == null ? 0xFF8CEAFF : c;
    }

    public float getValueSum() {
        float sum = 0f;
        for (PieEntry e : entries) {
            sum += Math.max(0f, e.getValue());
        }
        return sum;
    }
}
