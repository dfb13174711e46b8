/*
 * Binds the views of the fragment_faqs_category layout to typed final fields, with the embedded
 * loading layout wrapped in a nested LoadingBinding. inflate builds the tree and delegates to
 * bind. bind resolves the children by id in a fixed order, casts the root partway through for
 * rootContainer, and throws a NullPointerException naming the first id it cannot find. rootView
 * and rootContainer refer to the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ir.lorritro.support.R;

public final class FragmentFaqsCategoryBinding {

  /**
   * The root view
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnViewMessages;

  @NonNull
  public final ImageView imgChatHistory;

  @NonNull
  public final ImageView imgRootLayout;

  @NonNull
  public final ConstraintLayout layoutChatHistory;

  /**
   * Same object as rootView; both come from casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout layoutImgChatHistory;

  /**
   * Nested binding over the view found under layout_loading, built through LoadingBinding.bind.
   */
  @NonNull
  public final LoadingBinding layoutLoading;

  @NonNull
  public final LinearLayoutCompat linearContents;

  @NonNull
  public final RecyclerView recyclerFaqCategory;

  @NonNull
  public final TextView txtAlertNewMessage;

  @NonNull
  public final TextView txtChatHistory;

  @NonNull
  public final TextView txtNewMessage;

  /**
   * Stores the arguments without checks; only bind verifies that each view exists before calling
   * this.
   */
  public FragmentFaqsCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnViewMessages, @NonNull ImageView imgChatHistory,
      @NonNull ImageView imgRootLayout, @NonNull ConstraintLayout layoutChatHistory,
      @NonNull ConstraintLayout rootContainer,
      @NonNull ConstraintLayout layoutImgChatHistory, @NonNull LoadingBinding layoutLoading,
      @NonNull LinearLayoutCompat linearContents, @NonNull RecyclerView recyclerFaqCategory,
      @NonNull TextView txtAlertNewMessage, @NonNull TextView txtChatHistory,
      @NonNull TextView txtNewMessage) {
    this.rootView = rootView;
    this.btnViewMessages = btnViewMessages;
    this.imgChatHistory = imgChatHistory;
    this.imgRootLayout = imgRootLayout;
    this.layoutChatHistory = layoutChatHistory;
    this.rootContainer = rootContainer;
    this.layoutImgChatHistory = layoutImgChatHistory;
    this.layoutLoading = layoutLoading;
    this.linearContents = linearContents;
    this.recyclerFaqCategory = recyclerFaqCategory;
    this.txtAlertNewMessage = txtAlertNewMessage;
    this.txtChatHistory = txtChatHistory;
    this.txtNewMessage = txtNewMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater apply the parent's layout params yet
    // still return the layout's root for bind.
    View root = inflater.inflate(R.layout.fragment_faqs_category, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, as addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqsCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Because id is set before each lookup, the thrown message names the first absent view in this
    // order. With txt_chat_history and txt_new_message both missing, only txt_chat_history is
    // named.
    missingId: {
      id = R.id.btn_view_messages;
      AppCompatButton btnViewMessages = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMessages == null) {
        break missingId;
      }

      id = R.id.img_chat_history;
      ImageView imgChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgChatHistory == null) {
        break missingId;
      }

      id = R.id.img_root_layout;
      ImageView imgRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgRootLayout == null) {
        break missingId;
      }

      id = R.id.layout_chat_history;
      ConstraintLayout layoutChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatHistory == null) {
        break missingId;
      }

      // The root is not reachable through findChildViewById, which looks only beneath its
      // children, so it is cast; a root of another type throws ClassCastException after the four
      // lookups above succeed.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.layout_img_chat_history;
      ConstraintLayout layoutImgChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgChatHistory == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // A plain View is enough here; the typed access comes from the nested binding built next.
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Runs only after the null check, so LoadingBinding.bind always gets a view; exceptions from
      // it pass straight out of this method.
      LoadingBinding binding_layoutLoading = LoadingBinding.bind(layoutLoading);

      id = R.id.linear_contents;
      LinearLayoutCompat linearContents = ViewBindings.findChildViewById(rootView, id);
      if (linearContents == null) {
        break missingId;
      }

      id = R.id.recycler_faq_category;
      RecyclerView recyclerFaqCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFaqCategory == null) {
        break missingId;
      }

      id = R.id.txt_alert_new_message;
      TextView txtAlertNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtAlertNewMessage == null) {
        break missingId;
      }

      id = R.id.txt_chat_history;
      TextView txtChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtChatHistory == null) {
        break missingId;
      }

      id = R.id.txt_new_message;
      TextView txtNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtNewMessage == null) {
        break missingId;
      }

      return new FragmentFaqsCategoryBinding((ConstraintLayout) rootView, btnViewMessages,
          imgChatHistory, imgRootLayout, layoutChatHistory, rootContainer, layoutImgChatHistory,
          binding_layoutLoading, linearContents, recyclerFaqCategory, txtAlertNewMessage,
          txtChatHistory, txtNewMessage);
    }
    // Converts the failed id to package:id/name form, for example ":id/recycler_faq_category" at
    // the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
