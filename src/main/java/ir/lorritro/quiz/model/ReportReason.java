/*
 * Builds the fixed set of reasons for reporting a question, pairing each ReportReasonType with its
 * text from the reportList string array. getReason returns one type's text by scanning that list.
 */
package ir.lorritro.quiz.model;

import android.content.Context;

import ir.lorritro.quiz.R;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportReason implements Serializable {

    private ReportReasonType type;
    private String Text;

    private ReportReason(ReportReasonType reportReasonType, String Text) {
        this.type = reportReasonType;
        this.Text = Text;
    }

    public String getText() {
        return Text;
    }

    public ReportReasonType getType() {
        return type;
    }

    public static ArrayList<ReportReason> getReasons(Context context) {
        ArrayList<ReportReason> reasons = new ArrayList<>();

        // The array needs at least five entries in the enum's order; fewer entries throw
        // ArrayIndexOutOfBoundsException.
        String[] reasonsArray = context.getResources().getStringArray(R.array.reportList);

        reasons.add(new ReportReason(ReportReasonType.Wrong_Category, reasonsArray[0]));
        reasons.add(new ReportReason(ReportReasonType.Misspelling, reasonsArray[1]));
        reasons.add(new ReportReason(ReportReasonType.Wrong_Answer, reasonsArray[2]));
        reasons.add(new ReportReason(ReportReasonType.Simple_Question, reasonsArray[3]));
        reasons.add(new ReportReason(ReportReasonType.Inappropriate_Question, reasonsArray[4]));
        return reasons;
    }

    public static String getReason(Context context, ReportReasonType reportReasonType) {

        // Reloads the array on every call. A null type returns an empty string, which callers
        // cannot tell apart from empty text.
        ArrayList<ReportReason> reasons = getReasons(context);
        for (ReportReason reason : reasons) {
            if (reportReasonType == reason.getType())
                return reason.getText();
        }
        return "";
    }

    public enum ReportReasonType {
        Wrong_Category,
        Misspelling,
        Wrong_Answer,
        Simple_Question,
        Inappropriate_Question
    }

}
