/*
 * Wizard steps in declaration order, each holding an int read by getDesc; none, s1 and s2 all hold
 * 0, and s7_rules and s10_specialEvent share one value, so getDesc alone cannot identify a step.
 */
package ir.lorritro.quiz.enums;

public enum WizardState {
    none(0),
    s1_newGame(0),
    s2_answerQuestions(0),
    s3_newGame2(2132017382),
    s4_useHelp1(2132017447),
    s5_useHelp2(2132017448),
    s6_useHelp3(2132017449),
    s7_rules(2132017664),
    s8_profile(2132017636),
    s9_ranking(2132017242),
    s10_specialEvent(2132017664);

    private final int mDesc;
    WizardState(int text) {
    this.mDesc = text;
    }

    public int getDesc() {
        return mDesc;
    }
}
