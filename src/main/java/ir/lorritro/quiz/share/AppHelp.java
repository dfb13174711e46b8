/*
 * Shows tap-target tutorial overlays with one shared look: a blue outer circle, white text and
 * target, a black dim, a shadow, tap-to-dismiss and a target radius of 60. One overload highlights
 * any view and the other a toolbar menu item. Both need the stored context to be an Activity, and
 * both show nothing when their target is absent. CanShowQuizRankingHelp reads and sets a one-shot
 * flag kept in EncryptedPrefs.
 */
package ir.lorritro.quiz.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.EncryptedPrefs;

public class AppHelp {
    /**
     * ShowHelp casts this to Activity, so a non-Activity context throws ClassCastException there.
     */
    private Context ctx;

    public AppHelp(Context ctx) {
        this.ctx = ctx;
    }

    public void ShowHelp(View view, String title, String desc, TapTargetView.Listener listener) {
        // A null view shows nothing, and the listener is never called.
        if (view != null) {
            TapTargetView.showFor(((Activity) ctx), TapTarget.forView(view, title, desc)
                            .outerCircleColor(R.color.MaterialBlue)
                            .targetCircleColor(R.color.White)
                            .titleTextSize(25)
                            .titleTextColor(R.color.White)
                            .descriptionTextSize(20)
                            .descriptionTextColor(R.color.White)
                            .textColor(R.color.White)
                            .textTypeface(Typeface.SANS_SERIF)
                            .dimColor(R.color.Black)
                            .drawShadow(true)
                            .cancelable(true)
                            .tintTarget(true)
                            .transparentTarget(true)
                            .targetRadius(60),
                    listener);
        }
    }

    public void ShowHelp(Toolbar view, int menuId, String title, String desc, TapTargetView.Listener listener) {
        // The menu item must already be inflated in the toolbar; if findViewById cannot find it,
        // no overlay is shown.
        if (view != null && view.findViewById(menuId) != null) {
            TapTargetView.showFor(((Activity) ctx), TapTarget.forToolbarMenuItem(view, menuId, title, desc)
                            .outerCircleColor(R.color.MaterialBlue)
                            .targetCircleColor(R.color.White)
                            .titleTextSize(25)
                            .titleTextColor(R.color.White)
                            .descriptionTextSize(20)
                            .descriptionTextColor(R.color.White)
                            .textColor(R.color.White)
                            .textTypeface(Typeface.SANS_SERIF)
                            .dimColor(R.color.Black)
                            .drawShadow(true)
                            .cancelable(true)
                            .tintTarget(true)
                            .transparentTarget(true)
                            .targetRadius(60),
                    listener);
        }
    }

    /**
     * Returns true only while the stored flag is 0 or missing, and sets it to 1 in the same call:
     * the first call returns true and every later call returns false.
     */
    public boolean CanShowQuizRankingHelp() {
        boolean isValue = EncryptedPrefs.getData(ctx, "CanShowQuizRankingHelp", 0) == 0;
        if (isValue) EncryptedPrefs.saveData(ctx, "CanShowQuizRankingHelp", 1);
        return isValue;
    }
}
