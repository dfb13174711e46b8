package login;

import app.common.SessionStore;
import com.example.myquizesupport.ui.login.Login;

/**
 * Sets the injected members of the support Login fragment.
 */
public final class LoginInjector {
  private LoginInjector() {
  }

  public static void injectSessionStore(Login instance, SessionStore dataStore) {
    instance.dataStore = dataStore;
  }
}
