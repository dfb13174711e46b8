/*
 * Abstract base binding for the header_item_league_2 row. It keeps final references to five text
 * views that a concrete subclass such as HeaderItem2Binding finds and passes in. Its static
 * inflate asks the data binding library to build the concrete binding for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.lorritro.quiz.R;

/**
 * Base of the league table's header row for styles other than 1 (header_item_league_2), taken
 * from the Gen A HeaderItemLeague2Binding. It binds no variable.
 */
public abstract class TypeOneItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView rankText;
  @NonNull
  public final TextView rewardText;
  @NonNull
  public final TextView scoreText;
  @NonNull
  public final TextView extraText;
  @NonNull
  public final TextView statusText;

  /**
   * Unlike FirstItemBinding, this row has a status text and no badge or divider;
   * HeaderItem2Binding passes 0 observed fields.
   */
  protected TypeOneItemBinding(Object bindingComponent, View root, int localFieldCount, TextView rankText,
      TextView rewardText, TextView scoreText, TextView extraText, TextView statusText) {
    super(bindingComponent, root, localFieldCount);
    this.rankText = rankText;
    this.rewardText = rewardText;
    this.scoreText = scoreText;
    this.extraText = extraText;
    this.statusText = statusText;
  }

  @NonNull
  public static TypeOneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TypeOneItemBinding>inflateInternal(inflater, R.layout.header_item_league_2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
