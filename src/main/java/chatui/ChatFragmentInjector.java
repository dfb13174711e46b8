package chatui;

import chat.adapters.ChatAdapter;
import chat.adapters.ReadyAnswersAdapter;
import com.example.myquizesupport.ui.chat.ChatFragment;

/**
 * Sets the injected members of ChatFragment.
 */
public final class ChatFragmentInjector {
  private ChatFragmentInjector() {
  }

  public static void injectChatAdapter(ChatFragment instance, ChatAdapter chatAdapter) {
    instance.chatAdapter = chatAdapter;
  }

  public static void injectReadyAnswersAdapter(ChatFragment instance, ReadyAnswersAdapter answersAdapter) {
    instance.answersAdapter = answersAdapter;
  }
}
