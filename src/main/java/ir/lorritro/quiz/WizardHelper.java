/*
 * Runs a step-by-step guided tour. The current WizardState is held in a static field and persisted
 * through EncryptedPrefs under the key "WizardState". showWizard puts a tap-target prompt over a
 * view, showing the text of the current state. When the prompt reports state 3, the prompt is
 * finished, the next state may be saved, and the screen's click listener runs. lastViewId stops
 * the same view from being prompted again while its prompt is open. loadState has to run before
 * prompts appear, since the field starts at none and nothing is shown in that state.
 */
package ir.lorritro.quiz;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.helper.PromptDialogBuilder;

import ir.lorritro.quiz.enums.WizardState;
import ir.lorritro.quiz.tools.DebugPrinter;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public abstract class WizardHelper {
    public static final String TAG = WizardHelper.class.getSimpleName();

    /**
     * Id of the view whose prompt is showing, or 0 when no prompt is open. It is reset by
     * onPromptStateChanged.
     */
    public static int lastViewId = 0;
    public static WizardState state = WizardState.none;

    /**
     * Works by an index parsed from the state's name. For example, a state named "s2_x" gives
     * index 2 and returns the value whose name contains "s3_". Once the index reaches the number
     * of values minus one, the tour ends with none.
     */
    public static WizardState getNextState() {
        if (state == WizardState.none)
            return WizardState.none;

        int maxIndex = WizardState.values().length - 1;
        // state names look like "s<index>_...", the index sits between the first char and the first '_'
        int stateIndex = Integer.parseInt(String.valueOf(state).substring(1, String.valueOf(state).indexOf("_")));
        if (stateIndex >= maxIndex)
            return WizardState.none;

        return getStateByIndex(stateIndex + 1);
    }

    public static WizardState getState() {
        return state;
    }

    /**
     * Scans the values in declaration order and returns the first whose name contains "s<index>_".
     * A zero, negative or unmatched index gives none.
     */
    public static WizardState getStateByIndex(int index) {
        if (index <= 0)
            return WizardState.none;

        String findIndex = "s" + index + "_";
        for (final WizardState item : WizardState.values()
        ) {
            if (String.valueOf(item).contains(findIndex))
                return item;

        }

        return WizardState.none;
    }

    /**
     * A description id of 0 means the state has no text; any lookup failure also yields an empty
     * string.
     */
    public static String getStateText(Context context, WizardState state) {
        try {
            int stringId = state.getDesc();
            return stringId == 0 ? "" : context.getString(stringId);
        } catch (Exception ignored) {
            return "";
        }
    }



    /**
     * A missing entry defaults to the name of none. A stored name that valueOf does not recognise
     * throws, and the state falls back to none.
     */
    public static WizardState loadState(Context context) {
        try {
            state = WizardState.valueOf(EncryptedPrefs.getString(context, "WizardState", String.valueOf(WizardState.none)));
        } catch (Exception e) {
            state = WizardState.none;
        }

        DebugPrinter.printAll(TAG, "init: " + state);
        return state;
    }

    public static void onPromptStateChanged(boolean saveState, View view, View.OnClickListener rel_pack_click, MaterialTapTargetPrompt prom, int state) {
        DebugPrinter.printAll(TAG, "PromptStateChangeListener : " + state);

        // Order matters here. The prompt is closed and lastViewId cleared first, and the next
        // state is saved before the click listener runs, so the handler already sees the advanced
        // state. States 4 to 7 only clear lastViewId, so the view can be prompted again.
        if (state == 3) {
            prom.finish();
            lastViewId = 0;

            if (saveState)
                setState(view.getContext(), getNextState());

            rel_pack_click.onClick(view);
        } else if (state == 7
                || state == 4
                || state == 5
                || state == 6)
            lastViewId = 0;
    }

    /**
     * Writes the saved copy first, then the static field, so both hold the same state.
     */
    public static void setState(Context context, WizardState nextState) {
        DebugPrinter.printAll(TAG, "setState: " + nextState);
        EncryptedPrefs.putString2(context, "WizardState", String.valueOf(nextState));
        state = nextState;
    }

    public static void showWizard(@NonNull Activity activity, @NonNull View view, boolean showText, View.OnClickListener rel_pack_click, boolean saveState) {
        showWizard(activity, null,view,showText,rel_pack_click,saveState);
    }

        /**
         * A null activity sends the prompt through the fragment path instead. Nothing is shown
         * while the state is none.
         */
        public static void showWizard(Activity activity,Fragment fragment, View view, boolean showText, View.OnClickListener rel_pack_click, boolean saveState) {
        DebugPrinter.printAll(TAG, "showWizard: " + state);

        // Returns early while the prompt for this view is still open, which stops repeated calls
        // from stacking prompts.
        if (lastViewId == view.getId())
            return;

        if (state != WizardState.none) {
            lastViewId = view.getId();
            String text = showText ? getStateText(view.getContext(), state) : "";
            // Wraps onPromptStateChanged so the prompt's callbacks carry this call's view,
            // listener and saveState flag.
            MaterialTapTargetPrompt.PromptStateChangeListener prom = (prompt, statee) -> onPromptStateChanged(saveState, view, rel_pack_click, prompt, statee);

            PromptDialogBuilder dialog = new PromptDialogBuilder(view.getContext());
            if (activity==null) dialog.showForFragment(fragment, view, "", text, prom);
            else dialog.showForActivity(activity, view, "", text, prom);

        }
    }

    public static void showWizard(androidx.fragment.app.Fragment fragment, @NonNull View view, boolean showText, View.OnClickListener rel_pack_click, boolean saveState) {
        showWizard(null,fragment, view, showText, rel_pack_click, saveState);
    }

    // The names the screens call these by.
    public static WizardState nextState() { return getNextState(); }
    public static WizardState init(Context context) { return loadState(context); }
    /**
     * Behaves the same as init: it reloads the saved state rather than clearing it.
     */
    public static WizardState resetWizard(Context context) { return loadState(context); }
    public static void setWizardState(Context context, WizardState nextState) { setState(context, nextState); }
    public static void saveState(Context context, WizardState nextState) { setState(context, nextState); }
    public static void showHint(Activity activity, View view, boolean showText, View.OnClickListener click, boolean saveState) { showWizard(activity, view, showText, click, saveState); }
    public static void showHint(Fragment fragment, View view, boolean showText, View.OnClickListener click, boolean saveState) { showWizard(fragment, view, showText, click, saveState); }
    public static void showTip(Activity activity, View view, boolean showText, View.OnClickListener click, boolean saveState) { showWizard(activity, view, showText, click, saveState); }
    public static void showGuide(Activity activity, View view, boolean showText, View.OnClickListener click, boolean saveState) { showWizard(activity, view, showText, click, saveState); }
}
