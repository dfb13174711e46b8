package base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.example.myquizesupport.ui.chat.ChatFragment;
import com.example.myquizesupport.ui.chat.ChatFragment_GeneratedInjector;
import com.example.myquizesupport.ui.faq.FAQSCategoryFragment;
import com.example.myquizesupport.ui.faq.FAQSCategoryFragment_GeneratedInjector;
import com.example.myquizesupport.ui.faq.FAQSListFragment;
import com.example.myquizesupport.ui.faq.FAQSListFragment_GeneratedInjector;
import com.example.myquizesupport.ui.faq.FaqsAnswerFragment;
import com.example.myquizesupport.ui.faq.FaqsAnswerFragment_GeneratedInjector;
import com.example.myquizesupport.ui.login.Login;
import com.example.myquizesupport.ui.login.Login_GeneratedInjector;
import com.example.myquizesupport.ui.support.SupportFragment;
import com.example.myquizesupport.ui.support.SupportFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the support fragments: owns the fragment component, injects the fragment when it
 * is attached (through the injector of its own class) and gives it the Hilt view-model factory.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public BaseFragment() {
    super();
  }

  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      Object component = this.generatedComponent();
      if (this instanceof FAQSCategoryFragment) {
        ((FAQSCategoryFragment_GeneratedInjector) component).injectFAQSCategoryScreen(UnsafeCasts.<FAQSCategoryFragment>unsafeCast(this));
      } else if (this instanceof FAQSListFragment) {
        ((FAQSListFragment_GeneratedInjector) component).injectFAQSListScreen(UnsafeCasts.<FAQSListFragment>unsafeCast(this));
      } else if (this instanceof FaqsAnswerFragment) {
        ((FaqsAnswerFragment_GeneratedInjector) component).injectFaqsAnswerScreen(UnsafeCasts.<FaqsAnswerFragment>unsafeCast(this));
      } else if (this instanceof Login) {
        ((Login_GeneratedInjector) component).injectLoginScreen(UnsafeCasts.<Login>unsafeCast(this));
      } else if (this instanceof SupportFragment) {
        ((SupportFragment_GeneratedInjector) component).injectSupportScreen(UnsafeCasts.<SupportFragment>unsafeCast(this));
      } else if (this instanceof ChatFragment) {
        ((ChatFragment_GeneratedInjector) component).injectChatScreen(UnsafeCasts.<ChatFragment>unsafeCast(this));
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
