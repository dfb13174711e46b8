package modules;

import app.common.SessionStore;
import com.example.myquizesupport.config.Support;

/**
 * Provides the support session store, built on the application context that the Application
 * gives Support.context.
 */
public final class SessionStoreModule {
  private SessionStoreModule() {
  }

  public static SessionStore provideSessionStore() {
    return new SessionStore(Support.context);
  }
}
