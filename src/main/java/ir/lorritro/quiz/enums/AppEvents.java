/*
 * Maps each app event constant to a fixed string returned by getValue; for some constants it
 * equals the name, for others it differs.
 */
package ir.lorritro.quiz.enums;

public enum AppEvents {
    InvalidAuth("InvalidAuth"),
    Requests("Requests"),
    QuizHelpClick("QuizHelpClick"),
    success_payment("d1fho8"),
    confirm_account("6eki67"),
    register("kuqly6"),
    guest_register("tvlwz0"),
    login("cqbgo5");


    private final String value;
    AppEvents(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
