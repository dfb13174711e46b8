/*
 * Gives Gson the TheAccelerator type through a TypeToken subclass, so a JSON body can be parsed
 * into that model.
 */
package ir.lorritro.quiz.game;

import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.model.TheAccelerator;

class AcceleratorTypeToken extends TypeToken<TheAccelerator> {
    public final QuizAcceleratorActivity activity;

    public AcceleratorTypeToken(QuizAcceleratorActivity activity) {
        this.activity = activity;
    }
}
