/*
 * Abstract binding for a layout that exposes one FrameLayout, with a public viewModel field; it
 * declares no inflate helpers.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import ir.lorritro.quiz.ui.main.MainViewModel;

public abstract class FrameContainerBinding extends ViewDataBinding {

  public final FrameLayout frame;

  public MainViewModel viewModel;

  public FrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
  }
}
