/*
 * Declares the one method a component uses to inject an Application instance.
 */
package ir.lorritro.quiz.tools;

public interface ApplicationInjector {

    void injectApplication(Application application);
}
