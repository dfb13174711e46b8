/*
 * Abstract base binding for the header_item_league row. It holds final references to the row's
 * views, which a concrete subclass such as HeaderItemBinding looks up and hands to the
 * constructor. Its static inflate lets the data binding library build the concrete binding for
 * that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.lorritro.quiz.R;

/**
 * Base of the league table's header row (header_item_league; LeaderboardAdapter style 1 and
 * LeagueUsersAdapter), taken from the Gen A HeaderItemLeagueBinding. It binds no variable.
 */
public abstract class FirstItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView rankText;
  @NonNull
  public final TextView rewardText;
  @NonNull
  public final TextView scoreText;
  @NonNull
  public final TextView extraText;
  @NonNull
  public final ImageView badgeIcon;
  @NonNull
  public final View divider;

  /**
   * localFieldCount is the number of observable fields the subclass watches; HeaderItemBinding
   * passes 0, since the row observes nothing.
   */
  protected FirstItemBinding(Object bindingComponent, View root, int localFieldCount, TextView rankText,
      TextView rewardText, TextView scoreText, TextView extraText, ImageView badgeIcon, View divider) {
    super(bindingComponent, root, localFieldCount);
    this.rankText = rankText;
    this.rewardText = rewardText;
    this.scoreText = scoreText;
    this.extraText = extraText;
    this.badgeIcon = badgeIcon;
    this.divider = divider;
  }

  @NonNull
  public static FirstItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller adds the row view
    // itself.
    return ViewDataBinding.<FirstItemBinding>inflateInternal(inflater, R.layout.header_item_league, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
