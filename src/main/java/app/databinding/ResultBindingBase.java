/*
 * Abstract binding for a result layout that stores final references to an icon, a submit button,
 * two SimpleDraweeView images, two constraint layouts, a button bar and five text views, plus a
 * FeedItem variable. Instances come from the static inflate overloads. The shorter one supplies
 * DataBindingUtil's default binding component, and both end in ViewDataBinding.inflateInternal
 * with a fixed layout id, casting the returned binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.feed.FeedItem;

public abstract class ResultBindingBase extends ViewDataBinding {

    /**
     * The constructor does not set this, so it is null until setItem or a direct assignment fills
     * it.
     */
    public FeedItem item;
    public final ImageView iconView;
    public final Button submitButton;
    public final SimpleDraweeView firstImage;
    public final SimpleDraweeView secondImage;
    public final ConstraintLayout actionLayout;
    public final ConstraintLayout actionContentLayout;
    public final LinearLayoutCompat buttonBar;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;

    public ResultBindingBase(Object _bindingComponent, View _root, int localFieldCount, ImageView iconView,
            Button submitButton, SimpleDraweeView firstImage, SimpleDraweeView secondImage, ConstraintLayout actionLayout,
            ConstraintLayout actionContentLayout, LinearLayoutCompat buttonBar, TextView textOne, TextView textTwo,
            TextView textThree, TextView textFour, TextView textFive) {
        super(_bindingComponent, _root, localFieldCount);
        this.iconView = iconView;
        this.submitButton = submitButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.actionLayout = actionLayout;
        this.actionContentLayout = actionContentLayout;
        this.buttonBar = buttonBar;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    public abstract void setItem(FeedItem item);
    /**
     * attachToRoot keeps its LayoutInflater meaning: when true, the inflated view is added to
     * root.
     */
    public static ResultBindingBase inflate(LayoutInflater inflater, ViewGroup root,  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ResultBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if that layout id yields a binding of any other
        // class.
        return ((ResultBindingBase)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558643, root, attachToRoot, bindingComponent));
    }
}
