/*
 * Carries what is needed to play one chosen category: game ID, step ID, category info text and the
 * list of QuizObject questions. The questions can be set as a list or parsed from a JSON array
 * string.
 */
package ir.lorritro.quiz.game.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

public class QuizCatRequiredData implements Serializable {

    /**
     * No initializer, so this stays null until set, while StepID and CatInfo start as empty
     * strings.
     */
    private String GameID;
    private String StepID = "";
    private String CatInfo = "";
    private ArrayList<QuizObject> QuizData;

    public QuizCatRequiredData() {
    }

    public ArrayList<QuizObject> getQuizData() {
        return QuizData;
    }

    public void setQuizData(ArrayList<QuizObject> quizData) {
        QuizData = quizData;
    }

    /**
     * Parses a JSON array with Gson, and the TypeToken keeps the element type so entries become
     * QuizObject rather than generic maps; a null or empty string leaves QuizData null.
     */
    public void setQuizData(String jsonString) {
        Gson gson = new GsonBuilder().create();

        QuizData = gson.fromJson(jsonString, new TypeToken<ArrayList<QuizObject>>() {
        }.getType());
    }

    public String getCatInfo() {
        return CatInfo;
    }

    public void setCatInfo(String catInfo) {
        CatInfo = catInfo;
    }

    public String getStepID() {
        return StepID;
    }

    public void setStepID(String stepID) {
        StepID = stepID;
    }

    public String getGameID() {
        return GameID;
    }

    public void setGameID(String gameID) {
        GameID = gameID;
    }

}
