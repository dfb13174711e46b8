/*
 * Shows a MaterialTapTargetPrompt that highlights one view with a title and a text, hosted by
 * either an activity or a fragment. Both public methods only pick the builder for their host and
 * hand it to show. show then sets the target, texts and state listener and displays the prompt at
 * once.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Shows the wizard's tap-target prompt on a view (MaterialTapTargetPrompt), from an activity or a
 * fragment. Missing from the first commit; written from WizardHelper, its only caller.
 */
public class PromptDialogBuilder {

    /**
     * The shown methods build prompts from the activity or fragment passed in, not from this
     * context.
     */
    public final Context context;

    public PromptDialogBuilder(Context context) {
        this.context = context;
    }

    public void showForActivity(Activity activity, View target, String title, String text,
                                MaterialTapTargetPrompt.PromptStateChangeListener listener) {
        show(new MaterialTapTargetPrompt.Builder(activity), target, title, text, listener);
    }

    public void showForFragment(Fragment fragment, View target, String title, String text,
                                MaterialTapTargetPrompt.PromptStateChangeListener listener) {
        show(new MaterialTapTargetPrompt.Builder(fragment), target, title, text, listener);
    }

    private void show(MaterialTapTargetPrompt.Builder builder, View target, String title, String text,
                      MaterialTapTargetPrompt.PromptStateChangeListener listener) {
        builder.setTarget(target)
                .setPrimaryText(title)
                .setSecondaryText(text)
                .setPromptStateChangeListener(listener)
                .show();
    }
}
