/*
 * Abstract binding for an icon-and-text item that keeps its container layout, icon and two text
 * views and has no binding variable. Both inflate overloads end in ViewDataBinding.inflateInternal
 * with the item's layout integer. The parent and attachToRoot arguments are passed through
 * unchanged.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding extends ViewDataBinding {

  public final ConstraintLayout container;

  public final AppCompatImageView icon;

  public final TextView titleText;

  public final TextView subtitleText;

  public ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatImageView icon, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Convenience overload that passes the default component to the four-argument form.
   */
  public static ImageTextItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ImageTextItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passing the parent lets LayoutInflater give the inflated root layout parameters from that
    // parent even when attachToRoot is false.
    return ViewDataBinding.inflateInternal(inflater, 2131558523, root, attachToRoot, component);
  }
}
