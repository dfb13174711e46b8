/*
 * Abstract binding for one row of the league standings list. It keeps the user's name, rank,
 * score, wins, losses and draws texts, an avatar, a level icon, a service card view and several
 * containers. The row's data is a LeagueStatusResponse.Users value in the public user field, which
 * subclasses set through the abstract setUser. Rows are built with the inflate overloads, which
 * pass the parent and attachToRoot through to ViewDataBinding.inflateInternal with the default or
 * a given component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.model.LeagueStatusResponse;
import ir.lorritro.quiz.tools.ServiceCardView;

public abstract class LeagueUserItemBinding extends ViewDataBinding {

  public final View divider;

  public final TextView nameText;

  public final SimpleDraweeView avatar;

  public final ImageView levelIcon;

  public final ConstraintLayout rootLayout;

  public final ServiceCardView serviceCard;

  public final FrameLayout frame;

  public final TextView scoreText;

  public final TextView rankText;

  public final TextView winsText;

  public final TextView lossesText;

  public final TextView drawsText;

  /**
   * Holds the row's user entry and stays null until setUser is called.
   */
  public LeagueStatusResponse.Users user;

  public LeagueUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView nameText, SimpleDraweeView avatar, ImageView levelIcon,
      ConstraintLayout rootLayout, ServiceCardView serviceCard, FrameLayout frame,
      TextView scoreText, TextView rankText, TextView winsText, TextView lossesText,
      TextView drawsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.nameText = nameText;
    this.avatar = avatar;
    this.levelIcon = levelIcon;
    this.rootLayout = rootLayout;
    this.serviceCard = serviceCard;
    this.frame = frame;
    this.scoreText = scoreText;
    this.rankText = rankText;
    this.winsText = winsText;
    this.lossesText = lossesText;
    this.drawsText = drawsText;
  }

  public abstract void setUser(LeagueStatusResponse.Users user);

  public static LeagueUserItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LeagueUserItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Same pattern as the other item bindings; only the layout integer differs.
    return ViewDataBinding.inflateInternal(inflater, 2131558531, root, attachToRoot, component);
  }
}
