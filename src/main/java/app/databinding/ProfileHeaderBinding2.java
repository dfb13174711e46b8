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
 * Holds the views of activity_setting (the settings screen). Fields are assigned from constructor arguments whose
 * order differs from the field order.
 */
public abstract class ProfileHeaderBinding2 extends ViewDataBinding {


    // views
    public final TextView txtSound;
    public final AppCompatTextView caption;
    public final ImageView imgSound;
    public final LinearLayout list;
    public final SimpleDraweeView btnBack;
    public final SimpleDraweeView headerImage;
    public final RelativeLayout overlay;
    public final ConstraintLayout panel;
    public final AppCompatButton btnChangeNumber;
    public final AppCompatButton btnChangePassword;
    public final AppCompatButton btnLogout;


    /**
     * Argument order is image1, the three buttons, panel, image2, icon, list, overlay, label,
     * caption. revise1 to revise3 become btnChangeNumber, btnChangePassword and btnLogout.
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
        this.btnBack = image1;
        this.headerImage = image2;
        this.imgSound = icon;
        this.btnChangeNumber = revise1;
        this.btnChangePassword = revise2;
        this.btnLogout = revise3;
        this.txtSound = label;
        this.caption = caption;
    }

    public static ProfileHeaderBinding2 inflate(LayoutInflater inflater) {
        Object component = DataBindingUtil.getDefaultComponent();
        // Inflated with no parent and attachToRoot false. The caller must add the view itself, and
        // layout_* attributes on its root are not resolved against any parent.
        return inflateInternal(inflater, component);
    }

    public static ProfileHeaderBinding2 inflateInternal(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }
}
