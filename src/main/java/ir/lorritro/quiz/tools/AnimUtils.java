/*
 * Helpers that load an animation resource and attach it to a view: a fast left slide, a fast right
 * slide, or a fade-in.
 */
package ir.lorritro.quiz.tools;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ir.lorritro.quiz.R;

public class AnimUtils {

    /**
     * setAnimation attaches the animation without calling startAnimation, so it runs only once the
     * view is drawn again.
     */
    public static void slideLeft(Context mContext, View mView) {
        Animation slide = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_fast);
        mView.setAnimation(slide);
    }

    public static void slideRight(Context mContext, View mView) {
        Animation slide = AnimationUtils.loadAnimation(mContext, R.anim.slide_right_fast);
        mView.setAnimation(slide);
    }

    public static void fadeIn(Context mContext, View mView) {
        Animation slide = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        mView.setAnimation(slide);
    }


}
