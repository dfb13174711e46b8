/*
 * Supplies static data binding adapters that generated binding code calls when a layout sets one
 * of these custom attributes. Images load through Fresco for SimpleDraweeView targets and through
 * the view's own resource loading for plain ImageView targets; the other adapters set a font
 * asset, a left arrow drawable and a press animation. No state is kept, so adapters may run in any
 * order on any number of views.
 */
package ir.lorritro.quiz.utils;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.animation.PublicAnimations;

/**
 * Utility methods used as data binding adapters.
 */

public final class BindingUtils {


    /**
     * Private because the class has only static adapters and is never instantiated.
     */
    private BindingUtils() {
    }


    /**
     * Dynamic binding to load an image from a URL.
     */
    @BindingAdapter({"imageUrl"})
    public static void setImageUrl(SimpleDraweeView view, String imageUrl) {

        view.setImageURI(imageUrl);

    }

    /**
     * Shares the imageRes attribute with the ImageView overload below; because SimpleDraweeView
     * extends ImageView, data binding picks this more specific overload for drawee views.
     */
    @BindingAdapter({"imageRes"})
    public static void setImageRes(SimpleDraweeView view, int resId) {

        // Fresco loads local resources through the "res" scheme
        view.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(resId)).build());

    }

    /**
     * Dynamic binding to add photo with Rounded view
     */
    @BindingAdapter("imageUrlRound")
    public static void setImageUrlRound(SimpleDraweeView view, String imageUrl) {

        // A zero corner radius combined with roundAsCircle makes the hierarchy clip the image to a
        // circle instead of rounding its corners.
        RoundingParams rp = RoundingParams.fromCornersRadius(0f);
        rp.setRoundAsCircle(true);
        view.getHierarchy().setRoundingParams(rp);
        ControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
            }
        };

        // A controller is built here instead of calling setImageURI so that the listener above is
        // attached to this request.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(imageUrl)
                .build();
        view.setController(controller);
    }


    @BindingAdapter("imageRes")
    public static void setImageRes(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    @BindingAdapter("setTypeface")
    public static void setTypeface(TextView view, boolean IsDefaultFont) {
        // The font is read from assets through the view's context; createFromAsset throws if
        // Jersey.ttf is not in the assets folder.
        view.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "Jersey.ttf"));
    }

    @BindingAdapter("setArrowLeft")
    public static void setArrowLeft(Button btnView, boolean IsVisibleLeftArrow) {
        // Intrinsic bounds size the arrow to its own dimensions, and passing four nulls removes
        // any drawable that an earlier binding of the same button had set.
        if (IsVisibleLeftArrow)
            btnView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(btnView.getContext(), R.drawable.arrow_left), null, null, null);
        else
            btnView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @BindingAdapter("touchAnimation")
    public static void setTouchAnimation(View animView, boolean IsTouchAnimation) {
        animView.setOnTouchListener((view, event) -> {
            // ACTION_CANCEL is handled like ACTION_UP so the view returns to rest when a parent
            // takes over the gesture.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                PublicAnimations.startButtonDown(view);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                PublicAnimations.startButtonUp(view);
            }
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs.
            return false;
        });
    }


}
