/*
 * Abstract data-binding class for one event list row. It holds final references to six views found
 * when the layout is inflated, and a public event field that a concrete subclass fills through
 * setEvent. The three-argument inflate forwards the default binding component to the four-argument
 * form, which hands the layout integer to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.lorritro.quiz.model.EventGame;
import ir.lorritro.quiz.tools.ShiningTextView;

public abstract class EventGameItemBinding extends ViewDataBinding {

  public final ImageView icon;

  public final TextView dateText;

  public final ImageView logo;

  public final View topDivider;

  public final View bottomDivider;

  public final ShiningTextView titleText;

  /**
   * Last value given to setEvent; the subclass reads it when it rebinds the texts.
   */
  public EventGame event;

  public EventGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView dateText, ImageView logo, View topDivider, View bottomDivider,
      ShiningTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.dateText = dateText;
    this.logo = logo;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
  }

  public abstract void setEvent(EventGame event);

  public static EventGameItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static EventGameItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131558535, root, attachToRoot, component);
  }
}
