/*
 * Abstract binding for the settings screen. It stores typed references to the back button, three
 * action buttons, header image, sound controls and container views, which a subclass supplies
 * through the constructor. inflate builds one from activity_setting with no parent, so the caller
 * attaches the returned root itself, for example as an activity's content view.
 */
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
     * Argument order is btnBack, the three buttons, panel, headerImage, imgSound, list, overlay,
     * txtSound, caption.
     */
    public ProfileHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , SimpleDraweeView btnBack, AppCompatButton btnChangeNumber, AppCompatButton btnChangePassword, AppCompatButton btnLogout
            , ConstraintLayout panel, SimpleDraweeView headerImage, ImageView imgSound
            , LinearLayout list, RelativeLayout overlay
            , TextView txtSound, AppCompatTextView caption) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.overlay = overlay;
        this.panel = panel;
        this.btnBack = btnBack;
        this.headerImage = headerImage;
        this.imgSound = imgSound;
        this.btnChangeNumber = btnChangeNumber;
        this.btnChangePassword = btnChangePassword;
        this.btnLogout = btnLogout;
        this.txtSound = txtSound;
        this.caption = caption;
    }

    public static ProfileHeaderBinding2 inflate(LayoutInflater inflater) {
        // Uses the component registered with DataBindingUtil.setDefaultComponent, which is null
        // when none was set.
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProfileHeaderBinding2 inflateInternal(LayoutInflater inflater, Object component) {
        // The binding the library creates for activity_setting is returned as this type. It must
        // therefore be a subclass of this class, or a ClassCastException follows.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }
}
