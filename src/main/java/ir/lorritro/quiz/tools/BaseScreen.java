package ir.lorritro.quiz.tools;

import d4.e_2;

public abstract class BaseScreen implements
        z3.c0_2,
        b4.h_2,
        b4.n_2,
        b4.q_2,
        e_2,
        e4.c_2,
        f8.c_2,
        j8.a_2.b_2,
        l8.a_2 {
}
