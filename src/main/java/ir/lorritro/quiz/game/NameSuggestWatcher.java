/*
 * Watches the name field of the registration screen and, once the text reaches four characters,
 * asks the server whether the name can be used, showing a loading view while it waits. Runs of
 * double spaces are collapsed first by rewriting the field, which re-enters this watcher. A reply
 * flagged as an error puts its message on the name layout and passes the server's list of
 * alternative names to the activity, which draws them as chips.
 */
package ir.lorritro.quiz.game;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.network.QuizApi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.model.ServerJson;

import java.util.ArrayList;

import network.ApiResponse;

import androidx.core.content.ContextCompat;

public class NameSuggestWatcher implements TextWatcher {
    private final RegisterActivity activity;

    public NameSuggestWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.getNameLayout().setError(null);
        activity.getNameLayout().setErrorEnabled(false);
        String text = editable.toString();
        // Rewriting the field fires this callback again, once for the empty text and once for the
        // appended text. For example, three spaces become two after one replaceAll pass, so the
        // nested call collapses them again; the early return skips work the nested calls already
        // did.
        if (text.contains("  ")) {
            String collapsed = text.replaceAll(" {2}", " ");
            activity.getNameInput().setText("");
            activity.getNameInput().append(collapsed);
            return;
        }
        activity.getSuggestionGroup().setVisibility(View.INVISIBLE);
        // Four matches the minimum name length the activity checks on submit and when drawing
        // chips; shorter text gets the accent colour, hides the chips and sends no request.
        if (text.length() >= 4) {
            activity.getNameInput().setTextColor(ContextCompat.getColor(activity, R.color.white));
            if (activity.getLoadingView().getVisibility() != View.VISIBLE)
                activity.getLoadingView().setVisibility(View.VISIBLE);
            QuizApi.INSTANCE.checkUsername(text)
                    .observe(activity, (ApiResponse response) -> {
                        handleSuggestionResponse(response);
                    }, (throwable) -> {
                        handleSuggestionError(throwable);
                    });
        } else {
            activity.getNameInput().setTextColor(ContextCompat.getColor(activity, R.color.app_light_primary));
            activity.getSuggestionGroup().setVisibility(View.GONE);
        }

    }

    private void handleSuggestionResponse(ApiResponse response) {
        // A reply that arrives while the screen is finishing is ignored, so no views are touched.
        if (activity.isFinishing()) return;
        try {
            activity.getLoadingView().setVisibility(View.INVISIBLE);
            activity.getSuggestionGroup().setVisibility(View.INVISIBLE);
            ServerJson result = (ServerJson) response.getParsedBody();
            // Only an error reply shows suggestions; any other reply just hides the loading view
            // and the chips.
            if (result != null && result.IsError()) {
                activity.getNameLayout().setErrorEnabled(true);
                activity.getNameLayout().setError(result.getStr());
                Gson gson = new GsonBuilder().create();
                ArrayList<String> suggestions = gson.fromJson(result.getData(), new SuggestionListType(this).getType());
                activity.showSuggestions(suggestions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSuggestionError(Throwable throwable) {
        activity.getLoadingView().setVisibility(View.INVISIBLE);
        activity.getSuggestionGroup().setVisibility(View.GONE);
    }
}
