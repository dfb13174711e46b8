package viewmodels;

import com.example.myquizesupport.viewmodel.FAQSCategoryViewModel;

/**
 * Creates FAQSCategoryViewModel for the view-model component (members are injected afterwards).
 */
public final class FAQSCategoryViewModelFactory {
  private FAQSCategoryViewModelFactory() {
  }

  public static FAQSCategoryViewModel newInstance() {
    return new FAQSCategoryViewModel();
  }
}
