/*
 * One static call assigns the given TicketAdapter to the fragment's ticketAdapter field,
 * overwriting any earlier value.
 */
package support;

import adapter.TicketAdapter;
import com.example.myquizesupport.ui.support.SupportFragment;

/**
 * Sets the injected members of SupportFragment.
 */
public final class SupportFragmentInjector {
  private SupportFragmentInjector() {
  }

  public static void injectAdapter(SupportFragment instance, TicketAdapter adapter) {
    instance.ticketAdapter = adapter;
  }
}
