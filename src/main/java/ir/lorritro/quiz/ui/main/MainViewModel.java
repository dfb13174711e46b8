/*
 * Fetches a top message for the current user id and shows it in a MessageDialog when its numeric
 * id is above the one saved under TopMSGID. loadTopMessage runs the request in the view model
 * scope, passes the response to showTopMessage and sends failures to logError; the dialog's
 * positive button calls openTopMessageLink, which opens any link and then saves the id.
 */
package ir.lorritro.quiz.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.network.QuizApi;

import app.helper.QuizUtils;

import com.google.gson.GsonBuilder;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.model.AppInfo;
import ir.lorritro.quiz.tools.MessageDialog;

import app.base.BasePresenter;

import network.ApiResponse;

public class MainViewModel extends BasePresenter {

    public void loadTopMessage(MainActivity mainActivity) {
        QuizApi.INSTANCE.getQuizMessage(QuizUtils.getMyId(mainActivity)).execute(ViewModelKt.getViewModelScope(this), response -> showTopMessage(mainActivity, (ApiResponse) response), error -> logError((Throwable) error));
    }

    // Shows the top message once per id, only if it is newer than the last one seen
    public final void showTopMessage(MainActivity mainActivity, ApiResponse response) {
        // Nothing is shown once the activity is finishing.
        if (!mainActivity.isFinishing()) {
            AppInfo.TopMSG msg = null;
            try {
                // A parse failure prints the trace and returns without a dialog; a null body
                // yields a null msg, which the next check skips.
                msg = (new GsonBuilder().create()).fromJson(response.getBody(), new TopMsgTypeToken(this).getType());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                // Example: with no stored id the default 0 is used, so msg id "5" shows the
                // dialog; once 5 is saved, id 5 is skipped. A non-numeric id throws in parseInt
                // and the empty catch drops it.
                if (msg != null && Integer.parseInt(msg.getId()) > EncryptedPrefs.getInt(mainActivity, "TopMSGID", 0)) {
                    MessageDialog dialog = MessageDialog.create(mainActivity);
                    dialog.setMessage(msg.getMessage());
                    final AppInfo.TopMSG finalHeader = msg;
                    dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, mainActivity.getResources().getString(R.string.tryQuiz), (view) -> {
                        openTopMessageLink(finalHeader, mainActivity, dialog, view);
                    });
                    dialog.show();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * An empty or null link opens nothing but still saves the id and dismisses; if startActivity
     * or parseInt throws, the catch leaves the id unsaved and the dialog open.
     */
    public static void openTopMessageLink(AppInfo.TopMSG msg, MainActivity mainActivity, MessageDialog dialog, View view) {
        try {
            if (!TextUtils.isEmpty(msg.getLink())) {
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.getLink()));
                mainActivity.startActivity(browse);
            }
            EncryptedPrefs.putInt2(mainActivity, "TopMSGID", Integer.parseInt(msg.getId()));
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logError(Throwable error) {
        error.printStackTrace();
    }
}
