package com.example.myquizesupport.ui.support;

/**
 * Entry point through which the Hilt component injects SupportFragment (implemented by the component).
 */
public interface SupportFragment_GeneratedInjector {
    void injectSupportScreen(SupportFragment fragment);
}
