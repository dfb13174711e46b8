package ir.lorritro.quiz.tools;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * A text view whose text shrinks to fit its bounds (the zone and step layouts' titles and the
 * start/continue button).
 */
public class AutoResizeTextView extends AppCompatTextView {

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
