/*
 * Binds the views of the fragment_chat layout, including a nested binding for an embedded loading
 * layout, to typed final fields. inflate builds the tree and passes its root to bind. bind looks
 * up each child by id in a fixed order, wraps the layout_loading view in a LoadingBinding, and
 * casts the root only once every lookup has succeeded. Any absent id aborts the whole binding with
 * a NullPointerException that names it, so no partly filled instance is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.lorritro.support.R;

public final class FragmentChatBinding {

  /**
   * The root view
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintChatBottom;

  @NonNull
  public final ConstraintLayout constraintLayoutChat;

  @NonNull
  public final AppCompatEditText edtMessage;

  @NonNull
  public final FloatingActionButton fabReadyAnswers;

  @NonNull
  public final ImageView imgAttach;

  @NonNull
  public final FloatingActionButton imgCloseTicket;

  @NonNull
  public final PhotoView imgMediaChat;

  @NonNull
  public final ImageView imgRootLayout;

  @NonNull
  public final ImageView imgSend;

  @NonNull
  public final ConstraintLayout layoutChat;

  /**
   * A nested binding rather than a view; it wraps whatever view bind found under layout_loading,
   * through LoadingBinding.bind.
   */
  @NonNull
  public final LoadingBinding layoutLoading;

  @NonNull
  public final ConstraintLayout layoutMedia;

  @NonNull
  public final ProgressBar loadingMediaImageChat;

  @NonNull
  public final ProgressBar loadingMediaVideoChat;

  @NonNull
  public final ProgressBar progressBarReadyAnswers;

  @NonNull
  public final RecyclerView recyclerChat;

  @NonNull
  public final SurfaceView surfaceViewChat;

  /**
   * Assigns the arguments unchecked; callers other than bind must supply every view themselves,
   * including a LoadingBinding already built over the loading view.
   */
  public FragmentChatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintChatBottom,
      @NonNull ConstraintLayout constraintLayoutChat, @NonNull AppCompatEditText edtMessage,
      @NonNull FloatingActionButton fabReadyAnswers, @NonNull ImageView imgAttach,
      @NonNull FloatingActionButton imgCloseTicket, @NonNull PhotoView imgMediaChat,
      @NonNull ImageView imgRootLayout, @NonNull ImageView imgSend,
      @NonNull ConstraintLayout layoutChat, @NonNull LoadingBinding layoutLoading,
      @NonNull ConstraintLayout layoutMedia, @NonNull ProgressBar loadingMediaImageChat,
      @NonNull ProgressBar loadingMediaVideoChat, @NonNull ProgressBar progressBarReadyAnswers,
      @NonNull RecyclerView recyclerChat, @NonNull SurfaceView surfaceViewChat) {
    this.rootView = rootView;
    this.constraintChatBottom = constraintChatBottom;
    this.constraintLayoutChat = constraintLayoutChat;
    this.edtMessage = edtMessage;
    this.fabReadyAnswers = fabReadyAnswers;
    this.imgAttach = imgAttach;
    this.imgCloseTicket = imgCloseTicket;
    this.imgMediaChat = imgMediaChat;
    this.imgRootLayout = imgRootLayout;
    this.imgSend = imgSend;
    this.layoutChat = layoutChat;
    this.layoutLoading = layoutLoading;
    this.layoutMedia = layoutMedia;
    this.loadingMediaImageChat = loadingMediaImageChat;
    this.loadingMediaVideoChat = loadingMediaVideoChat;
    this.progressBarReadyAnswers = progressBarReadyAnswers;
    this.recyclerChat = recyclerChat;
    this.surfaceViewChat = surfaceViewChat;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * This class offers only the three-argument form, so every caller states a parent, which may be
   * null, and the attach flag.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params keeps the return value the layout's root instead of the
    // parent.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of the steps below fixes which id is named when several views are absent. If both
    // edt_message and img_send are missing, the error names edt_message because it is looked up
    // first.
    missingId: {
      id = R.id.constraint_chat_bottom;
      // The variable's type sets the inferred result type, so a view found under this id with an
      // unexpected class throws ClassCastException at the assignment.
      ConstraintLayout constraintChatBottom = ViewBindings.findChildViewById(rootView, id);
      if (constraintChatBottom == null) {
        break missingId;
      }

      id = R.id.constraintLayout_chat;
      ConstraintLayout constraintLayoutChat = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutChat == null) {
        break missingId;
      }

      id = R.id.edt_message;
      AppCompatEditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.fab_ready_answers;
      FloatingActionButton fabReadyAnswers = ViewBindings.findChildViewById(rootView, id);
      if (fabReadyAnswers == null) {
        break missingId;
      }

      id = R.id.img_attach;
      ImageView imgAttach = ViewBindings.findChildViewById(rootView, id);
      if (imgAttach == null) {
        break missingId;
      }

      id = R.id.img_close_ticket;
      FloatingActionButton imgCloseTicket = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseTicket == null) {
        break missingId;
      }

      id = R.id.img_media_chat;
      PhotoView imgMediaChat = ViewBindings.findChildViewById(rootView, id);
      if (imgMediaChat == null) {
        break missingId;
      }

      id = R.id.img_root_layout;
      ImageView imgRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgRootLayout == null) {
        break missingId;
      }

      id = R.id.img_send;
      ImageView imgSend = ViewBindings.findChildViewById(rootView, id);
      if (imgSend == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      ConstraintLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // Fetched as a plain View, because only the nested binding built next needs its concrete
      // type.
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Runs only after the null check, so LoadingBinding.bind always gets a non-null view;
      // anything it throws leaves this method directly rather than through the missing-id message.
      LoadingBinding binding_layoutLoading = LoadingBinding.bind(layoutLoading);

      id = R.id.layout_media;
      ConstraintLayout layoutMedia = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedia == null) {
        break missingId;
      }

      id = R.id.loading_media_image_chat;
      ProgressBar loadingMediaImageChat = ViewBindings.findChildViewById(rootView, id);
      if (loadingMediaImageChat == null) {
        break missingId;
      }

      id = R.id.loading_media_video_chat;
      ProgressBar loadingMediaVideoChat = ViewBindings.findChildViewById(rootView, id);
      if (loadingMediaVideoChat == null) {
        break missingId;
      }

      id = R.id.progress_bar_ready_answers;
      ProgressBar progressBarReadyAnswers = ViewBindings.findChildViewById(rootView, id);
      if (progressBarReadyAnswers == null) {
        break missingId;
      }

      id = R.id.recycler_chat;
      RecyclerView recyclerChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChat == null) {
        break missingId;
      }

      id = R.id.surface_view_chat;
      SurfaceView surfaceViewChat = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewChat == null) {
        break missingId;
      }

      // The only cast of the root. Because it comes after every lookup, a root that is not a
      // CoordinatorLayout shows up as ClassCastException only once all children have been found.
      return new FragmentChatBinding((CoordinatorLayout) rootView, constraintChatBottom,
          constraintLayoutChat, edtMessage, fabReadyAnswers, imgAttach, imgCloseTicket,
          imgMediaChat, imgRootLayout, imgSend, layoutChat, binding_layoutLoading, layoutMedia,
          loadingMediaImageChat, loadingMediaVideoChat, progressBarReadyAnswers, recyclerChat,
          surfaceViewChat);
    }
    // getResourceName gives the package:id/name form, for example a message ending in
    // ":id/surface_view_chat".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
