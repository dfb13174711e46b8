package ir.lorritro.quiz.tools;

public abstract class BaseFragment implements
        f8.b_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2,
        l8.a_2 {
}
