/*
 * Defines the view holder for a list screen. It is a data-binding base that keeps final references
 * to the toolbar, app bar, swipe-refresh layout, two recycler views, three SimpleDraweeView images
 * and several text views, plus one mutable presenter slot. A concrete subclass passes the views it
 * has already located to the constructor, which stores each one once. The presenter field stays
 * null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

import app.specialevent.SpecialEventPresenter;

public abstract class ListScreenBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final ConstraintLayout contentLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    public final View divider;
    public final ImageView avatarIcon;
    public final ImageView closeIcon;
    public final RecyclerView gridView;
    public final RecyclerView listView;
    public final SimpleDraweeView imageOne;
    public final SimpleDraweeView imageThree;
    public final SimpleDraweeView imageTwo;
    public final TextView emptyText;
    public final TextView footerText;
    public final TextView titleText;
    /**
     * Unlike the view fields, this one is not final and the constructor never sets it, so it stays
     * null until a caller assigns a presenter.
     */
    public SpecialEventPresenter dModel;

    /**
     * Arguments are positional and several share a type, and their order differs from the field
     * order above. Swapping listView with gridView, or any two of the three SimpleDraweeView
     * images, still compiles but wires the wrong view.
     */
    public ListScreenBinding(Object _bindingComponent, View _root, int localFieldCount, Toolbar toolbar, AppBarLayout appBar,
            TextView titleText, ConstraintLayout contentLayout, View divider, ImageView avatarIcon,
            SimpleDraweeView imageOne, SimpleDraweeView imageTwo, SimpleDraweeView imageThree, ImageView closeIcon,
            RecyclerView listView, RecyclerView gridView, SwipeRefreshLayout refreshLayout, TextView emptyText,
            TextView footerText) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // watch.
        super(_bindingComponent, _root, localFieldCount);
        this.toolbar = toolbar;
        this.appBar = appBar;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.avatarIcon = avatarIcon;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.closeIcon = closeIcon;
        this.listView = listView;
        this.gridView = gridView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.footerText = footerText;
    }
}
