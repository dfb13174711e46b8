package viewmodels;

/**
 * The key under which SupportBaseVM is in the Hilt view-model map: its class name.
 */
public final class SupportBaseVMKey {
  private SupportBaseVMKey() {
  }

  public static String provide() {
    return "com.example.myquizesupport.viewmodel.SupportBaseVM";
  }
}
