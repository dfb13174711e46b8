/*
 * Abstract binding for a quiz question progress area. It keeps a rounded progress bar, a drawee
 * image, an icon, the root layout, and a nested QuizBindingBase for the timer that the subclass
 * constructor passes in. The public viewModel field is typed as LeagueQuizPresenter, and this
 * class declares no setter or inflate helper.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.ui.question.LeagueQuizPresenter;

public abstract class QuestionProgressBinding extends ViewDataBinding {

  public final RoundCornerProgressBar progressBar;

  public final SimpleDraweeView image;

  public final QuizBindingBase timer;

  public final ImageView icon;

  public final ConstraintLayout rootLayout;

  public LeagueQuizPresenter viewModel;

  public QuestionProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerProgressBar progressBar, SimpleDraweeView image, QuizBindingBase timer,
      ImageView icon, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.image = image;
    this.timer = timer;
    this.icon = icon;
    this.rootLayout = rootLayout;
  }
}
