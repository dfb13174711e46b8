package ir.lorritro.quiz.tools;

public abstract class BaseInteractor implements f8.d_2,
        j8.d_2.b_2,
        l8.a_2 {
}
