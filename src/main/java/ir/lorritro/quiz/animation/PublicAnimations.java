package ir.lorritro.quiz.animation;

import android.view.View;

/**
 * Press animations of the touch-animated buttons (utils/BindingUtils "touchAnimation",
 * game/QuizStatusFragment): the view shrinks while pressed and grows back on release. Missing from
 * the first commit; written from its callers.
 */
public abstract class PublicAnimations {

    public static void startButtonDown(View view) {
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).start();
    }

    public static void startButtonUp(View view) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(80).start();
    }
}
