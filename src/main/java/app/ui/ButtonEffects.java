package app.ui;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

/**
 * Small view effects shared by the screens (also imported as effects.ButtonEffects and
 * animation.ButtonEffects).
 */
public class ButtonEffects {

    /**
     * Animates the layout changes of the group from now on, so a child shown or hidden slides in
     * or out instead of jumping.
     */
    public static void animateLayout(ViewGroup group) {
        if (group == null) return;
        LayoutTransition transition = group.getLayoutTransition();
        if (transition == null) {
            transition = new LayoutTransition();
            group.setLayoutTransition(transition);
        }
        transition.enableTransitionType(LayoutTransition.CHANGING);
    }
}
