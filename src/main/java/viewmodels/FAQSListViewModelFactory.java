package viewmodels;

import com.example.myquizesupport.viewmodel.FAQSListViewModel;

/**
 * Creates FAQSListViewModel for the view-model component (members are injected afterwards).
 */
public final class FAQSListViewModelFactory {
  private FAQSListViewModelFactory() {
  }

  public static FAQSListViewModel newInstance() {
    return new FAQSListViewModel();
  }
}
