package ir.lorritro.quiz.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J19: the old answered-questions screen, which nothing in the app opens: started by its Intent. */
public class AnsweredQuestionsTest extends GameTestBase {

    @Test
    public void opensByItsIntent_withItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnsweredQuestionsActivity.class);
        AnsweredQuestionsActivity screen = open(AnsweredQuestionsActivity.class, intent);
        assertEquals(java.util.List.of("Answered questions"), texts(screen.getWindow().getDecorView()));
    }
}
