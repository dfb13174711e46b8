/*
 * Subclasses Gson's TypeToken so fromJson in MainViewModel gets AppInfo.TopMSG as the target type;
 * the view model reference is only stored.
 */
package ir.lorritro.quiz.ui.main;

import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.model.AppInfo;

class TopMsgTypeToken extends TypeToken<AppInfo.TopMSG> {
    private final MainViewModel viewModel;

    public TopMsgTypeToken(MainViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }
}
