package viewmodels;

import com.example.myquizesupport.viewmodel.LoginViewModel;

/**
 * Creates LoginViewModel for the view-model component (members are injected afterwards).
 */
public final class LoginViewModelFactory {
  private LoginViewModelFactory() {
  }

  public static LoginViewModel newInstance() {
    return new LoginViewModel();
  }
}
