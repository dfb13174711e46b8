package ir.lorritro.quiz.tools;

import dagger.hilt.android.internal.managers.f_2;

public abstract class BaseComponentActivity implements
        y3.d_2,
        f8.a_2,
        j8.a_2.a_3,
        f_2.a_2,
        l8.a_2 {
}
