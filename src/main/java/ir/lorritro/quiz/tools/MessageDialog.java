/*
 * Alert dialog with a custom layout that shows a message and a positive button, with an optional
 * title and negative button. Callers set text and listeners through the setters before showing it,
 * and onCreate then copies the stored fields into the views. The buttons use plain view click
 * listeners, so closing the dialog is up to the listener supplied.
 */
package ir.lorritro.quiz.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ir.lorritro.quiz.R;

public class MessageDialog extends AlertDialog {
    public Context context;
    /**
     * Zero means no title resource; a positive id set through setTitle(int) replaces title in
     * onCreate.
     */
    public int titleResId = 0;
    public CharSequence title;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public CharSequence message;
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;

    public MessageDialog(Context context) {
        super(context);
        this.context = context;
    }

    public static MessageDialog create(Context context) {
        Bundle args = new Bundle();
        return new MessageDialog(context);
    }

    /**
     * Any type other than DialogInterface.BUTTON_POSITIVE, including BUTTON_NEUTRAL, sets the
     * negative button.
     */
    public void setActionButton(int type, CharSequence text, View.OnClickListener listener) {
        if (type == DialogInterface.BUTTON_POSITIVE) {
            this.positiveText = text;
            this.positiveListener = listener;
        } else {
            this.negativeText = text;
            this.negativeListener = listener;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);

        ((TextView) findViewById(R.id.button_ok)).setText(positiveText);
        findViewById(R.id.button_ok).setOnClickListener(positiveListener);

        ((TextView) findViewById(R.id.txt_message)).setText(message);

        // The negative button is made visible only when text was supplied; otherwise the layout's
        // own visibility applies.
        if (negativeText != null) {
            findViewById(R.id.button_no).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.button_no)).setText(negativeText);
            findViewById(R.id.button_no).setOnClickListener(negativeListener);
        }
        // A resource title wins over a CharSequence title, whichever setter ran last.
        if (titleResId > 0) {
            title = context.getString(titleResId);
        }
        if (title != null) {
            findViewById(R.id.txt_title).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_title)).setText(title);
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(message);
        this.message = message;
    }

    @Override
    public void setTitle(int resId) {
        super.setTitle(resId);
        this.titleResId = resId;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Only stores the title for onCreate; the framework's own title is not set.
        this.title = title;
    }
}
