/*
 * Lets a user write a question with four options and submit it. onCreate wires the inputs to
 * submitQuestion, which builds a Question with option ids 1 to 4, the first option as the answer
 * and the stored "uname" as designer. If every option has at least two characters and the question
 * at least three, the Question is serialized with Gson and sent with the intent's "CatID".
 * Otherwise a toast names the invalid part. Success shows the server's reply in a dialog whose
 * listener closes the screen; failure shows an HTTP error toast. Both outcomes dismiss the loading
 * dialog first.
 */
package ir.lorritro.quiz.game;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.QuizUtils;

import com.google.gson.Gson;

import network.ApiResponse;
import app.network.QuizApi;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.model.Option;
import ir.lorritro.quiz.model.Question;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.SoundManager;

import java.util.ArrayList;

public class SendQuestionActivity extends AppCompatActivity {
    public SoundManager tracker;
    public CenteredProgressDialog loadingDialog;

    public final void onSendSuccess(ApiResponse response) {
        loadingDialog.dismiss();
        // The listener passed here finishes the activity through closeScreen when the dialog
        // triggers it.
        QuizUtils.showServerResponseDialog(SendQuestionActivity.this, response.getBody(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeScreen(v);
            }
        }, null);
    }

    public final void onSendError(Throwable error) {
        loadingDialog.dismiss();
        mToast.ShowQuizHttpError(SendQuestionActivity.this);
    }

    private void closeScreen(View v) {
        finish();
    }

    public final void submitQuestion(EditText option1Input, EditText option2Input, EditText option3Input, EditText option4Input, EditText questionInput, View v) {
        tracker.playBtnSound();
        Question questionObj = new Question();
        ArrayList<Option> options = new ArrayList<Option>();
        options.add(new Option(1, option1Input.getText().toString()));
        options.add(new Option(2, option2Input.getText().toString()));
        options.add(new Option(3, option3Input.getText().toString()));
        options.add(new Option(4, option4Input.getText().toString()));
        questionObj.setOptions(options);
        // The first option is always stored as the correct answer, which is why onCreate
        // highlights the option1 slot.
        questionObj.setAnswer(options.get(0).getId());
        questionObj.setDesigner(EncryptedPrefs.getString(SendQuestionActivity.this, "uname", ""));
        questionObj.setQuestion(questionInput.getText().toString());
        // Each option must be longer than 1 character and the question longer than 2. For example
        // "ab" passes as an option but "a" fails, and "abc" is the shortest accepted question.
        if (options.get(0).getTitle().length() > 1 && options.get(1).getTitle().length() > 1 &&
                options.get(2).getTitle().length() > 1 && options.get(3).getTitle().length() > 1 &&
                questionInput.length() > 2) {
            loadingDialog.show();
            String jsonData = new Gson().toJson(questionObj);
            // If the "CatID" extra is missing, getStringExtra yields null and that null is sent.
            String cat_id = getIntent().getStringExtra("CatID");
            QuizApi.INSTANCE.sendQuestion(jsonData, cat_id).subscribe(SendQuestionActivity.this, response -> onSendSuccess((ApiResponse) response), this::onSendError);
        } else if (options.get(0).getTitle().length() <= 1 || options.get(1).getTitle().length() <= 1 || options.get(2).getTitle().length() <= 1 || options.get(3).getTitle().length() <= 1) {
            mToast.ShowQuizToast(SendQuestionActivity.this, ToastType.Alert, getString(R.string.invalid_option));
        } else {
            mToast.ShowQuizToast(SendQuestionActivity.this, ToastType.Alert, getString(R.string.invalid_question));
        }
    }

    public final void onBackButtonClick(View v) {
        tracker.playBtnSound();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_question);
        tracker = SoundManager.getInstance(SendQuestionActivity.this);
        loadingDialog = CenteredProgressDialog.create(SendQuestionActivity.this);

        // Marks the first option slot, the one submitQuestion always treats as the answer.
        findViewById(R.id.option1).findViewById(R.id.option_decorator).setBackgroundResource(R.drawable.aaa_true);

        EditText option1Input = findViewById(R.id.option1).findViewById(R.id.option_text);
        option1Input.setHint(R.string.input_string);
        EditText option2Input = findViewById(R.id.option2).findViewById(R.id.option_text);
        EditText option3Input = findViewById(R.id.option3).findViewById(R.id.option_text);
        EditText option4Input = findViewById(R.id.option4).findViewById(R.id.option_text);
        EditText questionInput = findViewById(R.id.question_text);

        findViewById(R.id.btn_submit_question).setOnClickListener(v -> submitQuestion(option1Input, option2Input, option3Input, option4Input, questionInput, v));
        findViewById(R.id.btn_back).setOnClickListener(this::onBackButtonClick);
    }
}
