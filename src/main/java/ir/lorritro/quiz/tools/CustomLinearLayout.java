/*
 * A plain LinearLayout, except that inside a CoordinatorLayout it gets MoveUpwardBehaviorBottom as
 * its default behavior through the annotation.
 */
package ir.lorritro.quiz.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

@CoordinatorLayout.DefaultBehavior(MoveUpwardBehaviorBottom.class)
public class CustomLinearLayout extends LinearLayout {

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
