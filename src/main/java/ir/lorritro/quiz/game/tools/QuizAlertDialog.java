/*
 * Shows an alert in a custom layout: setButton, setMessage and setTitle only store texts and
 * listeners in fields, and onCreate binds them to the views once, so they must be called before
 * the first show. The cancel button and title appear only when their text was supplied.
 */
package ir.lorritro.quiz.game.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ir.lorritro.quiz.R;

public class QuizAlertDialog extends AlertDialog {

    private View.OnClickListener lPositive;
    private View.OnClickListener lNegative;
    private CharSequence sPositive;
    private CharSequence sNegative;
    private CharSequence message;
    private CharSequence Title;
    private int TitleId = 0;
    private Context context;

    public QuizAlertDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_alert_dialog);
        ((TextView) findViewById(R.id.btnOk)).setText(sPositive);
        // Clicks do not dismiss the dialog on their own; the supplied listener must do it.
        findViewById(R.id.btnOk).setOnClickListener(lPositive);
        ((TextView) findViewById(R.id.txtMessage)).setText(message);
        if (sNegative != null) {
            findViewById(R.id.BtnCancel).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.BtnCancel)).setText(sNegative);
            findViewById(R.id.BtnCancel).setOnClickListener(lNegative);
        }
        // A resource title from setTitle(int) overwrites any CharSequence title here.
        if(TitleId>0)
            Title=context.getString(TitleId);
        if (Title != null) {
            findViewById(R.id.txtTitle).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtTitle)).setText(Title);
        }
    }


    /**
     * Any code other than BUTTON_POSITIVE fills the cancel button, so BUTTON_NEUTRAL lands there
     * too; a repeat call for a slot replaces its text and listener.
     */
    public void setButton(int i, CharSequence text, View.OnClickListener lPositive) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            this.sPositive = text;
            this.lPositive = lPositive;
        } else {
            this.sNegative = text;
            this.lNegative = lPositive;
        }
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        this.TitleId=titleId;
    }

    public void setTitle(CharSequence title) {
        this.Title=title;
    }

    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(message);
        this.message=message;
    }
}
