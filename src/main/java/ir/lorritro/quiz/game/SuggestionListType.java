/*
 * Gson type token for the list of name strings that the suggestion watcher reads from a server
 * reply.
 */
package ir.lorritro.quiz.game;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SuggestionListType extends TypeToken<ArrayList<String>> {
     private final NameSuggestWatcher watcher;

    SuggestionListType(NameSuggestWatcher watcher) {
        super();
        this.watcher = watcher;
    }
}
