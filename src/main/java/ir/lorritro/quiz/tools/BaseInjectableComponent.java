package ir.lorritro.quiz.tools;

public abstract class BaseInjectableComponent implements g8.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.b_3,
        l8.a_2,
        ApplicationInjector {
}
