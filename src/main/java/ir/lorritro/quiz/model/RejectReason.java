/*
 * Builds the fixed set of reasons for rejecting a question, pairing each RejectReasonType with its
 * localized text from the rejectList string array. The constructor is private, so instances come
 * only from getReasons. getReason looks up one type's text by building that list and scanning it.
 */
package ir.lorritro.quiz.model;

import android.content.Context;

import ir.lorritro.quiz.R;

import java.io.Serializable;
import java.util.ArrayList;

public class RejectReason implements Serializable {
    private RejectReasonType type;

    private String Text;

    private RejectReason(RejectReasonType type, String Text) {
        this.type = type;
        this.Text = Text;
    }

    public String getText() {
        return Text;
    }

    public RejectReasonType getType() {
        return type;
    }

    public static ArrayList<RejectReason> getReasons(Context context, String catName) {
        ArrayList<RejectReason> reasons = new ArrayList<>();

        // The array must hold at least eight entries in enum order. Fewer entries throw
        // ArrayIndexOutOfBoundsException, and a reordered array attaches text to the wrong type.
        String[] reasonsArray = context.getResources().getStringArray(R.array.rejectList);

        reasons.add(new RejectReason(RejectReasonType.wrong_answer, reasonsArray[0]));
        reasons.add(new RejectReason(RejectReasonType.misspelled, reasonsArray[1]));
        // Puts catName in place of each %ss marker. A null catName makes String.replace throw
        // NullPointerException, while getReason passes "" so the marker is simply removed.
        reasons.add(new RejectReason(RejectReasonType.wrong_category, reasonsArray[2].replace("%ss", catName)));
        reasons.add(new RejectReason(RejectReasonType.time_dependence, reasonsArray[3]));
        reasons.add(new RejectReason(RejectReasonType.too_hard, reasonsArray[4]));
        reasons.add(new RejectReason(RejectReasonType.too_easy, reasonsArray[5]));
        reasons.add(new RejectReason(RejectReasonType.options_problem, reasonsArray[6]));
        reasons.add(new RejectReason(RejectReasonType.other_cases, reasonsArray[7]));
        return reasons;
    }

    public static String getReason(Context context, RejectReasonType reportReasonType) {

        // Rebuilds the whole list from resources on each call; a null type matches nothing and
        // falls through to an empty string.
        ArrayList<RejectReason> reasons = getReasons(context, "");
        for (RejectReason reason : reasons) {
            if (reportReasonType == reason.getType())
                return reason.getText();
        }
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
