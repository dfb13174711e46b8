/*
 * Two static calls write a SessionStore and a Gson straight into a SupportBaseVM's fields. They
 * touch different fields, so either order works, and each call overwrites that field's earlier
 * value.
 */
package viewmodels;

import app.common.SessionStore;
import com.example.myquizesupport.viewmodel.SupportBaseVM;
import com.google.gson.Gson;

/**
 * Sets the injected members of the support view models.
 */
public final class SupportBaseVMInjector {
  private SupportBaseVMInjector() {
  }

  public static void injectSessionStore(SupportBaseVM instance, SessionStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectGson(SupportBaseVM instance, Gson gson) {
    instance.gson = gson;
  }
}
