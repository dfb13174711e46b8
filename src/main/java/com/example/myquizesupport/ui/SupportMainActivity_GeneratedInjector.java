package com.example.myquizesupport.ui;

/**
 * Entry point through which the Hilt component injects SupportMainActivity (implemented by the component).
 */
public interface SupportMainActivity_GeneratedInjector {
    void injectSupportMainActivity(SupportMainActivity supportMainActivity);
}
