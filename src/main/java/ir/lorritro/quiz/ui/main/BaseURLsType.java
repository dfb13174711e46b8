/*
 * Gson type token for BaseURLs; the constructor stores the given main view model in a final field.
 */
package ir.lorritro.quiz.ui.main;

import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.model.BaseURLs;

class BaseURLsType extends TypeToken<BaseURLs> {
    final MainViewModel viewModel;

    BaseURLsType(MainViewModel myViewModel) {
        viewModel = myViewModel;
    }
}
