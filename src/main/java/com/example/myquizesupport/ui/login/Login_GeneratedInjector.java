package com.example.myquizesupport.ui.login;

/**
 * Entry point through which the Hilt component injects Login (implemented by the component).
 */
public interface Login_GeneratedInjector {
    void injectLoginScreen(Login login);
}
