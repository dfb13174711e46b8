package viewmodels;

import com.example.myquizesupport.viewmodel.ChatViewModel;

/**
 * Creates ChatViewModel for the view-model component (members are injected afterwards).
 */
public final class ChatViewModelFactory {
  private ChatViewModelFactory() {
  }

  public static ChatViewModel newInstance() {
    return new ChatViewModel();
  }
}
