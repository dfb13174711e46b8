package com.example.myquizesupport.ui.faq;

/**
 * Entry point through which the Hilt component injects FaqsAnswerFragment (implemented by the component).
 */
public interface FaqsAnswerFragment_GeneratedInjector {
    void injectFaqsAnswerScreen(FaqsAnswerFragment fragment);
}
