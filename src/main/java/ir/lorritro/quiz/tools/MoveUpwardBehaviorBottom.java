/*
 * CoordinatorLayout behavior that slides its child off the bottom edge on positive nested vertical
 * scroll and back in on negative scroll. It also returns the child to place when a Snackbar it
 * depends on is removed. The visible flag decides which direction may animate next: it becomes
 * false only after the hide animation ends, and true as soon as the show animation starts.
 */
package ir.lorritro.quiz.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;

public class MoveUpwardBehaviorBottom extends CoordinatorLayout.Behavior<View> {

    /**
     * Starts true, so the first qualifying scroll hides the child.
     */
    public boolean visible = true;

    public MoveUpwardBehaviorBottom() {
    }

    public MoveUpwardBehaviorBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setVisible(MoveUpwardBehaviorBottom behavior, boolean value) {
        behavior.visible = value;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes) {
        // Only a purely vertical scroll is tracked; a value that combines the horizontal and
        // vertical axes does not match.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Nothing animates unless the coordinator layout is focusable.
        if (coordinatorLayout.isFocusable()) {
            // The threshold ignores small movements: a consumed scroll of 6 px or more while the
            // child is visible moves it down by its full height.
            if (dyConsumed > 5 && visible) {
                child.animate().translationY(child.getHeight()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        setVisible(MoveUpwardBehaviorBottom.this, false);
                    }
                });
            } else if (dyConsumed < -5 && !visible) {
                child.animate().translationY(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        setVisible(MoveUpwardBehaviorBottom.this, true);
                    }
                });
            }
        }
    }

    @Override
    public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        // Puts the child back at its resting position when the Snackbar goes away; the visible
        // flag is left as it was.
        child.setTranslationY(0);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Only Snackbar layouts count as dependencies, so onDependentViewRemoved fires only for
        // them.
        return dependency instanceof Snackbar.SnackbarLayout;
    }
}
