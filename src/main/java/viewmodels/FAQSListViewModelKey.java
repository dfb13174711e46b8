package viewmodels;

/**
 * The key under which FAQSListViewModel is in the Hilt view-model map: its class name.
 */
public final class FAQSListViewModelKey {
  private FAQSListViewModelKey() {
  }

  public static String provide() {
    return "com.example.myquizesupport.viewmodel.FAQSListViewModel";
  }
}
