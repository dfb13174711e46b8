package viewmodels;

/**
 * The key under which LoginViewModel is in the Hilt view-model map: its class name.
 */
public final class LoginViewModelKey {
  private LoginViewModelKey() {
  }

  public static String provide() {
    return "com.example.myquizesupport.viewmodel.LoginViewModel";
  }
}
