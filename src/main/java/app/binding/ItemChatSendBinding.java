/*
 * Maps one sent chat message row to typed fields: its bubble layout, text, image, video-download
 * icon, progress bar, timestamp and a send-status icon. inflate creates item_chat_send and calls
 * bind. bind looks up the seven children in a fixed order and either builds the binding or throws
 * NullPointerException naming the first one missing. The row matches the received-message binding,
 * plus the status icon.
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
 * Holds the views of item_chat_send (a message of this side).
 */
public final class ItemChatSendBinding {

  /**
   * The root view
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMessageSend;

  @NonNull
  public final ImageView imgSendStatus;

  @NonNull
  public final ImageView imgVideoDlMessageSend;

  @NonNull
  public final ConstraintLayout layoutSendMessage;

  @NonNull
  public final ProgressBar progressBarSend;

  @NonNull
  public final TextView txtMessageSend;

  @NonNull
  public final TextView txtTimestamp;

  public ItemChatSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMessageSend,
      @NonNull ImageView imgSendStatus,
      @NonNull ImageView imgVideoDlMessageSend,
      @NonNull ConstraintLayout layoutSendMessage,
      @NonNull ProgressBar progressBarSend,
      @NonNull TextView txtMessageSend,
      @NonNull TextView txtTimestamp) {
    this.rootView = rootView;
    this.imgMessageSend = imgMessageSend;
    this.imgSendStatus = imgSendStatus;
    this.imgVideoDlMessageSend = imgVideoDlMessageSend;
    this.layoutSendMessage = layoutSendMessage;
    this.progressBarSend = progressBarSend;
    this.txtMessageSend = txtMessageSend;
    this.txtTimestamp = txtTimestamp;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root with addView when asked, so bind always
    // gets the row's own root; a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.item_chat_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A null lookup breaks out of this block with id still naming the missing view, and the code
    // after the block reports it.
    missingId: {
      id = R.id.layout_send_message;
      ConstraintLayout layoutSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendMessage == null) {
        break missingId;
      }

      id = R.id.txt_message_send;
      TextView txtMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageSend == null) {
        break missingId;
      }

      id = R.id.img_message_send;
      ImageView imgMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (imgMessageSend == null) {
        break missingId;
      }

      id = R.id.img_video_dl_message_send;
      ImageView imgVideoDlMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoDlMessageSend == null) {
        break missingId;
      }

      id = R.id.progressBar_send;
      ProgressBar progressBarSend = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSend == null) {
        break missingId;
      }

      id = R.id.txt_timestamp;
      TextView txtTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (txtTimestamp == null) {
        break missingId;
      }

      // The status icon is checked last, so a layout missing both it and, for example,
      // txt_message_send reports only txt_message_send.
      id = R.id.img_send_status;
      ImageView imgSendStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgSendStatus == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which differs from the lookup
      // order above; the root must be a ConstraintLayout for the cast to succeed.
      return new ItemChatSendBinding((ConstraintLayout) rootView, imgMessageSend, imgSendStatus, imgVideoDlMessageSend, layoutSendMessage, progressBarSend, txtMessageSend, txtTimestamp);
    }
    // Reached only through a break; getResourceName turns the int id into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
