/*
 * Holds quiz state in static fields that any class can read or change, plus helpers. ShowHelp
 * opens a QuizHelpDialog with the given text and type as arguments, and the price getters read a
 * stored help price.
 */
package ir.lorritro.quiz.game;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import ir.lorritro.quiz.ShareData;
import ir.lorritro.quiz.enums.HelpType;
import ir.lorritro.quiz.game.dialogs.QuizHelpDialog;

public class QuizPublic_Data {
    public static String OpenQuizActivityGId = "0", OpenGameID = "0";
    static long QuizTime = 20000, AddTimeForHelp = 20000;
    public static long OpenLeagueId;
    static int QuestionsCount = 3;// Default is 3
    public static boolean QuizStatusIsRunning = false;
    public static boolean QuizZoneIsRunning = false;

    public static void ShowHelp(FragmentManager fm, String Text, String Type) {
        QuizHelpDialog QUIZ_HELP_DIALOG = new QuizHelpDialog();
        Bundle msg = new Bundle();
        msg.putString("Text", Text);
        msg.putString("type", Type);
        QUIZ_HELP_DIALOG.setArguments(msg);
        QUIZ_HELP_DIALOG.show(fm, "QuizHelpDialog");
    }

    public static int getHelpPrice(Context ctx, HelpType helpType) {
        // The key is "q_" followed by the HelpType's string form. When nothing is stored, 70 is
        // returned; the String variant below uses the same key with the default "70".
        return ShareData.getData(ctx, "q_" + helpType, 70);
    }

    static String getStringHelpPrice(Context ctx, HelpType helpType) {
        return ShareData.getData(ctx, "q_" + helpType, "70");
    }
}
