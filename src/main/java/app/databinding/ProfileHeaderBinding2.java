package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.R;

/**
 * Holds the views of profile_header_item. Fields are assigned from constructor arguments whose
 * order differs from the field order.
 */
public abstract class ProfileHeaderBinding2 extends ViewDataBinding {


    // views
    public final TextView label;
    public final AppCompatTextView caption;
    public final ImageView icon;
    public final LinearLayout list;
    public final SimpleDraweeView image1;
    public final SimpleDraweeView image2;
    public final RelativeLayout overlay;
    public final ConstraintLayout panel;
    public final AppCompatButton button1;
    public final AppCompatButton button2;
    public final AppCompatButton button3;


    /**
     * Argument order is image1, the three buttons, panel, image2, icon, list, overlay, label,
     * caption. revise1 to revise3 become button1 to button3.
     */
    public ProfileHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , SimpleDraweeView image1, AppCompatButton revise1, AppCompatButton revise2, AppCompatButton revise3
            , ConstraintLayout panel, SimpleDraweeView image2, ImageView icon
            , LinearLayout list, RelativeLayout overlay
            , TextView label, AppCompatTextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.overlay = overlay;
        this.panel = panel;
        this.image1 = image1;
        this.image2 = image2;
        this.icon = icon;
        this.button1 = revise1;
        this.button2 = revise2;
        this.button3 = revise3;
        this.label = label;
        this.caption = caption;
    }

    public static ProfileHeaderBinding2 inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Inflated with no parent and attachToRoot false. The caller must add the view itself, and
        // layout_* attributes on its root are not resolved against any parent.
        return inflateInternal(inflater, null);
    }

    public static ProfileHeaderBinding2 inflateInternal(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_header_item, null, false, component);
    }
}
