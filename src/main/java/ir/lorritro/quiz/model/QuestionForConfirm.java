/*
 * Carries one question awaiting confirmation: identifiers, a status code, a reason, its category
 * title and ID, and the Question itself in JsonQuiz.
 */
package ir.lorritro.quiz.model;

import java.io.Serializable;

public class QuestionForConfirm implements Serializable {

    private String ReportID;
    private String Qid;
    private int QStatus;
    private String Reason;
    private String CatTitle;
    private String CategoryID;
    private Question JsonQuiz;

    public String getReportID() {
        return ReportID;
    }

    public String getQid() {
        return Qid;
    }

    public int getQStatus() {
        return QStatus;
    }

    public String getReason() {
        return Reason;
    }

    public String getCatTitle() {
        return CatTitle;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public Question getJsonQuiz() {
        return JsonQuiz;
    }

    /**
     * This is the only setter, so the other fields can be filled only by something that writes
     * fields directly, such as a JSON parser.
     */
    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }
}
