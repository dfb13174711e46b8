package viewmodels;

/**
 * The key under which ChatViewModel is in the Hilt view-model map: its class name.
 */
public final class ChatViewModelKey {
  private ChatViewModelKey() {
  }

  public static String provide() {
    return "com.example.myquizesupport.viewmodel.ChatViewModel";
  }
}
