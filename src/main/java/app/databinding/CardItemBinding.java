/*
 * Declares the views and the single FeedItem variable of a card layout, which adds a heading, a
 * badge and a footer, and leaves the binding work to a subclass. The constructor only stores views
 * the subclass has already located, in parameter order: icon, badge, avatar, the two containers,
 * then the five text views. setItem is abstract so that the subclass can mark the item dirty and
 * schedule a rebind. Both inflate overloads end in ViewDataBinding.inflateInternal, which inflates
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

public abstract class CardItemBinding extends ViewDataBinding {
    @androidx.annotation.Nullable
    public final ImageView icon;
    @androidx.annotation.NonNull
    public final TextView badge;
    @androidx.annotation.NonNull
    public final SimpleDraweeView avatar;
    @androidx.annotation.NonNull
    public final ConstraintLayout topContainer;
    @androidx.annotation.NonNull
    public final ConstraintLayout bottomContainer;
    @androidx.annotation.NonNull
    public final TextView titleView;
    @androidx.annotation.NonNull
    public final TextView subtitleView;
    @androidx.annotation.NonNull
    public final TextView timeView;
    @androidx.annotation.NonNull
    public final TextView detailView;
    @androidx.annotation.Nullable
    public final TextView footerView;
    /**
     * Holds the last item given to setItem; the subclass reads it during binding passes and on
     * avatar taps. Writing the field directly skips the dirty bit and rebind request, so the card
     * keeps showing the old values until some later pass.
     */
    public FeedItem item;
    public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon
        , TextView badge
        , SimpleDraweeView avatar
        , ConstraintLayout topContainer
        , ConstraintLayout bottomContainer
        , TextView titleView
        , TextView subtitleView
        , TextView timeView
        , TextView detailView
        , TextView footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.badge = badge;
        this.avatar = avatar;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.detailView = detailView;
        this.footerView = footerView;
    }
    public abstract void setItem(@androidx.annotation.Nullable FeedItem item);
    /**
     * Delegates with DataBindingUtil's default component, which is null unless the app set one.
     */
    @androidx.annotation.NonNull
    public static CardItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static CardItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // Inflates by the numeric layout resource id; attachToRoot has the same meaning as in
        // LayoutInflater.inflate.
        return (CardItemBinding) ViewDataBinding.inflateInternal(inflater, 2131558629, root, attachToRoot, bindingComponent);
    }
}
