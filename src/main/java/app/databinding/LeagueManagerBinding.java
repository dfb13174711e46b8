/*
 * Abstract binding for the league manager screen. It holds background and avatar drawee images, a
 * root layout, a floating action button, a RecyclerView list, a loading indicator and two text
 * views. Unlike the item bindings, both inflate overloads take no parent: the one-argument form
 * supplies the default component, and the two-argument form inflates with a null parent and
 * attachToRoot false. The caller must attach the returned root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class LeagueManagerBinding extends ViewDataBinding {

  public final SimpleDraweeView backgroundImage;

  public final ConstraintLayout root;

  public final FloatingActionButton fab;

  public final SimpleDraweeView avatar;

  public final RecyclerView list;

  public final AVLoadingIndicatorView loading;

  public final TextView titleText;

  public final TextView subtitleText;

  public LeagueManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView backgroundImage, ConstraintLayout root, FloatingActionButton fab,
      SimpleDraweeView avatar, RecyclerView list, AVLoadingIndicatorView loading,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.root = root;
    this.fab = fab;
    this.avatar = avatar;
    this.list = list;
    this.loading = loading;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static LeagueManagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LeagueManagerBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent, LayoutInflater builds no layout parameters for the root from its XML
    // attributes.
    return ViewDataBinding.inflateInternal(inflater, 2131558446, null, false, component);
  }
}
