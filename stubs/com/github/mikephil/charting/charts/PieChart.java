// Stand-in for the unserved library MPAndroidChart (com.github.mikephil.charting): only the
// members this app calls, written from its callers. A pie chart drawn plainly on a Canvas:
// slices in the data set's colours (with the gap and the highlight shift asked for), each
// slice's value written by the data's formatter, optionally a hole and slice labels, a legend
// placed as the Legend says, and a description line. A tap highlights a slice; a drag turns
// the pie when rotation is enabled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.List;

/**
 * A pie chart painted straight onto a Canvas from a single data set: the legend and description
 * are laid out first and take their space from the drawing area, then the slices, hole and values
 * are drawn, while taps toggle one slice's highlight and drags turn the pie. Unlike
 * MPAndroidChart, whose PieChart is a ViewGroup built on its Chart base class, this stub is a
 * plain View with no animation.
 */
public class PieChart extends View {
    private static final String NO_DATA_TEXT = "No chart data available.";

    private PieData data;
    private final Legend legend = new Legend();
    /**
     * Starts null, so no description is drawn until one is set; MPAndroidChart shows a default
     * "Description Label" text in the corner unless it is disabled.
     */
    private Description description;
    private boolean usePercentValues;
    private boolean drawSliceText = true;
    private boolean drawHole = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private Highlight[] highlighted;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pieBox = new RectF();
    private final RectF arcBox = new RectF();
    private final DecimalFormat defaultFormat = new DecimalFormat("###,###,##0.0");

