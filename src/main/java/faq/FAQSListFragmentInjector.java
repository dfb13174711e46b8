/*
 * One static call writes the given FaqsListAdapter straight into the fragment's faqsListAdapter
 * field, replacing whatever it held.
 */
package faq;

import adapter.FaqsListAdapter;
import com.example.myquizesupport.ui.faq.FAQSListFragment;

/**
 * Sets the injected members of FAQSListFragment.
 */
public final class FAQSListFragmentInjector {
  private FAQSListFragmentInjector() {
  }

  public static void injectAdapter(FAQSListFragment instance, FaqsListAdapter adapter) {
    instance.faqsListAdapter = adapter;
  }
}
