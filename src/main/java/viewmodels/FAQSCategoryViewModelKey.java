package viewmodels;

/**
 * The key under which FAQSCategoryViewModel is in the Hilt view-model map: its class name.
 */
public final class FAQSCategoryViewModelKey {
  private FAQSCategoryViewModelKey() {
  }

  public static String provide() {
    return "com.example.myquizesupport.viewmodel.FAQSCategoryViewModel";
  }
}
