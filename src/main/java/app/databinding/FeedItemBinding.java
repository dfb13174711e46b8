/*
 * Declares the views and the single FeedItem variable of a feed row with an avatar and leaves
 * binding to a subclass. The constructor only stores views the subclass has already located,
 * taking them in parameter order. setItem is abstract so that the subclass can set a dirty bit and
 * request a rebind. Both inflate overloads reach ViewDataBinding.inflateInternal, which inflates
 * the layout and returns its binding, cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.feed.FeedItem;

public abstract class FeedItemBinding extends ViewDataBinding {
    @androidx.annotation.Nullable
    public final ImageView icon;
    @androidx.annotation.NonNull
    public final SimpleDraweeView avatar;
    @androidx.annotation.Nullable
    public final ImageView badge;
    @androidx.annotation.NonNull
    public final ConstraintLayout container;
    @androidx.annotation.NonNull
    public final TextView titleView;
    @androidx.annotation.NonNull
    public final TextView subtitleView;
    @androidx.annotation.NonNull
    public final TextView timeView;
    @androidx.annotation.Nullable
    public final TextView detailView;
    /**
     * Last item given to setItem, read by the subclass when binding and when the avatar is tapped.
     * Setting it directly bypasses the dirty bit and rebind, so the row shows old values until a
     * later pass.
     */
    public FeedItem item;
    public FeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon
        , SimpleDraweeView avatar
        , ImageView badge
        , ConstraintLayout container
        , TextView titleView
        , TextView subtitleView
        , TextView timeView
        , TextView detailView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.avatar = avatar;
        this.badge = badge;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.detailView = detailView;
    }
    public abstract void setItem(@androidx.annotation.Nullable FeedItem item);
    /**
     * Shorthand that passes DataBindingUtil's default component, which is null unless one has been
     * set.
     */
    @androidx.annotation.NonNull
    public static FeedItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static FeedItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // Inflates by the numeric layout resource id; attachToRoot decides whether the new view
        // joins root, as in LayoutInflater.
        return (FeedItemBinding) ViewDataBinding.inflateInternal(inflater, 2131558637, root, attachToRoot, bindingComponent);
    }
}
