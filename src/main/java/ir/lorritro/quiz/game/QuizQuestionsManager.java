/*
 * A menu screen for the user's own questions, with three actions: adding a question, listing the
 * user's questions, and writing questions. Each action first needs a network connection. onClick
 * plays a sound and routes by view id. When the Checkquizq preference is true, adding shows the
 * approval rules help dialog instead of opening the category list. The touch listener only
 * animates the three buttons and never consumes the event, so their click handling still runs.
 */
package ir.lorritro.quiz.game;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.QuizUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.animation.PublicAnimations;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.tools.SoundManager;
import ir.lorritro.quiz.ui.leaguemanager.helpdialog.HelpDialogFragment;
import ir.lorritro.quiz.ui.myquestion.MyQuestionsActivity;

public class QuizQuestionsManager extends AppCompatActivity implements View.OnTouchListener {
    public SoundManager clickSoundManager;

    /**
     * Each action except close returns early when ensureLoggedIn reports no network, and it then
     * leaves that check's dialog on screen.
     */
    public void onClick(View v) {
        clickSoundManager.playBtnSound();
        switch (v.getId()) {
            case R.id.manage_add:
                if (!ensureLoggedIn()) return;
                // With the check enabled, the help dialog is shown in place of AllCatsActivity.
                // With it disabled, AllCatsActivity opens with true, whereas writing_ques passes
                // false.
                if (isQuizCheckEnabled()) {
                    HelpDialogFragment.newTypeInstance("approval_rules").showDialog(getSupportFragmentManager());
                } else {
                    startActivity(AllCatsActivity.createIntent(this, true));
                }
                break;
            case R.id.manage_list:
                if (!ensureLoggedIn()) return;
                startActivity(new Intent(this, MyQuestionsActivity.class));
                break;
            case R.id.writing_ques:
                if (!ensureLoggedIn()) return;
                startActivity(AllCatsActivity.createIntent(this, false));
                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_questions);

        clickSoundManager = SoundManager.getInstance(this);

        ((SimpleDraweeView) findViewById(R.id.img_tipsquar)).setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.a_10)).build());

        // Only these three views get the press animation handled in onTouch.
        findViewById(R.id.manage_list).setOnTouchListener(this);
        findViewById(R.id.writing_ques).setOnTouchListener(this);
        findViewById(R.id.manage_add).setOnTouchListener(this);
    }

    private static void dismissDialog(MessageDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Only checks network availability through QuizUtils and shows a blocking dialog when none is
     * found.
     */
    private boolean ensureLoggedIn() {
        if (!QuizUtils.isNetworkAvailable(this)) {
            MessageDialog dialog = new MessageDialog(this);
            // The dialog can't be cancelled by back or an outside tap, so it can only be closed
            // with its button.
            dialog.setCancelable(false);
            dialog.setTitle(getString(R.string.dsh_n_aaan));
            dialog.setMessage(getString(R.string.shma_ba_ntrnt_mtsl_ny_d_lttn_shwad_nmaad));
            dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.bl_mnmn), view -> dismissDialog(dialog, view));
            dialog.show();
            return false;
        }
        return true;
    }

    public boolean isQuizCheckEnabled() {
        // The preference is stored as a string with "true" as the default, so a missing value
        // enables the check. Any value other than "true", ignoring case, disables it.
        String checkquizq = EncryptedPrefs.getString(this, "Checkquizq", String.valueOf(true));
        return Boolean.parseBoolean(checkquizq);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();

        if (view.getId() == R.id.manage_list || view.getId() == R.id.writing_ques || view.getId() == R.id.manage_add) {
            if (action == MotionEvent.ACTION_DOWN) {
                // Button down animation
                PublicAnimations.startButtonDown(view);
            }

            // Cancel also restores the button, so a drag off the view doesn't leave it pressed.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Button up animation
                PublicAnimations.startButtonUp(view);
            }
        }
        // Returning false lets the view go on handling the event, so the click still fires after
        // the animation.
        return false;
    }
}
