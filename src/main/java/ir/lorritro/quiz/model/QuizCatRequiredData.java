/*
 * Holds the data needed to play a category round: the questions as QuizObject entries, a game ID,
 * a step ID and category info. The questions can be set as a ready list or parsed from a JSON
 * array string.
 */
package ir.lorritro.quiz.model;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

public class QuizCatRequiredData implements Serializable {

    private ArrayList<QuizObject> QuizData;
    private String GameID;
    /**
     * StepID and CatInfo start as empty strings while QuizData and GameID start null, so only the
     * first two are safe to read before they are set.
     */
    private String StepID = "";
    private String CatInfo = "";

    public QuizCatRequiredData () {

    }

    public String getCatInfo () {
        return CatInfo;
    }

    public String getGameID() {
        return GameID;
    }

    public ArrayList < QuizObject > getQuizData () {
        return QuizData;
    }

    public String getStepID() {
        return StepID;
    }

    public void setCatInfo ( String catInfo ) {
        CatInfo = catInfo;
    }

    public void setGameID ( String gameID ) {
        GameID = gameID;
    }

    public void setQuizData ( ArrayList < QuizObject > quizData ) {
        QuizData = quizData;
    }

    public void setStepID ( String stepID ) {
        StepID = stepID;
    }

    public void setQuizData ( String data ) {

        // The anonymous TypeToken subclass keeps the element type that erasure would drop, so Gson
        // builds QuizObject entries rather than raw maps. A null or empty string leaves QuizData
        // null, and malformed text throws JsonSyntaxException.
        QuizData = new GsonBuilder().create().fromJson ( data , new TypeToken < ArrayList < QuizObject > > () {
        }.getType () );

    }

}
