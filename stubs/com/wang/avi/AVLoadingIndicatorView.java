// Stand-in for the unserved library AVLoadingIndicatorView (com.wang.avi): only the members this
// app calls, written from its callers. A loading indicator that shows and hides, drawn plainly as
// three dots of which one, in turn, is full while it is shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lights one of three dots in turn by advancing step every 250 ms from the tick runnable, which
 * schedule() posts only while the view is attached and shown.
 */
public class AVLoadingIndicatorView extends View {
    private static final int DOTS = 3;
    private static final long STEP_MS = 250;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step = (step + 1) % DOTS;
            invalidate();
            schedule();
        }
    };

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFF2196F3);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Shows at once, unlike the library, whose show() and hide() wait out a minimum delay and a
     * minimum shown time.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float cell = w / (float) DOTS;
        float radius = Math.min(cell, h) / 2f * 0.7f;
        float cy = getPaddingTop() + h / 2f;
        for (int i = 0; i < DOTS; i++) {
            paint.setAlpha(i == step ? 255 : 90);
            canvas.drawCircle(getPaddingLeft() + cell * (i + 0.5f), cy, radius, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        schedule();
    }

    private void schedule() {
        removeCallbacks(tick);
        if (isAttachedToWindow() && isShown()) {
            postDelayed(tick, STEP_MS);
        }
    }
}
