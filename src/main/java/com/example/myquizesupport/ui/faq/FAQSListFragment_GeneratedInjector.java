package com.example.myquizesupport.ui.faq;

/**
 * Entry point through which the Hilt component injects FAQSListFragment (implemented by the component).
 */
public interface FAQSListFragment_GeneratedInjector {
    void injectFAQSListScreen(FAQSListFragment fragment);
}
