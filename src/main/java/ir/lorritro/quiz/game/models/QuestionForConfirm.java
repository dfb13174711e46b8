/*
 * Record for a reported question awaiting confirmation: report and category IDs, category title,
 * question ID, the Question itself, an integer status and a reason text. Only the category ID has
 * a setter, and the other fields have none in this class.
 */
package ir.lorritro.quiz.game.models;

import java.io.Serializable;

public class QuestionForConfirm implements Serializable {

    private String ReportID;
    private String CategoryID;
    private String CatTitle;
    private String Qid;
    private Question JsonQuiz;
    private int QStatus;
    private String Reason;

    public String getReportID() {
        return ReportID;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public String getCatTitle() {
        return CatTitle;
    }

    public String getQid() {
        return Qid;
    }

    public Question getJsonQuiz() {
        return JsonQuiz;
    }

    public int getQStatus() {
        return QStatus;
    }

    public String getReason() {
        return Reason;
    }

    public void setCategoryID(final String categoryID) {
        CategoryID = categoryID;
    }


}
