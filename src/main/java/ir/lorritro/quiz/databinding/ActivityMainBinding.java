/*
 * Abstract data-binding class for R.layout.activity_main that exposes one FrameLayout named root
 * and holds a MainViewModel in a @Bindable field, with the subclass left to implement
 * setViewModel. The static inflate overloads call ViewDataBinding.inflateInternal with this layout
 * id, and the bind overloads call ViewDataBinding.bind; the overloads without a component use
 * DataBindingUtil's default component.
 */
package ir.lorritro.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.main.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * This field is the FrameLayout taken from the layout; it may differ from the binding's getRoot
   * view.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * This is null until a subclass's setViewModel assigns it.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * This inflates with a null parent and attachToRoot false, so the caller must add the root view
   * to a container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * The given view must come from an inflated activity_main layout for the cast in the
   * two-argument overload to hold.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
