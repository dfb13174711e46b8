package modules;

import com.google.gson.Gson;

/**
 * Provides the support module's Gson (one per component).
 */
public final class GsonModule {
  private GsonModule() {
  }

  public static Gson provideGson() {
    return new Gson();
  }
}
