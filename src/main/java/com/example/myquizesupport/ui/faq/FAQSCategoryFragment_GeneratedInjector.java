package com.example.myquizesupport.ui.faq;

/**
 * Entry point through which the Hilt component injects FAQSCategoryFragment (implemented by the component).
 */
public interface FAQSCategoryFragment_GeneratedInjector {
    void injectFAQSCategoryScreen(FAQSCategoryFragment fragment);
}
