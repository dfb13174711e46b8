/*
 * A text view that draws an outline around its text. Stroke settings come from XML, and only when
 * the strokeColor attribute is present, so a null strokeColor means plain drawing. onDraw first
 * draws the text normally. It then draws the same text again with the paint in stroke mode and the
 * stroke color, and afterwards restores fill mode and the original text color for the next pass.
 */
package ir.lorritro.quiz.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ir.lorritro.quiz.R;

public class BoldTextView extends AppCompatTextView {
    public float strokeWidth;
    /**
     * Boxed so that null can mean no outline was configured.
     */
    public Integer strokeColor;
    public Paint.Join strokeJoin;
    public float strokeMiter;

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadAttributes(attrs);
    }

    public void loadAttributes(AttributeSet attrs)
    {
        if (attrs != null)
        {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BoldTextView);
            // All stroke attributes are ignored unless a color is given; width then falls back to
            // 1 px and miter to 10.
            if (a.hasValue(R.styleable.BoldTextView_strokeColor))
            {
                float strokeWidth = a.getDimensionPixelSize(R.styleable.BoldTextView_strokeWidth, 1);
                int strokeColor = a.getColor(R.styleable.BoldTextView_strokeColor, Color.BLACK);
                float strokeMiter = a.getDimensionPixelSize(R.styleable.BoldTextView_strokeMiter, 10);
                Paint.Join strokeJoin = null;
                // Join style values 0, 1 and 2 map to miter, bevel and round; any other value
                // leaves the join null.
                switch (a.getInt(R.styleable.BoldTextView_strokeJoinStyle, 0)) {
                    case 0: strokeJoin = Paint.Join.MITER;
                        break;
                    case 1: strokeJoin = Paint.Join.BEVEL;
                        break;
                    case 2: strokeJoin = Paint.Join.ROUND;
                        break;
                }
                setStrokeParams(strokeWidth, strokeColor, strokeJoin, strokeMiter);
            }
            // The TypedArray goes back to the shared pool once read, so it must not be used after
            // this.
            a.recycle();
        }
    }

    public void setStrokeParams(float strokeWidth, int strokeColor, Paint.Join strokeJoin, float strokeMiter)
    {
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.strokeJoin = strokeJoin;
        this.strokeMiter = strokeMiter;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Saved first, because the outline pass changes the text color and it has to be put back
        // afterwards.
        int textColor = getCurrentTextColor();
        if (strokeColor != null){
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(strokeJoin);
            paint.setStrokeMiter(strokeMiter);

            setTextColor(strokeColor);

            paint.setStrokeWidth(strokeWidth);
            // The second pass draws the outline on top of the filled text from the first call.
            super.onDraw(canvas);

            // Resets the shared TextPaint to fill mode, so the next onDraw starts with normal
            // text.
            paint.setStyle(Paint.Style.FILL);

            setTextColor(textColor);
        }

    }
}
