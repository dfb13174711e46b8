/*
 * Activity that only sets its layout in onCreate, with no views wired, no state and no requests.
 */
package ir.lorritro.quiz.game;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AnsweredQuestionsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558428);
    }
}
