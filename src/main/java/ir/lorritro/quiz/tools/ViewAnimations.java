/*
 * Attaches the app's slide-up or slide-down animation resource to a view. setAnimation only
 * schedules the animation, so it runs when the view is next drawn rather than at once.
 */
package ir.lorritro.quiz.tools;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import ir.lorritro.quiz.R;

public abstract class ViewAnimations {
    public static void setSlideUpAnimation(@NonNull Context context, View view) {
        Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        view.setAnimation(slideUp);
    }

    public static void setSlideDownAnimation(@NonNull Context context, View view) {
        Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        view.setAnimation(slideDown);
    }
}
