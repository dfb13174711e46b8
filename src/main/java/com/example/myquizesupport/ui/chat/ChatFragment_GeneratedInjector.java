package com.example.myquizesupport.ui.chat;

/**
 * Entry point through which the Hilt component injects ChatFragment (implemented by the component).
 */
public interface ChatFragment_GeneratedInjector {
    void injectChatScreen(ChatFragment chatFragment);
}
