/*
 * Static helpers that place an adapter and a session store into an already-built
 * FAQSCategoryFragment; the private constructor leaves only static calls.
 */
package faq;

import adapters.FaqsCategoriesAdapter;
import app.common.SessionStore;
import com.example.myquizesupport.ui.faq.FAQSCategoryFragment;

/**
 * Sets the injected members of FAQSCategoryFragment.
 */
public final class FAQSCategoryFragmentInjector {
  private FAQSCategoryFragmentInjector() {
  }

  public static void injectRepository(FAQSCategoryFragment instance, FaqsCategoriesAdapter adapter) {
    instance.faqsCategoriesAdapter = adapter;
  }

  /**
   * Unlike the adapter, the store goes through setChatManager, not a direct field write.
   */
  public static void injectSessionStore(FAQSCategoryFragment instance, SessionStore chatManager) {
    instance.setChatManager(chatManager);
  }
}
