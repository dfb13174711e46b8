/*
 * Maps one received chat message row to typed fields: its bubble layout, text, image,
 * video-download icon, progress bar and timestamp. inflate creates item_chat_receive and calls
 * bind. bind looks up the six children in a fixed order and either builds the binding or throws
 * NullPointerException naming the first one missing. The fields are final and set once, so a row
 * holder can keep one binding for the row's whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ir.lorritro.support.R;

/**
 * Holds the views of item_chat_receive (a message of the other side).
 */
public final class ItemChatReceiveBinding {

  /**
   * The root view
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMessageReceive;

  @NonNull
  public final ImageView imgVideoDlMessageReceive;

  @NonNull
  public final ConstraintLayout layoutReceiveMessage;

  @NonNull
  public final ProgressBar progressBarReceive;

  @NonNull
  public final TextView txtMessageReceive;

  @NonNull
  public final TextView txtTimestamp;

  public ItemChatReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMessageReceive,
      @NonNull ImageView imgVideoDlMessageReceive,
      @NonNull ConstraintLayout layoutReceiveMessage,
      @NonNull ProgressBar progressBarReceive,
      @NonNull TextView txtMessageReceive,
      @NonNull TextView txtTimestamp) {
    this.rootView = rootView;
    this.imgMessageReceive = imgMessageReceive;
    this.imgVideoDlMessageReceive = imgVideoDlMessageReceive;
    this.layoutReceiveMessage = layoutReceiveMessage;
    this.progressBarReceive = progressBarReceive;
    this.txtMessageReceive = txtMessageReceive;
    this.txtTimestamp = txtTimestamp;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done afterwards by addView, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReceiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A null lookup breaks out of this block at once, and id still holds the id being sought,
    // which the code after the block puts into the error.
    missingId: {
      id = R.id.layout_receive_message;
      ConstraintLayout layoutReceiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceiveMessage == null) {
        break missingId;
      }

      id = R.id.txt_message_receive;
      TextView txtMessageReceive = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageReceive == null) {
        break missingId;
      }

      id = R.id.img_message_receive;
      ImageView imgMessageReceive = ViewBindings.findChildViewById(rootView, id);
      if (imgMessageReceive == null) {
        break missingId;
      }

      id = R.id.img_video_dl_message_receive;
      ImageView imgVideoDlMessageReceive = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoDlMessageReceive == null) {
        break missingId;
      }

      // The view id spells progressBar_receive with a capital B, matching the layout as written.
      id = R.id.progressBar_receive;
      ProgressBar progressBarReceive = ViewBindings.findChildViewById(rootView, id);
      if (progressBarReceive == null) {
        break missingId;
      }

      // The same txt_timestamp id is used in item_chat_send, so code that handles both row kinds
      // can find the timestamp under one id.
      id = R.id.txt_timestamp;
      TextView txtTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (txtTimestamp == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the order of the lookups
      // above, so a new view has to be placed to match the constructor.
      return new ItemChatReceiveBinding((ConstraintLayout) rootView, imgMessageReceive, imgVideoDlMessageReceive, layoutReceiveMessage, progressBarReceive, txtMessageReceive, txtTimestamp);
    }
    // Reached only through a break; getResourceName turns the int id into a package:id/name
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
