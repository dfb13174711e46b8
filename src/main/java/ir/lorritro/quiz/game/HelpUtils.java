/*
 * Static helpers for quiz help. showHelpDialog puts the message and type into a QuizHelpDialog's
 * arguments bundle and shows it with the given FragmentManager. The two count readers look up the
 * same preference key, "q_" followed by the help type, one as an int and one as a string, and both
 * default to 70 when it is unset. The class also holds process-wide static fields for help and
 * timeout state.
 */
package ir.lorritro.quiz.game;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.dialogs.QuizHelpDialog;
import ir.lorritro.quiz.enums.HelpType;

public abstract class HelpUtils {
    public static void showHelpDialog(FragmentManager supportFragmentManager, String message, String type) {
        QuizHelpDialog newInstance = new QuizHelpDialog();
        Bundle bundle = new Bundle();
        bundle.putString("Text", message);
        bundle.putString("type", type);
        newInstance.setArguments(bundle);
        newInstance.show(supportFragmentManager, "QuizHelpDialog");
    }

    public static int getHelpCount(Context context, HelpType helpType) {
        return EncryptedPrefs.getInt(context, "q_" + helpType, 70);
    }

    public static String getHelpCountText(Context context, HelpType helpType) {
        // Reads the same key as getHelpCount but as text, with the matching default "70", so both
        // readers agree when nothing is stored.
        return EncryptedPrefs.getString(context, "q_" + helpType, "70");
    }

    /**
     * Static mutable state shared by every screen in the process; timeoutMillis and
     * extraTimeoutMillis both start at 20000.
     */
    public static boolean helpEnabled;
    public static boolean shownHelp;
    public static long timeoutMillis = 20000L;
    public static int helpLimit = 3;
    public static long helpStartTime;
    public static long extraTimeoutMillis = 20000L;
    public static String helpLabel = "0";
    public static String helpText = "0";
}
