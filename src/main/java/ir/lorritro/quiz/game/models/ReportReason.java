/*
 * Builds the list of reasons a player can give when reporting a question, pairing each
 * ReportReasonType with its localized text from the ReportReasonList string array resource, in
 * enum order. getReason rebuilds that list on each call and returns the text for one type.
 */
package ir.lorritro.quiz.game.models;

import android.content.Context;

import ir.lorritro.quiz.R;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportReason implements Serializable {

    private ReportReasonType type;
    private String Text;

    public ReportReasonType getType() {
        return type;
    }

    public String getText() {
        return Text;
    }

    private ReportReason(ReportReasonType type, String Text) {
        this.type = type;
        this.Text = Text;
    }

    public static ArrayList<ReportReason> getReasons(Context context) {

        ArrayList<ReportReason> rejectReasonArrayList = new ArrayList<>();
        // The resource array must hold at least five entries in this order, or an index below
        // throws ArrayIndexOutOfBoundsException.
        String[] array = context.getResources().getStringArray(R.array.ReportReasonList);

        rejectReasonArrayList.add(new ReportReason(ReportReasonType.Wrong_Category, array[0]));
        rejectReasonArrayList.add(new ReportReason(ReportReasonType.Misspelling, array[1]));
        rejectReasonArrayList.add(new ReportReason(ReportReasonType.Wrong_Answer, array[2]));
        rejectReasonArrayList.add(new ReportReason(ReportReasonType.Simple_Question, array[3]));
        rejectReasonArrayList.add(new ReportReason(ReportReasonType.Inappropriate_Question, array[4]));


        return rejectReasonArrayList;
    }

    public static String getReason(Context context, ReportReasonType type) {
        ArrayList<ReportReason> reasonArrayList = getReasons(context);

        for (ReportReason rejectReason : reasonArrayList) {

            if (type == rejectReason.getType()) {
                return rejectReason.getText();
            }
        }
        // Reached only when type is null, because every enum value is in the list.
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
