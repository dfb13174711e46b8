/*
 * Declares the views and the single FeedItem variable of a row layout with an avatar, and leaves
 * the binding work to a subclass. The constructor only stores views that the subclass has already
 * located, in the order of its parameters. setItem is abstract so that the subclass can mark the
 * item dirty and schedule a rebind. Both static inflate overloads end in
 * ViewDataBinding.inflateInternal, which inflates the layout and returns its binding, cast here to
 * this type.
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

public abstract class AvatarItemBinding extends ViewDataBinding {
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
     * Holds the last item passed to setItem; the subclass reads it on each binding pass and on
     * each avatar tap. Assigning it directly skips the dirty bit and rebind that setItem adds, so
     * the views refresh only on some later pass.
     */
    public FeedItem item;
    public AvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon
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
     * Convenience overload that uses DataBindingUtil's default component, which is null unless the
     * app has set one.
     */
    @androidx.annotation.NonNull
    public static AvatarItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static AvatarItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The int is the layout resource id handed to the library; with attachToRoot true the
        // inflated view is added to root, as with LayoutInflater.
        return (AvatarItemBinding) ViewDataBinding.inflateInternal(inflater, 2131558470, root, attachToRoot, bindingComponent);
    }
}
