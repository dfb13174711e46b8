/*
 * Abstract binding for the user's question list screen. It keeps title, count and empty-state
 * texts, add and back buttons, a RecyclerView of questions, and a loading layout with its
 * indicator next to a content layout. A public MyQuestionsViewModel field holds the model; this
 * class declares no abstract setter and no inflate helper.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import ir.lorritro.quiz.ui.myquestion.MyQuestionsViewModel;

public abstract class MyQuestionsBinding extends ViewDataBinding {

  public final TextView titleText;

  public final ConstraintLayout contentLayout;

  public final TextView countText;

  public final ConstraintLayout loadingLayout;

  public final ImageView addButton;

  public final ImageView backButton;

  public final RecyclerView questionList;

  public final AVLoadingIndicatorView loadingIndicator;

  public final TextView emptyText;

  /**
   * The subclass's click callback reads this field each time it fires.
   */
  public MyQuestionsViewModel viewModel;

  public MyQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ConstraintLayout contentLayout, TextView countText,
      ConstraintLayout loadingLayout, ImageView addButton, ImageView backButton,
      RecyclerView questionList, AVLoadingIndicatorView loadingIndicator, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.loadingLayout = loadingLayout;
    this.addButton = addButton;
    this.backButton = backButton;
    this.questionList = questionList;
    this.loadingIndicator = loadingIndicator;
    this.emptyText = emptyText;
  }
}