    private float touchStartAngle;
    private float angleAtTouchStart;
    private boolean dragging;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slicePaint.setStyle(Paint.Style.FILL);
        holePaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    /** null draws no description. */
    public void setDescription(Description description) {
        this.description = description;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = ((angle % 360f) + 360f) % 360f;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    /** null or an empty array clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    // ---- drawing ------------------------------------------------------------------------------

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    private boolean isHighlighted(int index) {
        if (highlighted == null) {
            return false;
        }
        for (Highlight h : highlighted) {
            if (h != null && (int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set == null || set.getEntries().isEmpty()) {
            textPaint.setColor(0xFFF7BD3A);
            textPaint.setTextSize(sp(12f));
            textPaint.setTypeface(null);
            canvas.drawText(NO_DATA_TEXT, (left + right) / 2f, (top + bottom) / 2f, textPaint);
            return;
        }

        RectF area = new RectF(left, top, right, bottom);
        drawLegend(canvas, set, area);
        drawDescription(canvas, area);

        float shift = dp(set.getSelectionShift());
        float size = Math.min(area.width(), area.height());
        float radius = Math.max(0f, size / 2f - shift);
        float cx = area.centerX();
        float cy = area.centerY();
        pieBox.set(cx - radius, cy - radius, cx + radius, cy + radius);

        List<PieEntry> entries = set.getEntries();
        float total = set.getValueSum();
        int visible = 0;
        for (PieEntry e : entries) {
            if (e.getValue() > 0f) {
                visible++;
            }
        }
        float gapDeg = visible > 1 && radius > 0f
                ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;

        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float value = Math.max(0f, entries.get(i).getValue());
            if (value <= 0f || total <= 0f) {
                continue;
            }
            float sweep = value / total * 360f;
            float mid = angle + sweep / 2f;
            float dx = 0f;
            float dy = 0f;
            if (isHighlighted(i)) {
                dx = (float) Math.cos(Math.toRadians(mid)) * shift;
                dy = (float) Math.sin(Math.toRadians(mid)) * shift;
            }
            arcBox.set(pieBox);
            arcBox.offset(dx, dy);
            slicePaint.setColor(set.getColor(i));
            float drawSweep = sweep - gapDeg;
            if (visible == 1) {
                canvas.drawOval(arcBox, slicePaint);
            } else if (drawSweep > 0f) {
                canvas.drawArc(arcBox, angle + gapDeg / 2f, drawSweep, true, slicePaint);
            }
            angle += sweep;
        }

        // The hole is always half the radius and plain white here; MPAndroidChart lets the hole
        // size be set and by default also draws a translucent ring out to 55% of the radius around
        // it.
        float holeRadius = drawHole ? radius * 0.5f : 0f;
        if (drawHole) {
            canvas.drawCircle(cx, cy, holeRadius, holePaint);
        }
        drawValues(canvas, set, total, cx, cy, radius, holeRadius);
    }

    private void drawValues(Canvas canvas, PieDataSet set, float total, float cx, float cy,
                            float radius, float holeRadius) {
        textPaint.setTextSize(sp(data.getValueTextSize()));
        textPaint.setColor(data.getValueTextColor());
        textPaint.setTypeface(set.getValueTypeface());
        ValueFormatter formatter = data.getValueFormatter();
        float lineHeight = textPaint.getFontSpacing();
        float textRadius = drawHole ? (radius + holeRadius) / 2f : radius * 0.65f;
        float angle = rotationAngle;
        List<PieEntry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float value = Math.max(0f, e.getValue());
            if (value <= 0f || total <= 0f) {
                continue;
            }
            float sweep = value / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float r = textRadius + (isHighlighted(i) ? dp(set.getSelectionShift()) : 0f);
            float x = cx + (float) Math.cos(mid) * r;
            float y = cy + (float) Math.sin(mid) * r;
            float shown = usePercentValues ? value / total * 100f : e.getValue();
            String text = formatter != null ? formatter.getFormattedValue(shown) : defaultFormat.format(shown);
            boolean label = drawSliceText && e.getLabel() != null && e.getLabel().length() > 0;
            float baseline = label ? y : y + lineHeight / 3f;
            canvas.drawText(text, x, baseline, textPaint);
            if (label) {
                // Slice labels are drawn with the same paint and colour as the values, just below
                // them; MPAndroidChart draws entry labels with their own paint, white by default.
                canvas.drawText(e.getLabel(), x, baseline + lineHeight, textPaint);
            }
            angle += sweep;
        }
    }

    /** Draws the legend inside area and takes the space it uses out of area. */
    private void drawLegend(Canvas canvas, PieDataSet set, RectF area) {
        List<PieEntry> entries = set.getEntries();
        textPaint.setTextSize(sp(10f));
        textPaint.setColor(legend.getTextColor());
        textPaint.setTypeface(legend.getTypeface());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(8f);
        float formToText = dp(5f);
        float xSpace = dp(legend.getXEntrySpace());
        float ySpace = dp(legend.getYEntrySpace());
        float yOffset = dp(legend.getYOffset());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = Math.max(form, fm.descent - fm.ascent);

        int count = 0;
        float widest = 0f;
        float rowWidth = 0f;
        for (PieEntry e : entries) {
            String label = e.getLabel() == null ? "" : e.getLabel();
            float w = form + formToText + textPaint.measureText(label);
            widest = Math.max(widest, w);
            rowWidth += (count > 0 ? xSpace : 0f) + w;
            count++;
        }
        if (count == 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            return;
        }
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float boxW = vertical ? widest : Math.min(rowWidth, area.width());
        float boxH = vertical ? count * lineHeight + (count - 1) * ySpace : lineHeight;

        float x;
        switch (legend.getHorizontalAlignment()) {
            case RIGHT:
                x = area.right - boxW - dp(5f);
                break;
            case CENTER:
                x = area.centerX() - boxW / 2f;
                break;
            default:
                x = area.left + dp(5f);
        }
        float y;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                y = area.top + yOffset;
                break;
            case CENTER:
                y = area.centerY() - boxH / 2f + yOffset;
                break;
            default:
                y = area.bottom - boxH - yOffset;
        }

        float ex = x;
        float ey = y;
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            slicePaint.setColor(set.getColor(i));
            float formTop = ey + (lineHeight - form) / 2f;
            canvas.drawRect(ex, formTop, ex + form, formTop + form, slicePaint);
            float baseline = ey + (lineHeight - (fm.descent - fm.ascent)) / 2f - fm.ascent;
            canvas.drawText(label, ex + form + formToText, baseline, textPaint);
            if (vertical) {
                ey += lineHeight + ySpace;
            } else {
                ex += form + formToText + textPaint.measureText(label) + xSpace;
            }
        }
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The pie keeps clear of the legend on the side it stands.
        if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            area.right = x - xSpace;
        } else if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
            area.left = x + boxW + xSpace;
        } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            area.top = y + boxH + ySpace;
        } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            area.bottom = y - ySpace;
        }
    }

    private void drawDescription(Canvas canvas, RectF area) {
        if (description == null || description.getText() == null || description.getText().length() == 0) {
            return;
        }
        textPaint.setTextSize(sp(8f));
        textPaint.setColor(0xFF000000);
        textPaint.setTypeface(null);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), area.right - dp(5f), area.bottom - dp(5f), textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // ---- touch ---------------------------------------------------------------------------------

    private float angleOf(float x, float y) {
        double a = Math.toDegrees(Math.atan2(y - pieBox.centerY(), x - pieBox.centerX()));
        return (float) ((a + 360.0) % 360.0);
    }

    /** The index of the entry under (x, y), or -1. */
    private int entryAt(float x, float y) {
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set == null || pieBox.isEmpty()) {
            return -1;
        }
        float dx = x - pieBox.centerX();
        float dy = y - pieBox.centerY();
        float r = pieBox.width() / 2f;
        if (dx * dx + dy * dy > r * r) {
            return -1;
        }
        float total = set.getValueSum();
        if (total <= 0f) {
            return -1;
        }
        float rel = ((angleOf(x, y) - rotationAngle) % 360f + 360f) % 360f;
        float acc = 0f;
        List<PieEntry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            acc += Math.max(0f, entries.get(i).getValue()) / total * 360f;
            if (rel < acc) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                touchStartAngle = angleOf(event.getX(), event.getY());
                angleAtTouchStart = rotationAngle;
                return true;
            // The pie turns only while the finger moves and stops when it lifts; MPAndroidChart by
            // default keeps it spinning and slowing down after a drag is released.
            case MotionEvent.ACTION_MOVE:
                if (rotationEnabled) {
                    float delta = angleOf(event.getX(), event.getY()) - touchStartAngle;
                    if (dragging || Math.abs(delta) > 3f) {
                        dragging = true;
                        setRotationAngle(angleAtTouchStart + delta);
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    int index = entryAt(event.getX(), event.getY());
                    if (index < 0 || isHighlighted(index)) {
                        highlightValues(null);
                    } else {
                        highlightValues(new Highlight[]{new Highlight(index, 0)});
                    }
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
