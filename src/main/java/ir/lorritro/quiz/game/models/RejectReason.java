/*
 * Builds the fixed list of reasons for rejecting a reported question, pairing each
 * RejectReasonType with its localized text from the RejectReasonList string array resource.
 * getReasons creates the list in enum order, and getReason rebuilds it on every call to find the
 * text for one type.
 */
package ir.lorritro.quiz.game.models;

import android.content.Context;

import ir.lorritro.quiz.R;

import java.io.Serializable;
import java.util.ArrayList;

public class RejectReason implements Serializable {

    private RejectReasonType type;
    private String Text;

    public RejectReasonType getType() {
        return type;
    }

    public String getText() {
        return Text;
    }

    /**
     * Private, so instances come only from getReasons.
     */
    private RejectReason(RejectReasonType type, String Text) {
        this.type = type;
        this.Text = Text;
    }

    public static ArrayList<RejectReason> getReasons(Context context, final String category) {

        ArrayList<RejectReason> rejectReasonArrayList = new ArrayList<>();
        // The resource array must hold at least eight entries in enum order, or the reads below
        // throw ArrayIndexOutOfBoundsException.
        String[] array = context.getResources().getStringArray(R.array.RejectReasonList);

        rejectReasonArrayList.add(new RejectReason(RejectReasonType.wrong_answer, array[0]));
        rejectReasonArrayList.add(new RejectReason(RejectReasonType.misspelled, array[1]));
        // The %ss placeholder in the third entry becomes the category name; with category
        // "History", a text reading "not about %ss" becomes "not about History".
        rejectReasonArrayList.add(new RejectReason(RejectReasonType.wrong_category, array[2].replace("%ss", category)));
        rejectReasonArrayList.add(new RejectReason(RejectReasonType.time_dependence, array[3]));
        rejectReasonArrayList.add(new RejectReason(RejectReasonType.too_hard, array[4]));
        rejectReasonArrayList.add(new RejectReason(RejectReasonType.too_easy, array[5]));
        rejectReasonArrayList.add(new RejectReason(RejectReasonType.options_problem, array[6]));
        rejectReasonArrayList.add(new RejectReason(RejectReasonType.other_cases, array[7]));

        return rejectReasonArrayList;
    }

    public static String getReason(Context context, RejectReasonType type) {
        // Passes an empty category, so the wrong_category text comes back with its placeholder
        // removed.
        ArrayList<RejectReason> reasonArrayList = getReasons(context, "");

        for (RejectReason rejectReason : reasonArrayList) {

            if (type == rejectReason.getType()) {
                return rejectReason.getText();
            }
        }
        // Reached only when type is null, since every enum value is added to the list.
        return "";
    }

    public enum RejectReasonType {
        wrong_answer,
        misspelled,
        wrong_category,
        time_dependence,
        too_hard,
        too_easy,
        options_problem,
        other_cases

    }


}
