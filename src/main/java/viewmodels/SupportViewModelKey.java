package viewmodels;

/**
 * The key under which SupportViewModel is in the Hilt view-model map: its class name.
 */
public final class SupportViewModelKey {
  private SupportViewModelKey() {
  }

  public static String provide() {
    return "com.example.myquizesupport.viewmodel.SupportViewModel";
  }
}
