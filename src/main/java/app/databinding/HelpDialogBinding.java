/*
 * Abstract binding for a help dialog layout. It keeps final references to nine views, among them a
 * Fresco drawee image, title, message and action texts, OK and close controls, and a scroll view
 * beside a content layout. setViewModel is declared abstract next to a public HelpViewModel field
 * of the same type; no inflate helper is declared.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.ui.leaguemanager.helpdialog.HelpViewModel;

public abstract class HelpDialogBinding extends ViewDataBinding {

  public final SimpleDraweeView image;

  public final Button okButton;

  public final ImageView closeButton;

  public final ConstraintLayout contentLayout;

  public final ScrollView scrollView;

  public final TextView titleText;

  public final TextView messageText;

  public final View divider;

  public final TextView actionText;

  /**
   * Holds the dialog's model for the subclass to read.
   */
  public HelpViewModel viewModel;

  public HelpDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView image, Button okButton, ImageView closeButton, ConstraintLayout contentLayout,
      ScrollView scrollView, TextView titleText, TextView messageText, View divider,
      TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.okButton = okButton;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.divider = divider;
    this.actionText = actionText;
  }

  public abstract void setViewModel(HelpViewModel viewModel);
}
